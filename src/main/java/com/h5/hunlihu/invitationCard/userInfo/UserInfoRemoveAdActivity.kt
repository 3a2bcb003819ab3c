/*
 * Shows the user's remove-ad coupon balance and coupon history, and lets the user buy more coupons
 * or give them to another phone number. initView builds a header binding, fills it from the
 * Koin-scoped user info, and attaches it to the list adapter. initData requests the history.
 * startObserver wires the header and list to view-model data. After a successful gift or payment,
 * both the history and the user info are requested again, so the header count and the list refresh
 * together.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.graphics.Color
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.databinding.CommRecycleViewBinding
import com.h5.hunlihu.databinding.HeadRemoveAdCouponsBinding
import com.h5.hunlihu.dialog.BuyChoiceRemoveAdDialog
import com.h5.hunlihu.invitationCard.userInfo.bean.UseRemoveADHistoryBean
import com.h5.hunlihu.invitationCard.userInfo.viewModel.UserInfoRemoveAdViewModel
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toAbsoluteSizeSpan
import com.brivolio.kotlinExt.toColorSpan
import com.lxj.xpopup.XPopup
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import org.koin.android.ext.android.getKoinScope

class UserInfoRemoveAdActivity :
    MyBaseActivity<UserInfoRemoveAdViewModel, CommRecycleViewBinding>(),
    BuyChoiceRemoveAdDialog.payCallback {


    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }

    /**
     * Read with !! in initView, so it must already hold a value when this screen opens.
     */
    val mUserInfo: MutableLiveData<UserInfo> = getKoinScope().get()


    /**
     * Set in initView. The user-info observer writes to it, so it needs initView to have run
     * first.
     */
    lateinit var inflate: HeadRemoveAdCouponsBinding

    override fun startObserver() {
        // Each emission sets a new click listener that replaces the old one, so the button always
        // checks the latest coupon count.
        mDataManage.getUserInfoData().observe(this){

            inflate.tvHeadRemoveAdSend.setClick { _ ->
                if (it.mAdTimes == "0"){
                    ToastUtils.show("请先购买去广告劵次数")
                }else{
                    XPopup.Builder(mContext).asInputConfirm("输入赠送人的手机号",
                        "","被赠送人手机号"){
                        // This it is the typed phone number, which shadows the outer user info.
                        mViewModel.sendUserAdTime(it)
                    }.show()
                }
            }

            "剩余去广告券${it.mAdTimes}张".run {
                // highlight the count between '券' and '张'
                val range = IntRange(indexOf('券') + 1, lastIndexOf('张'))
                // The range starts after the coupon character and ends at the index of the final
                // unit character. For a count of 3, the text indexes 0 to 7 and the range is 6..7.
                inflate.tvHeadRemoveAdSurplus.setText(
                    this.toColorSpan(range, Color.parseColor("#C33131"))
                        .toAbsoluteSizeSpan(range, 15, isSp = true)
                )
            }

        }

        mViewModel.mUseRemoveADHistoryData.observe(this) {
            mAdapter.run {
                // Replaces the whole list rather than appending to it.
                setNewInstance(it.mRows.toMutableList())
            }
        }

        //赠送成功
        mViewModel.sendAdTimeData.observe(this){
            mViewModel.getUseHistory()
            mViewModel.refreshUserInfo()
            ToastUtils.show("赠送成功")
        }

        //支付结果
        mMyAndroidViewModel.mPayResult.observe(this) {
            // Only a non-empty result is handled. Exactly the success string triggers a refresh,
            // and any other non-empty value is reported as a failure.
            if (it.isNotEmpty()) {
                if (it == "成功") {
                    mViewModel.getUseHistory()
                    mViewModel.refreshUserInfo()
                    ToastUtils.show("购买成功")
                }else{
                    ToastUtils.show("购买失败")
                }
                mMyAndroidViewModel.mPayResult.clear()
            }
        }

    }

    override fun initView() {
        statusBarOnly {
            setColor(Color.WHITE)
            setFitWindow(true)
            setLight(true)
        }


        mViewBinding.barCommRecycleTitle.setTitle("去广告劵")
        mViewBinding.rvComm.adapter = mAdapter
        mViewBinding.rvComm.layoutManager = LinearLayoutManager(mContext)
        // Not attached to the parent here, because the adapter adds it as a header later.
        inflate = HeadRemoveAdCouponsBinding.inflate(
            layoutInflater,
            mViewBinding.root, false
        )

        val info = mUserInfo.value!!


        mViewBinding.barCommRecycleTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onTitleClick(view: View?) {

            }

            override fun onRightClick(view: View?) {

            }
        })

        // Both null and empty avatar URLs fall back to the launcher icon, and both cases are
        // cropped to a circle.
        info.mWxHeadimgurl?.takeIf { it.isNotEmpty() }?.run { // null 和 ""
            inflate.ivQueryOrderFreeJuanHead.load(this) {
                transformations(CircleCropTransformation())
            }
        } ?: run {
            inflate.ivQueryOrderFreeJuanHead.load(R.mipmap.ic_launcher) {
                transformations(CircleCropTransformation())
            }
        }

        inflate.tvHeadRemoveAdBuy.setClick {
            XPopup.Builder(mContext).asCustom(
                BuyChoiceRemoveAdDialog(
                    mContext,
                    "0",
                    this@UserInfoRemoveAdActivity
                )
            ).show()
        }

        inflate.ivQueryOrderFreeJuan.setClick {
            mContext.startActivity(
                WebViewActivity.newInstance(
                    mContext, "https://app.vendor.example/h5app/huodong/huodong.jsp", ""
                )
            )
        }


        inflate.tvHeadRemoveAdAccount.setText(info.mAccount)


        /**
         * header
         */
        mAdapter.setHeaderView(inflate.root)


        /**
         * recyclerView Adapter
         */

        mAdapter.run {
            setEmptyView(R.layout.comm_empty)
            // Keeps the header with the balance and buttons visible while the empty layout shows.
            setHeaderWithEmptyEnable(true)
        }


    }


    override fun initData() {
        mViewModel.getUseHistory()
    }

    override fun initNeedRefreshData() {
    }

    override fun initOnClick() {
    }

    override fun restoreData() {

    }

    /**
     * Called back from the purchase dialog. Only two pay types reach the view model: any message
     * other than "payappvip" becomes "payappvip1".
     */
    override fun setPayType(msg: String) {
        if (msg == "payappvip") {
            mViewModel.getWeChatPayMsg(null, msg)
        } else {
            mViewModel.getWeChatPayMsg(null, "payappvip1")
        }
    }


    class Adapter :
        BaseQuickAdapter<UseRemoveADHistoryBean.Row, BaseViewHolder>(R.layout.item_remove_ad) {
        /**
         * The title falls back to the add way when the short title is null or empty. A positive
         * change gets a plus sign: 2 shows "+2", -1 shows "-1", and 0 shows "0".
         */
        override fun convert(holder: BaseViewHolder, item: UseRemoveADHistoryBean.Row) {
            holder.setText(
                R.id.tv_item_remove_ad_title,
                if (item.mSTitle.isNullOrEmpty()) item.mAddWay else item.mSTitle
            )
                .setText(R.id.tv_item_remove_ad_create_time, "时间:${item.mDateCreate}")
                .setText(
                    R.id.tv_item_remove_ad_change,
                    "${if (item.mTimesChange > 0) "+" else ""}${item.mTimesChange}"
                )
                .setText(R.id.tv_item_remove_ad_lost, "剩余${item.mReleaseTimes}张")

        }


    }


}
