/*
 * Shows the like records for the works in the host LookBookVisitorActivity's mShowIds: a header
 * with totals and a WeChat-authorization toggle, a paged list, and a purchase footer when the list
 * comes back masked. onResume resets paging and requests the header and the first page. The
 * mTopMessage observer fills the header and registers the load-more and toggle handlers. The
 * mDianZanList observer replaces or appends rows and advances mPageNo. The activity-scoped view
 * model carries count changes and toggle state between this fragment and the activity. mContext is
 * cast to LookBookVisitorActivity throughout, so the fragment must be hosted by that activity.
 */
package com.h5.hunlihu.invitationCard.aboutBook

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.ToggleButton
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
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

class LookBookDianZanFragment :
    MyBaseFragment<LookBookVisitorViewModel, CommLookBookVisitorFragmentBinding>() {
    /**
     * Scoped to the activity rather than this fragment, so its LiveData outlives this fragment's
     * own view model and is shared with the host.
     */
    private val mActivityViewModel: LookBookVisitorViewModel by activityViewModels()
    /**
     * Next page to request. It is reset to 1 before every fresh load and increased only after a
     * page arrives while more pages remain.
     */
    private var mPageNo = 1
    /**
     * Only the text after the tab is styled grey, 10dp and normal weight by the spans built from
     * it in the top-message observer.
     */
    private val tips = "微信授权\t关闭之后微信不再授权提醒，无法记录点赞"
    /**
     * Created without synchronization, so it must only be touched from the main thread.
     */
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) {
        Adapter()
    }

    override fun initView() {
        mViewBinding.rvCommLookBookVisitor.adapter = mAdapter
        mViewBinding.rvCommLookBookVisitor.layoutManager =
            LinearLayoutManager(mContext)
        // Shown by the adapter whenever it holds no rows.
        mAdapter.setEmptyView(R.layout.comm_empty)
    }


    override fun initNeedRefreshData() {
        super.initNeedRefreshData()
    }

    override fun onResume() {
        super.onResume()
        // Set to 1 before requesting so the list observer treats the reply as a first page and
        // replaces the rows instead of appending.
        mPageNo = 1
        mViewModel.getDianZanTopMessage((mContext as LookBookVisitorActivity).mShowIds)
        mViewModel.getDianZanList(mPageNo, (mContext as LookBookVisitorActivity).mShowIds)
    }

    override fun initData() {
    }

    override fun restoreData() {
    }

    override fun initOnClick() {
        mViewBinding.includeBookVisitorBottom.tvFootLookBookOpenVip.setClick {
            (mContext as LookBookVisitorActivity).activityRefreshUserInfo()
        }
    }

    override fun startObserver() {
        super.startObserver()

        // A change signalled by the activity reloads the list from page 1, hides the purchase
        // footer and re-enables load-more.
        mActivityViewModel.mNewLostCountData.observe(this) {
            mViewBinding.includeBookVisitorBottom.root.gone()
            mPageNo = 1
            mViewModel.getDianZanList(mPageNo, (mContext as LookBookVisitorActivity).mShowIds)
            mViewBinding.rvCommLookBookVisitor.layoutManager =
                LinearLayoutManager(mContext)
            mAdapter.loadMoreModule.isEnableLoadMore = true
        }
        mActivityViewModel.mOpenWxInfoCheck.observe(this) {
            mViewBinding.includeBookVisitorTop.switchHeadLookBookVisitorTips.setChecked(it)
        }
        // After an open or close request completes, the switch state is pushed back into the
        // shared value, which the observer above then applies to the switch.
        mViewModel.mOpenResult.observe(this) {
            mActivityViewModel.mOpenWxInfoCheck.value =
                mViewBinding.includeBookVisitorTop.switchHeadLookBookVisitorTips.isChecked
        }
        mViewModel.mTopMessage.observe(this) { message ->
            mViewBinding.run {
                includeBookVisitorTop.tvHeadLookBookVisitorTitle.text = message.mTitle
                // Example: mTotal "128" gives "128\n总点赞量" of length 8, so the range 3..8 colours
                // and sizes everything from the newline onward at 11dp.
                includeBookVisitorTop.tvHeadLookBookVisitorTotal.text =
                    "${message.mTotal}\n总点赞量"
                        .toColorSpan(
                            IntRange(message.mTotal.length, "${message.mTotal}\n总点赞量".length),
                            Color.parseColor("#999999")
                        )
                        .toAbsoluteSizeSpan(
                            IntRange(message.mTotal.length, "${message.mTotal}\n总点赞量".length),
                            11,
                            true
                        )
                // indexOf("\n") equals mToday.length, so both spans start at the newline. For
                // example, mToday "5" gives the range 1..8.
                val str = "${message.mToday}\n今日点赞人数"
                includeBookVisitorTop.tvHeadLookBookVisitorToday.text =
                    str.toColorSpan(
                        IntRange(str.indexOf("\n"), str.length),
                        Color.parseColor("#999999")
                    ).toAbsoluteSizeSpan(
                        IntRange(message.mToday.length, str.length),
                        11,
                        true
                    )
                // The switch is on for any mSFootMark other than "0".
                includeBookVisitorTop.switchHeadLookBookVisitorTips.setChecked(message.mSFootMark != "0")
                val str2 =
                    SpannableString(tips).apply {
                        // INCLUSIVE_INCLUSIVE flags let the span also cover text inserted at
                        // either edge.
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#999999")),
                            indexOf("\t"),
                            length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(10, true),
                            indexOf("\t"),
                            length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            StyleSpan(Typeface.NORMAL),
                            indexOf("\t"),
                            length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                // Re-registered on each top message, replacing the previous listener. It requests
                // mPageNo, which the list observer has already advanced to the next page.
                mAdapter.loadMoreModule.setOnLoadMoreListener {
                    mViewModel.getDianZanList(
                        mPageNo,
                        (mContext as LookBookVisitorActivity).mShowIds
                    )
                }
                includeBookVisitorTop.tvHeadLookBookVisitorTips.text = str2
                // Sends the switch's new checked state with the show ids. The reply arrives
                // through mOpenResult.
                includeBookVisitorTop.switchHeadLookBookVisitorTips.NotDoDoubleClick {
                    mViewModel.openRecordVisitor(
                        (mContext as LookBookVisitorActivity).mShowIds, (it as ToggleButton).isChecked
                    )
                }
            }
        }
        // An empty value means nothing to handle. Only a success is cleared afterwards and
        // triggers a first-page reload like the new-count observer. Any other non-empty value only
        // shows the failure toast.
        mMyAndroidViewModel.mPayResult.observe(this) {
            if (it.isNotEmpty()) {
                if (it == "成功") {
                    mViewBinding.includeBookVisitorBottom.root.gone()
                    mPageNo = 1
                    mViewModel.getDianZanList(
                        mPageNo,
                        (mContext as LookBookVisitorActivity).mShowIds
                    )
                    mViewBinding.rvCommLookBookVisitor.layoutManager =
                        LinearLayoutManager(mContext)
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    mMyAndroidViewModel.mPayResult.clear()
                    ToastUtils.show("购买成功")
                } else {
                    ToastUtils.show("购买失败")
                }
            }
        }
        mViewModel.mDianZanList.observe(this) {
            val mutableList = it.mRows.toMutableList()

            if (mPageNo == 1) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mAdapter.setNewInstance(mutableList)
            } else {
                mAdapter.addData(mutableList)
            }
            // it.mPageNo is compared as the last available page. Example: with 3 pages, loading
            // page 1 moves mPageNo to 2. When page 3 arrives, 3 >= 3 ends load-more without
            // advancing.
            if (mPageNo >= it.mPageNo) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mPageNo += 1
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            // Masked list: swallow touches on the list and show the purchase footer
            if (it.mMask=="true"){
                // Returning true consumes every touch, so the masked rows cannot be scrolled or
                // tapped. Returning false in the other branch restores normal handling.
                mViewBinding.rvCommLookBookVisitor.setOnTouchListener { v, event -> true }
                mViewBinding.includeBookVisitorBottom.root.visiable()
            }else{
                mViewBinding.rvCommLookBookVisitor.setOnTouchListener { v, event -> false }
                mViewBinding.includeBookVisitorBottom.root.gone()

            }
        }
    }

    /**
     * Binds each like record to item_book_visitor_dianzan. LoadMoreModule supplies the
     * loadMoreModule used for paging.
     */
    class Adapter :
        BaseQuickAdapter<getLookBookVisitorList.Row, BaseViewHolder>(R.layout.item_book_visitor_dianzan),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: getLookBookVisitorList.Row) {
            // Coil enqueues the avatar load asynchronously, with the ImageView as its target, so
            // the image appears after binding returns.
            Coil.imageLoader(holder.getView<ImageView>(R.id.iv_item_book_visitor_head).context)
                .enqueue(
                    ImageRequest.Builder(holder.getView<ImageView>(R.id.iv_item_book_visitor_head).context)
                        .data(item.mHeadImgUrl)
                        .target(holder.getView<ImageView>(R.id.iv_item_book_visitor_head))
                        .build()
                )
            // Chained setters fill the nickname, the update date and a sentence built from
            // mDianZanTimes.
            holder.setText(R.id.tv_item_book_visitor_name, item.mNickname)
                .setText(R.id.tv_item_book_visitor_date, item.mDateUpdate)
                .setText(R.id.tv_item_book_visitor_count, "第${item.mDianZanTimes}次点赞了我的作品")
        }

    }


}
