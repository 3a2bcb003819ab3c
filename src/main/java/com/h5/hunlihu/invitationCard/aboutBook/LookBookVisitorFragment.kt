/*
 * Shows a paged list of visitors, with a header of visit totals and a recording switch, and hides
 * the list behind a membership prompt when the server marks it as masked. onResume and the
 * observers in startObserver start the requests. Each mVisitorList emission either replaces or
 * extends the adapter, depending on mPageNo, and advances mPageNo for the next load-more call. The
 * recording switch stays in step with other screens through mOpenWxInfoCheck, which is shared at
 * activity scope. The host must be LookBookVisitorActivity, since mShowIds and the user refresh
 * are read by casting mContext.
 */
package com.h5.hunlihu.invitationCard.aboutBook

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.CommLookBookVisitorFragmentBinding
import com.h5.hunlihu.invitationCard.aboutBook.bean.getLookBookVisitorList
import com.h5.hunlihu.invitationCard.aboutBook.viewModel.LookBookVisitorViewModel
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.NotDoDoubleClick
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toAbsoluteSizeSpan
import com.brivolio.kotlinExt.toColorSpan
import com.brivolio.kotlinExt.visiable
import com.orhanobut.logger.Logger

class LookBookVisitorFragment :
    MyBaseFragment<LookBookVisitorViewModel, CommLookBookVisitorFragmentBinding>() {
    /**
     * Set on every mVisitorList emission and read by the item click handler, so a click before the
     * first list arrives would throw an uninitialized-property error.
     */
    lateinit var lookBookVisitorList: getLookBookVisitorList
    /**
     * Holds the next page to request; it is reset to 1 on resume, after a lost-count update and
     * after a successful payment, and advanced only in the mVisitorList observer.
     */
    private var mPageNo = 1
    private val mActivityViewModel by activityViewModels<LookBookVisitorViewModel>()
    /**
     * Only touched from main-thread view callbacks, so the lazy holder skips locking.
     */
    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) {
        Adapter()
    }

    override fun initView() {
        mViewBinding.rvCommLookBookVisitor.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
            mAdapter.setEmptyView(R.layout.comm_empty)
        }
    }

    override fun initNeedRefreshData() {
        super.initNeedRefreshData()
    }

    override fun initData() {
    }

    override fun initOnClick() {
        mViewBinding.includeBookVisitorBottom.tvFootLookBookOpenVip.setClick {
            Logger.d("我开始检测是否付费了")
            (mContext as LookBookVisitorActivity).activityRefreshUserInfo()
        }
        //列表点击事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val clickData = mAdapter.getItem(position)
            // Any mask value other than exactly "false" blocks opening details and shows a toast
            // asking the user to become a member.
            if (lookBookVisitorList != null && lookBookVisitorList.mMask != "false") {
                ToastUtils.show("请开通会员查看")
            } else {
                // Rows without detail records do nothing on click, so the detail screen always
                // gets a non-empty list.
                if (clickData.mVisitorDetailDataRowsVisitDetail != null && clickData.mVisitorDetailDataRowsVisitDetail.isNotEmpty()) {
                    // The detail screen gets its data from these MyApplication setters rather than
                    // Intent extras, so they must be set before startActivity.
                    MyApplication.setClickVisitName(clickData.mNickname)
                    MyApplication.setClickVisitImgUrl(clickData.mHeadImgUrl)
                    MyApplication.setClickVisitRecordDetail(clickData.mVisitorDetailDataRowsVisitDetail)
                    mContext.startActivity(
                        Intent(
                            mContext,
                            VisitorDetailActivity::class.java
                        )
                    )
                }
            }
        }
    }

    override fun restoreData() {
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen reloads from the first page and refetches the header, so the
        // list never resumes mid-pagination.
        mPageNo = 1
        mViewModel.getTopMessage((mContext as LookBookVisitorActivity).mShowIds)
        mViewModel.getVisitorList(mPageNo)
    }

    override fun startObserver() {
        super.startObserver()
        mActivityViewModel.mNewLostCountData.observe(this) {
            mViewBinding.includeBookVisitorBottom.root.gone()
            mPageNo = 1
            mAdapter.loadMoreModule.isEnableLoadMore = true
            mViewModel.getVisitorList(mPageNo)
            // A fresh LinearLayoutManager starts at position 0, which drops the old scroll
            // position before page 1 replaces the list.
            mViewBinding.rvCommLookBookVisitor.layoutManager = LinearLayoutManager(mContext)
        }
        mActivityViewModel.mOpenWxInfoCheck.observe(this) {
            mViewBinding.includeBookVisitorTop.switchHeadLookBookVisitorTips.isChecked = it
        }
        mViewModel.mOpenResult.observe(this) {
            // Copies the switch's current state into the activity-scoped value once the server
            // answers, so observers elsewhere, and the observer at 107, pick up the new setting.
            mActivityViewModel.mOpenWxInfoCheck.value =
                mViewBinding.includeBookVisitorTop.switchHeadLookBookVisitorTips.isChecked
        }
        mViewModel.mTopMessage.observe(this) {
            val mOpenArray = tips
            val content = SpannableString(mOpenArray)
            mViewBinding.includeBookVisitorTop.tvHeadLookBookVisitorTitle.text = it.mTitle
            // The styling range starts after the number, so only the label after the newline is
            // shown in grey at 11dp. With mTotal "42", the range runs from 2 to the end of
            // "42\n总访客量".
            mViewBinding.includeBookVisitorTop.tvHeadLookBookVisitorTotal.text =
                "${it.mTotal}\n总访客量".toColorSpan(
                    it.mTotal.length..(("${it.mTotal}\n总访客量").length),
                    Color.parseColor("#999999")
                ).toAbsoluteSizeSpan(
                    it.mTotal.length..("${it.mTotal}\n总访客量".length), 11, true
                )
            // indexOf("\n") equals mToday.length here, so this range covers the same label part as
            // the total above.
            mViewBinding.includeBookVisitorTop.tvHeadLookBookVisitorToday.text =
                "${it.mToday}\n今日访客".toColorSpan(
                    "${it.mToday}\n今日访客".indexOf("\n").."${it.mToday}\n今日访客".length,
                    Color.parseColor("#999999")
                ).toAbsoluteSizeSpan(
                    it.mToday.length..("${it.mToday}\n今日访客".length), 11, true
                )

            // Any value other than "0" counts as enabled.
            mViewBinding.includeBookVisitorTop.switchHeadLookBookVisitorTips.isChecked =
                it.mSFootMark != "0"
            // Everything from the tab to the end of tips, meaning the explanation after the title,
            // is drawn grey, at 10dp and not bold, while the text before the tab keeps the
            // TextView's own style.
            content.setSpan(
                ForegroundColorSpan(Color.parseColor("#999999")),
                content.indexOf("\t"),
                content.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )//小文字颜色
            content.setSpan(
                AbsoluteSizeSpan(10, true),
                content.indexOf("\t"),
                content.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )//小文字大小
            content.setSpan(
                StyleSpan(Typeface.NORMAL),
                content.indexOf("\t"),
                content.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )//正常
            // Each header update sets this listener again. It requests whatever mPageNo the list
            // observer last advanced to.
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                mViewModel.getVisitorList(mPageNo)
            }

            mViewBinding.includeBookVisitorTop.tvHeadLookBookVisitorTips.text = content

            // The request carries the switch state after the tap, and the reply then arrives
            // through mOpenResult.
            mViewBinding.includeBookVisitorTop.switchHeadLookBookVisitorTips.NotDoDoubleClick {
                mViewModel.openRecordVisitor(
                    (mContext as LookBookVisitorActivity).mShowIds,
                    mViewBinding.includeBookVisitorTop.switchHeadLookBookVisitorTips.isChecked
                )
            }
        }
        // Empty strings are ignored, and the value is cleared after handling so a later re-observe
        // does not show the toast again.
        mMyAndroidViewModel.mPayResult.observe(this) {
            //支付结果回调成功后 更新界面 重新检查会员权益
            if (it.isNotEmpty()) {
                if (it == "成功") {
                    mViewBinding.includeBookVisitorBottom.root.gone()
                    mPageNo = 1
                    mActivityViewModel.getVisitorList(mPageNo)
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    mViewBinding.rvCommLookBookVisitor.layoutManager = LinearLayoutManager(mContext)
                    ToastUtils.show("购买成功")
                } else {
                    ToastUtils.show("购买失败")
                }
                mMyAndroidViewModel.mPayResult.clear()
            }
        }
        //更新数据
        mViewModel.mVisitorList.observe(this) {
            lookBookVisitorList = it
            val mNowData = it.mRows.toMutableList()
            if (mPageNo == 1) {
                mAdapter.setNewInstance(mNowData)
                mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.addData(mNowData)
            }
            // The response's mPageNo is the upper bound here. For example, with mPageNo 3 in the
            // response, pages 1 and 2 each increment the local counter so that load-more asks for
            // the next page, and page 3 meets the bound and ends loading.
            if (mPageNo >= it.mPageNo) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mPageNo += 1
                mAdapter.loadMoreModule.loadMoreComplete()
            }


            Logger.d("更新一下数据")
            // When masked, the touch listener consumes every event so the list cannot be scrolled
            // or tapped, and the bottom open-membership bar is shown. Otherwise touches pass
            // through and the bar is hidden.
            if (it.mMask == "true") {
                mViewBinding.rvCommLookBookVisitor.setOnTouchListener { _, _ ->
                    true
                }
                mViewBinding.includeBookVisitorBottom.root.visiable()
            } else {
                mViewBinding.rvCommLookBookVisitor.setOnTouchListener { _, _ ->
                    false
                }
                mViewBinding.includeBookVisitorBottom.root.gone()
            }
        }
    }

    class Adapter :
        BaseQuickAdapter<getLookBookVisitorList.Row, BaseViewHolder>(R.layout.item_book_visitor_dianzan),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: getLookBookVisitorList.Row) {
            // The number of detail records takes priority over mVisitTimes. Three records give
            // "第3次…" whatever mVisitTimes holds.
            val visitCount =
                if (item.mVisitorDetailDataRowsVisitDetail != null && item.mVisitorDetailDataRowsVisitDetail.isNotEmpty()) {
                    item.mVisitorDetailDataRowsVisitDetail.size
                } else {
                    item.mVisitTimes
                }
            holder.getView<ImageView>(R.id.iv_item_book_visitor_head).apply {
                // Coil loads the avatar into this view asynchronously.
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context).data(item.mHeadImgUrl).target(this).build()
                )
            }

            holder.setText(R.id.tv_item_book_visitor_name, item.mNickname)
                .setText(R.id.tv_item_book_visitor_date, item.mDateUpdate)
                .setText(R.id.tv_item_book_visitor_count, "第${visitCount}次查看了我的作品")
        }
    }

    private val tips = "微信授权\t关闭之后微信不再授权提醒，无法记录访客"
}
