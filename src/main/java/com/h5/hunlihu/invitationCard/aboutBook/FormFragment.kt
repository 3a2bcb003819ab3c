/*
 * Shows a paged list of submitted form entries for the ids held by the hosting
 * BlessingAndSignMainActivity, and lets the user delete an entry after a confirm dialog. A refresh
 * resets the page counter to 1 and requests page 1, and the load-more listener requests whatever
 * page the counter holds. The data observer either replaces or appends rows, then either advances
 * the counter or ends paging. A deletion sends the entry id with its adapter position, and the
 * delete result observer removes the position it gets back.
 */
package com.h5.hunlihu.invitationCard.aboutBook

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.CommRecycleViewBinding
import com.h5.hunlihu.invitationCard.aboutBook.bean.getBlessingAndSignBean
import com.h5.hunlihu.invitationCard.aboutBook.viewModel.BlessingAndSignViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import kotlin.LazyThreadSafetyMode

class FormFragment :
    MyBaseFragment<BlessingAndSignViewModel, CommRecycleViewBinding>() {

    /**
     * Page to request next; reset to 1 on refresh and advanced by the data observer only while
     * more pages remain.
     */
    var mNowPageNumber = 1

    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }

    override fun initData() {

    }

    override fun initNeedRefreshData() {
        super.initNeedRefreshData()
        // Resetting before the request makes the observer treat the response as a first page and
        // replace the list instead of appending. The cast below requires
        // BlessingAndSignMainActivity as the host, or it throws ClassCastException.
        mNowPageNumber = 1
        mViewModel.getBlessing(
            (mContext as BlessingAndSignMainActivity).mShowIds,
            "3",
            mNowPageNumber
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) initData()
    }

    override fun initOnClick() {
        val fragment = this
        // The position i is captured at click time and sent with the delete request, and the
        // delete observer removes whatever position comes back, so removal relies on the list
        // order staying unchanged until the result arrives.
        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            XPopup.Builder(mContext)
                .asConfirm("温馨提示", "是否要删除这条表单？删除后不可恢复", object : OnConfirmListener {
                    override fun onConfirm() {
                        fragment.mViewModel
                            .deleteSignBook(
                                fragment.mAdapter
                                    .getItem(i).mDataId, i
                            )
                    }
                }).show()
        }
    }

    override fun initView() {
        mViewBinding.barCommRecycleTitle.visibility = View.GONE
        mViewBinding.rvComm.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        mAdapter.apply {
            loadMoreModule.apply {
                isEnableLoadMore = true
                // Requests the page held in mNowPageNumber, which the observer already advanced
                // after the previous response.
                setOnLoadMoreListener {
                    mViewModel.getBlessing(
                        (mContext as BlessingAndSignMainActivity).mShowIds,
                        "3",
                        mNowPageNumber
                    )
                }
            }
            setEmptyView(R.layout.comm_empty)
        }
    }

    override fun startObserver() {
        super.startObserver()
        mViewModel.apply {
            mBlessingAndSignData.observe(this@FormFragment) {
                // Page 1 means a refresh, so load-more is re-enabled in case an earlier list had
                // reached its end, and the rows replace the current list.
                if (mNowPageNumber == 1) {
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    mNowPageNumber = 1
                    mAdapter.setNewInstance(it.mRows.toMutableList())
                } else {
                    mAdapter.addData(it.mRows)
                }

                // it.mPageNo bounds paging. With mPageNo = 3, the responses for pages 1 and 2
                // advance the counter to 2 and then 3 and complete the load, and the response for
                // page 3 calls loadMoreEnd.
                if (mNowPageNumber >= it.mPageNo) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mNowPageNumber++
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            mDeleteBlessingAndSignResultData.observe(this@FormFragment) {
                // it is the adapter position that was sent with deleteSignBook.
                mAdapter.removeAt(it)
            }
        }
    }

    override fun restoreData() {

    }

    /**
     * Binds one form entry per row and registers the delete view so that clicks reach the item
     * child click listener set in initOnClick.
     */
    class Adapter :
        BaseQuickAdapter<getBlessingAndSignBean.Row, BaseViewHolder>(R.layout.item_book_sign),
        LoadMoreModule {

        init {
            addChildClickViewIds(R.id.tv_item_book_sign_delete)
        }

        override fun convert(holder: BaseViewHolder, item: getBlessingAndSignBean.Row) {
            val llItemBookSignContainer =
                holder.getView<LinearLayout>(R.id.ll_item_book_sign_container)
            // Rows are recycled, so the text views added for an earlier entry are cleared before
            // new ones are added.
            llItemBookSignContainer.removeAllViews()
            val mIvLookBookVisitorHead = holder.getView<ImageView>(R.id.iv_look_book_visitor_head)
            mIvLookBookVisitorHead.load(item.mDataInfo.mVisitor.mHeadimgurl) {
                error(R.mipmap.ic_launcher)
            }
            // A creation time of "A B" shows as "A" and "B" on two lines; with no space it shows
            // unchanged, and any parts after the second are dropped.
            if (item.mDataCreate.split(" ").size > 1) {
                holder.setText(
                    R.id.textView22,
                    item.mDataCreate.split(" ")[0] + "\n" + item.mDataCreate.split(" ")[1]
                )
            } else {
                holder.setText(R.id.textView22, item.mDataCreate)
            }
            val tvName = TextView(context)
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            tvName.setTextColor(Color.parseColor("#999999"))
            tvName.text = "昵称:${item.mDataInfo.mVisitor.mNickname}"
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Margins are in pixels, giving 20 px below each line.
            layoutParams.setMargins(0, 0, 0, 20)
            tvName.layoutParams = layoutParams
            llItemBookSignContainer.addView(tvName)
            // One grey 13 dip line per message entry, formatted as key:value, in list order after
            // the nickname line.
            item.mDataInfo.mDataInfoMessage.forEach {
                val tv = TextView(context)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                tv.setTextColor(Color.parseColor("#999999"))
                tv.text = "${it.mKey}:${it.mValue}"
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(
                    0, 0, 0, 20
                )
                tv.layoutParams = params
                llItemBookSignContainer.addView(tv)
            }
        }

    }

}
