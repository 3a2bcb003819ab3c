/*
 * Lists four coupon images, each with a buy button that opens ChoicePayTypeDialog with a ticket
 * code picked by row. A successful payment reported by the shared mMyAndroidViewModel shows a wait
 * dialog and asks mViewModel to refresh user info. The next mNewUserInfoData emission then
 * dismisses the dialog and finishes the host activity.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.widget.ImageView
import androidx.core.text.color
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.CouponRecycleViewBinding
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.invitationCard.userInfo.viewModel.UserInfoRemoveAdViewModel
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lxj.xpopup.XPopup
import com.h5.hunlihu.R

class CouponCenterFragment : MyBaseFragment<UserInfoRemoveAdViewModel, CouponRecycleViewBinding>() {

    /**
     * The adapter is created without synchronization on first use, from the fragment's lifecycle
     * callbacks.
     */
    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }

    /**
     * The order of these drawables must match the position-to-ticket mapping in initView.
     */
    private var invDataList = listOf(
        R.drawable.coupon_item_68_ic,
        R.drawable.coupon_item_98_ic,
        R.drawable.coupon_item_118_ic,
        R.drawable.coupon_item_368_ic
    )

    override fun startObserver() {
        // Any emission, whatever its content, closes the whole activity, including both pages.
        mViewModel.mNewUserInfoData.observe(this) {
            WaitDialog.dismiss()
            requireActivity().finish()
        }


        mMyAndroidViewModel.mPayResult.observe(this) {
            // Only this exact result string starts the refresh. Every other value is ignored.
            when(it){
                "成功" -> {
                    WaitDialog.show("请稍候...")
                    mViewModel.refreshUserInfo()
                }
            }
        }
    }

    override fun restoreData() {
    }

    override fun initView() {
        mViewBinding.rvComm.adapter = mAdapter
        mViewBinding.rvComm.layoutManager = LinearLayoutManager(mContext)


        val sb = SpannableStringBuilder()
        sb.color(Color.RED) { append("*") }
        sb.append("纯享券可用于请柬去广告或制作下载超清MV(二选一)")
        mViewBinding.tvCouponTips.text = SpannedString(sb)

        // The ticket code is chosen by row before the view id is checked. Position 0, or any
        // position outside 1 to 3, gives "ticket3". For example, row 2 (the 118 image) gives
        // "ticket10".
        mAdapter.setOnItemChildClickListener{ adapter, view, position ->
            val price = when (position) {
                1 -> "ticket5"
                2 -> "ticket10"
                3 -> "ticket20"
                else -> "ticket3"
            }
            if (view.id == R.id.coupon_item_buy) {
                XPopup.Builder(mContext)
                    .asCustom(ChoicePayTypeDialog(mContext,lifecycleScope,null, price)).show()
            }

        }

    }

    override fun initNeedRefreshData() {

    }

    override fun initData() {

        // setNewInstance takes a MutableList, so the list is copied.
        mAdapter.setNewInstance(invDataList.toMutableList())
    }

    override fun initOnClick() {

    }




    class Adapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_coupon_ad) {
        init {
            // The buy view is registered here so that the child-click listener in initView
            // receives its taps.
            addChildClickViewIds(R.id.coupon_item_buy)
        }

        override fun convert(holder: BaseViewHolder, item: Int) = holder.getView<ImageView>(R.id.coupon_item_bg).setImageResource(item)

    }
}
