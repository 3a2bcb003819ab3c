/*
 * Shows a bottom popup that lists the user's works as one of three paged lists: posters,
 * invitations or videos. Which list is picked once in onCreate from MyApplication.mIsWhoUI and the
 * host context. Each branch wires one adapter to the view model: load-more asks for the page held
 * in mNowPageNumber, and the matching LiveData observer fills the adapter and advances that
 * counter. A tap on a row's delete view confirms, queues the row and sends a delete request, and
 * each later result removes the oldest queued row. The first page is requested only after the
 * observers and listeners of that branch are registered.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.myVideoList.bean.getMyVideoListBean
import com.h5.hunlihu.invitationCard.home.InviteCardShareWithAdActivity
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.PosterMyBookListBean
import com.hjq.shape.view.ShapeTextView
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import org.koin.core.component.KoinComponent

/**
 * viewModel supplies every list request, delete request and their LiveData results; the popup
 * itself keeps only the paging counter and the pending-delete queues.
 */
class InvWorkListDialog1(
    context: Context,
    private val viewModel: MyAndroidViewModel,
) : BottomPopupView(context), KoinComponent {

    /**
     * Set when the delete button is tapped. A delete result removes its row through the queues
     * below, so a second tap before that result doesn't move which row gets removed.
     */
    private var mClickPosition = 0

    /** Poster rows whose delete was confirmed, in request order, until their result arrives. */
    private val mPosDeleteRows = ArrayDeque<PosterMyBookListBean.Row>()
    /**
     * Same role as mPosDeleteRows for invitation rows; only the queue of the active branch ever
     * gets entries.
     */
    private val mInvDeleteRows = ArrayDeque<MyBookListBean.Row>()
    /**
     * Same role for video rows, drained by mDeletePositionData1 rather than mDeleteResult.
     */
    private val mMvDeleteRows = ArrayDeque<getMyVideoListBean.Row>()

    /**
     * Binds poster rows into the shared item layout.
     */
    class PosAdapter : BaseQuickAdapter<PosterMyBookListBean.Row, BaseViewHolder>(
        R.layout.item_my_virtual_book2
    ), LoadMoreModule {
        init {
            // Registering R.id.sc here is what routes taps on it to the child-click listener set
            // in onCreate.
            addChildClickViewIds(R.id.sc)
        }

        override fun convert(helper: BaseViewHolder, item: PosterMyBookListBean.Row) {
            helper.setText(R.id.tv_item_virtual_book_title, item.mPTitle)
                .setText(R.id.tv_virtual_book_time, item.mDateCreate)
                .setText(R.id.tv_virtual_book_mb_name, " ${item.template_name}")
                .setImageResource(R.id.tv_item_book_update,
                    if (item.mPIsPay == 0) R.drawable.my_book_re_ad else R.drawable.my_book_chunxiang_ic
                )
            // Pay flag 0 hides the update icon; any other value shows it with the drawable chosen
            // above.
            if (item.mPIsPay == 0) {
                helper.setVisible(R.id.tv_item_book_update, false)
            } else {
                helper.setVisible(R.id.tv_item_book_update, true)
            }
            // The delete view and the type badge get the same poster color; intoBackground applies
            // the built drawable as each view's background.
            var scb = helper.getView<ShapeTextView>(R.id.sc)
            scb.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#6768D1"))
            }.intoBackground()
            scb = helper.getView<ShapeTextView>(R.id.imageView10)
            scb.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#6768D1"))
            }.intoBackground()
            helper.setText(R.id.imageView10, "海报")
            // Cover: own upload first, then the template thumbnail, then the app image
            val s = item.pFmInfo?.run {
                when {
                    !mSelfUrl.isNullOrBlank() -> {
                        "https://h.invites.example/downloadpos/$mSelfUrl"
                    }

                    !thumb_tb.isNullOrBlank() -> {
                        thumb_tb
                    }

                    // The app image is used only when mAppUrl has a value.
                    !mAppUrl.isNullOrBlank() -> {
                        "https://h.invites.example/downloadpos/${mAppUrl}"
                    }

                    else -> ""
                }
            } ?: ""
            // If pFmInfo is null or all three URLs are blank, s is empty and the request is still
            // enqueued with it.
            val iv = helper.getView<ImageView>(R.id.iv_item_virtual_book)
            Coil.imageLoader(iv.context).enqueue(ImageRequest.Builder(iv.context)
                .data(s)
                .target(iv)
                .build())
        }
    }

    /**
     * Lazy creation means only the adapter of the chosen branch is ever built; NONE skips locking
     * because it is touched only from onCreate and its main-thread callbacks.
     */
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) {
        Adapter()
    }

    private val mPosAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PosAdapter()
    }
    private val mMvAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MvAdapter()
    }

    /**
     * Next page to request; it starts at 1, grows only after a result that still has pages left,
     * and tells the observers whether a result replaces or appends.
     */
    private var mNowPageNumber = 1

    override fun onCreate() {
        super.onCreate()
        // Both views come from dialog_inv_work_list; the !! throws if that layout lacks either id.
        val dialogCancel = findViewById<ImageView>(R.id.dialog_cancel)!!
        val rvMyBookList = findViewById<RecyclerView>(R.id.rv_my_book_list)!!
        // Exactly one branch runs per popup, so only one adapter, one queue and one set of
        // observers are ever active.
        if (MyApplication.mIsWhoUI == "pos") {
            rvMyBookList.adapter = mPosAdapter
            rvMyBookList.layoutManager = LinearLayoutManager(rvMyBookList.context)
            mPosAdapter.loadMoreModule.isEnableLoadMore = true
            mPosAdapter.loadMoreModule.setOnLoadMoreListener {
                // By the time load-more fires, the observer has already advanced mNowPageNumber
                // past the last page received.
                viewModel.getPosBookList(mNowPageNumber)
            }
            viewModel.mPosBookListData.observe(this) {
                if (mNowPageNumber == 1) {
                    mPosAdapter.loadMoreModule.isEnableLoadMore = true
                    mNowPageNumber = 1
                    mPosAdapter.setNewInstance(it.mRows.toMutableList())
                } else {
                    mPosAdapter.addData(it.mRows)
                }
                // With mPageNo 3: page 1 replaces the list and sets the counter to 2; page 2
                // appends and sets it to 3; page 3 appends, 3 >= 3, so load-more ends.
                if (mNowPageNumber >= it.mPageNo) {
                    //数据全部加载完毕
                    mPosAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    //成功获取更多数据
                    mNowPageNumber++
                    mPosAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // Removal is by row object, not position, so rows shifted by earlier removals or
            // appended pages still match; with an empty queue only the toast appears.
            viewModel.mDeleteResult.observe(this) {
                // Removes the oldest row whose delete is still waiting for its result.
                mPosDeleteRows.removeFirstOrNull()?.let { mPosAdapter.remove(it) }
                ToastUtils.show("删除成功")
            }
            // The row is captured at tap time but queued only on confirm, so a cancelled dialog
            // leaves no pending entry.
            mPosAdapter.setOnItemChildClickListener { adapter, view, position ->
                val data = mPosAdapter.data[position]
                mClickPosition = position
                XPopup.Builder(context)
                    .asConfirm(
                        "温馨提示",
                        "删除后仅支持VIP用户恢复，确定删除？",
                        "取消",
                        "确定",
                        {
                            // Queued before the request goes out so the row is already waiting
                            // when the result arrives.
                            mPosDeleteRows.addLast(data)
                            viewModel.deletePosBook(data.mPIds)
                        },
                        {

                        },
                        false
                    )
                    .show()
            }
            // Starts the list at page 1, matching the initial mNowPageNumber, so the observer
            // takes the replace path.
            viewModel.getPosBookList(1)
        } else if (MyApplication.mIsWhoUI == "inv" && context !is InviteCardShareWithAdActivity) {
            rvMyBookList.adapter = mAdapter
            rvMyBookList.layoutManager = LinearLayoutManager(rvMyBookList.context)
            mAdapter.loadMoreModule.isEnableLoadMore = true
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                viewModel.getBookList(mNowPageNumber)
            }
            viewModel.mBookListData.observe(this) {
                if (mNowPageNumber == 1) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    mNowPageNumber = 1
                    mAdapter.setNewInstance(it.mRows.toMutableList())
                } else {
                    mAdapter.addData(it.mRows)
                }
                if (mNowPageNumber >= it.mPageNo) {
                    //数据全部加载完毕
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    //成功获取更多数据
                    mNowPageNumber++
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // Same handling as the poster branch; sharing mDeleteResult causes no conflict because
            // only one branch registers.
            viewModel.mDeleteResult.observe(this) {
                mInvDeleteRows.removeFirstOrNull()?.let { mAdapter.remove(it) }
                ToastUtils.show("删除成功")
            }
            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                val data = mAdapter.data[position]
                mClickPosition = position
                XPopup.Builder(context)
                    .asConfirm(
                        "温馨提示",
                        "删除后仅支持VIP用户恢复，确定删除？",
                        "取消",
                        "确定",
                        {
                            mInvDeleteRows.addLast(data)
                            // Invitation rows are deleted by mShowIdS.
                            viewModel.deleteBook(data.mShowIdS)
                        },
                        {

                        },
                        false
                    )
                    .show()
            }
            viewModel.getBookList(1)
        } else {
            rvMyBookList.adapter = mMvAdapter
            rvMyBookList.layoutManager = LinearLayoutManager(rvMyBookList.context)
            mMvAdapter.loadMoreModule.isEnableLoadMore = true
            mMvAdapter.loadMoreModule.setOnLoadMoreListener {
                viewModel.getMyVideoList(mNowPageNumber)
            }
            viewModel.mMyVideoList.observe(this) {
                if (mNowPageNumber == 1) {
                    mMvAdapter.loadMoreModule.isEnableLoadMore = true
                    mNowPageNumber = 1
                    mMvAdapter.setNewInstance(it.mRows.toMutableList())
                } else {
                    mMvAdapter.addData(it.mRows)
                }
                if (mNowPageNumber >= it.mPageNo) {
                    //数据全部加载完毕
                    mMvAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    //成功获取更多数据
                    mNowPageNumber++
                    mMvAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // The emitted value is not read, and unlike the other branches no toast is shown.
            viewModel.mDeletePositionData1.observe(this) {
                mMvDeleteRows.removeFirstOrNull()?.let { mMvAdapter.remove(it) }
            }
            mMvAdapter.setOnItemChildClickListener { adapter, view, position ->
                val data = mMvAdapter.data[position]
                mClickPosition = position
                XPopup.Builder(context)
                    .asConfirm(
                        "喜帖请柬",
                        "确定删除该mv？",
                        "取消",
                        "确定",
                        {
                            mMvDeleteRows.addLast(data)
                            // Video rows are deleted by mMovieIdS.
                            viewModel.deleteWorkListVideo(data.mMovieIdS)
                        },
                        {

                        },
                        false
                    )
                    .show()
            }
            // First video page; later pages come through the load-more listener above.
            viewModel.getMyVideoList(1)
        }
        // Closes the popup without touching any pending delete queue.
        dialogCancel.setClick {
            dismiss()
        }
    }

    /**
     * BottomPopupView inflates this layout before onCreate, which is why the views can be looked
     * up there.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_inv_work_list
    }

    /**
     * Binds invitation rows into the same item layout as the poster rows, without recoloring the
     * delete view or the badge.
     */
    class Adapter : BaseQuickAdapter<MyBookListBean.Row, BaseViewHolder>(
        R.layout.item_my_virtual_book2
    ), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: MyBookListBean.Row) {
            helper.setText(R.id.tv_item_virtual_book_title, item.mSTitle)
                .setText(R.id.tv_virtual_book_time, item.mDateCreate)
                .setText(R.id.tv_virtual_book_mb_name, " ${item.template_name}")
                .setImageResource(R.id.tv_item_book_update,
                    if (item.mSIsPay == 0) R.drawable.my_book_re_ad else R.drawable.my_book_chunxiang_ic
                )
            // Same pay rule as the poster rows: 0 hides the update icon.
            if (item.mSIsPay == 0) {//没有购买
                helper.setVisible(R.id.tv_item_book_update, false)
            } else {
                helper.setVisible(R.id.tv_item_book_update, true)
            }
            // The cover path is mSImgUrl appended to a fixed host path, drawn with 16-pixel
            // rounded corners.
            Glide.with(context)
                .load("http://h.invites.example/headimg/${item.mSImgUrl}")
                .apply(RequestOptions.bitmapTransform(RoundedCorners(16)))
                .into(helper.getView<ImageView>(R.id.iv_item_virtual_book))
            // The badge names the page type: 1, 2 and 3 each get a label, and any other value is
            // shown as unknown.
            when (item.mSpecification) {
                1 -> {//海报
                    helper.setText(R.id.imageView10, "海报")
                }

                2 -> {//长页
                    helper.setText(R.id.imageView10, "长页")
                }

                3 -> {//短页
                    helper.setText(R.id.imageView10, "短页")
                }

                else -> {//未知
                    helper.setText(R.id.imageView10, "未知")
                }
            }
        }

        init {
            // The delete view is registered for child clicks here, as in the other adapters.
            addChildClickViewIds(R.id.sc)
        }
    }

    /**
     * Binds video rows, reusing the item layout with its own color.
     */
    class MvAdapter : BaseQuickAdapter<getMyVideoListBean.Row, BaseViewHolder>(
        R.layout.item_my_virtual_book2
    ), LoadMoreModule {

        init {
            addChildClickViewIds(R.id.sc)
        }

        override fun convert(holder: BaseViewHolder, item: getMyVideoListBean.Row) {
            holder.setText(R.id.tv_item_virtual_book_title, item.mCustomerName)
                .setText(R.id.tv_virtual_book_time, item.mDateCreate)
                .setText(R.id.tv_virtual_book_mb_name, " ${item.template_title}")
            // mFmUrl is passed to Glide as a complete URL, with no host prefix or corner rounding.
            Glide.with(context).load(item.mFmUrl).into(holder
                .getView<ImageView>(R.id.iv_item_virtual_book))
            //设置状态
            val tvItemBookUpdate = holder.getView<ShapeTextView>(R.id.sc)
            val tvBookState = holder.getView<ShapeTextView>(R.id.imageView10)
            tvItemBookUpdate.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#03D8CE"))
            }.intoBackground()
            tvBookState.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#03D8CE"))
            }.intoBackground()
            // The badge shows export status: 1 and 3 share the exporting label, 2 and 4 name the
            // output quality, and any other value shows as unknown.
            when (item.mVideoStatus) {
                0 -> {//未导出
                    holder.setText(R.id.imageView10, "未导出")
                }

                1, 3 -> {//导出中
                    holder.setText(R.id.imageView10, "导出中")
                }

                2 -> {//标清
                    holder.setText(R.id.imageView10, "标清")
                }

                4 -> {//超清
                    holder.setText(R.id.imageView10, "超清")
                }

                else -> {//未知
                    holder.setText(R.id.imageView10, "未知")
                }
            }
        }
    }
}
