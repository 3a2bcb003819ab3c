/*
 * Shows a paged list of coupon change records, with a header giving the user's remaining coupon
 * count, avatar and account. Pages are requested through the view model with mNowNumber. The
 * mOrderQueryList observer replaces the list for page 1, appends later pages, and advances
 * mNowNumber only while more pages remain. The header binding is created in initView and filled by
 * the mUserInfo observer. mPayFrom holds this screen's pay source from each resume until
 * onDestroy.
 */
package com.h5.hunlihu.createVideo.VIPCenter

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.createVideo.VIPCenter.bean.getVideoRemoveAdBean
import com.h5.hunlihu.createVideo.VIPCenter.viewModel.VideoUserInfoRemoveAdUseHistoryViewModel
import com.h5.hunlihu.databinding.CommRecycleViewBinding
import com.h5.hunlihu.databinding.HeadRemoveAdCouponsBinding
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.login.bean.UserInfo
import com.hjq.bar.OnTitleBarListener
import com.brivolio.kotlinExt.invisiable
import com.brivolio.kotlinExt.setClick
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import org.koin.android.ext.android.get

class VideoUserInfoRemoveAdUseHistoryActivity :
    MyBaseActivity<VideoUserInfoRemoveAdUseHistoryViewModel, CommRecycleViewBinding>() {


    /**
     * Binds each Row to item_remove_ad, and its LoadMoreModule supplies the loadMoreModule that
     * drives paging.
     */
    class Adapter :
        BaseQuickAdapter<getVideoRemoveAdBean.Row, BaseViewHolder>(R.layout.item_remove_ad),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: getVideoRemoveAdBean.Row) {
            // The title comes from mTitle only when it is non-null and its text is non-empty, then
            // from mDes, then blank; for example, an empty mTitle with a null mDes shows nothing.
            val name = if(item.mChangeInfo?.mTitle != null) {
                if (item.mChangeInfo?.mTitle.toString().isNotEmpty()) {
                    item.mChangeInfo?.mTitle.toString()
                } else {
                    item.mChangeInfo?.mDes?.toString() ?: ""
                }
            } else {
                item.mChangeInfo?.mDes?.toString() ?: ""
            }
            holder.setText(R.id.tv_item_remove_ad_title, name)
                .setText(R.id.tv_item_remove_ad_create_type, item.mChangeInfo?.mDes)
                .setText(R.id.tv_item_remove_ad_create_time, "时间:${item.mDateCreate}")
                .setText(
                    R.id.tv_item_remove_ad_change,
                    "${if (item.mChanges > 0) "+" else ""}${item.mChanges}"
                )
                .setText(R.id.tv_item_remove_ad_lost, "剩余${item.mReleaseTimes}张纯享券")

        }
    }

    /**
     * Lazy, so initView and the observers share one adapter instance.
     */
    private val mAdapter by lazy {
        Adapter()
    }

    override fun startObserver() {
        mViewModel.mOrderQueryList.observe(this) {
            // Page 1 replaces the rows and turns load-more back on, since a previous loadMoreEnd
            // may have switched it off.
            if (mNowNumber==1){
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mAdapter.setNewInstance(it.mRows.toMutableList())
            }else{
                mAdapter.addData(it.mRows)
            }
            // With mPageNo 3, pages 1 and 2 end in loadMoreComplete and the counter moves to 2 and
            // then 3; page 3 ends in loadMoreEnd and the counter stays at 3.
            if (mNowNumber >= it.mPageNo) {
                //最后一页 加载完毕
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                //不是最后一页 加载完成
                mAdapter.loadMoreModule.loadMoreComplete()
                mNowNumber++
            }
        }
        // Rebuilds the header each time the shared user info changes.
        mUserInfo.observe(this) {
            val builder = SpannableStringBuilder()
            builder.apply {
                append("剩余纯享券")

                // 设置变化数值的前景色
                val mChangeColor = ForegroundColorSpan(Color.parseColor("#C33131"))
                // The start is taken before the count is appended, so the red span covers only the
                // digits; for example, a 5-character prefix and mAdTimes 12 give the span 5..7.
                var start = length
                append("${it.mAdTimes}")
                setSpan(mChangeColor, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                append("张")

                // 缩小追加的文字
                val sizeSpan = RelativeSizeSpan(0.9f)
                start = length
                var end = length
                //添加个颜色
                val colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
                start = length
                append(
                    ""
                )
                end = length

                // 设置追加文字的颜色
                setSpan(
                    colorSpan,
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                setSpan(sizeSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            val resultText = SpannedString(builder)

            // inflate is lateinit, so reading it before initView assigns it throws
            // UninitializedPropertyAccessException.
            inflate.tvHeadRemoveAdSurplus.setText(resultText)
            // A null or empty mHeadimg falls back to the launcher icon, and both paths are
            // circle-cropped.
            if (!it.mHeadimg.isNullOrEmpty()) {
                inflate.ivQueryOrderFreeJuanHead.load(it.mHeadimg) {
                    transformations(CircleCropTransformation())
                }
            } else {
                inflate.ivQueryOrderFreeJuanHead.load(R.mipmap.ic_launcher) {
                    transformations(CircleCropTransformation())
                }
            }
            inflate.tvHeadRemoveAdAccount.setText(it.mAccount)

        }
    }

    override fun onResume() {
        super.onResume()
        // Reassigned on every resume, so the pay source is this screen's value while it is in
        // front; onDestroy clears it.
        mPayFrom = WherePay.FROM_USER_COUPON_COUNT
    }

    override fun onDestroy() {
        super.onDestroy()
        mPayFrom = null
    }

    override fun initView() {
        statusBarOnly {
            color = Color.WHITE
            fitWindow = true
            light = true
        }
        mViewBinding.barCommRecycleTitle.setTitle("纯享视频劵")
        mViewBinding.rvComm.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
        }

        mAdapter.loadMoreModule.apply {
            isEnableLoadMore = true
            // Requests mNowNumber, which the observer has already advanced past the last loaded
            // page.
            setOnLoadMoreListener {
                mViewModel.getOrderList(mNowNumber)
            }
        }


        // Passing the root with attach false gives correct layout params, and the header is added
        // later through setHeaderView.
        inflate = HeadRemoveAdCouponsBinding.inflate(layoutInflater, mViewBinding.root, false)
        inflate.ivQueryOrderFreeJuan.invisiable()

        inflate.tvHeadRemoveAdBuy.setClick {
            mContext.startActivity(Intent(mContext, InvitationVipCenterActivity::class.java))
        }

        mAdapter.setHeaderView(inflate.root)

        mViewBinding.barCommRecycleTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onTitleClick(view: View?) {

            }

            override fun onRightClick(view: View?) {

            }

        })

        mAdapter.setEmptyView(R.layout.comm_empty)
        // Keeps the header, and with it the remaining count and buy button, visible when the list
        // is empty.
        mAdapter.headerWithEmptyEnable = true
    }

    override fun initData() {
        mNowNumber = 1
        // The first load starts from page 1, so the observer replaces the list instead of
        // appending.
        mViewModel.getOrderList(mNowNumber)
    }

    /**
     * The next page to request; it is also compared against 1 to choose between replacing and
     * appending.
     */
    var mNowNumber = 1
    override fun initNeedRefreshData() {
        // Resetting to 1 makes the reload replace the list, and the user info is refreshed
        // alongside it.
        mNowNumber = 1

        mViewModel.refreshUserInfo()

        mViewModel.getOrderList(mNowNumber)
    }

    override fun initOnClick() {

    }

    override fun restoreData() {

    }

    /**
     * Resolved through Koin when the activity is constructed; its changes drive the header.
     */
    val mUserInfo: MutableLiveData<UserInfo> = get()

    lateinit var inflate: HeadRemoveAdCouponsBinding
}
