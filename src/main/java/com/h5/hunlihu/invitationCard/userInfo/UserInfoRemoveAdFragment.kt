/*
 * Shows a paged history of removal-voucher changes in a RecyclerView, using the same flow as the
 * order list. initData requests page 1, and the load-more listener requests mNowNumber. The
 * mUseRemoveADHistoryData observer replaces or appends rows and advances mNowNumber only while
 * pages remain. Both requests go through the view model's getUseHistory. The nested adapter
 * renders each row's title, description, time, signed change and remaining count.
 */
package com.h5.hunlihu.invitationCard.userInfo

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.CommOnlyRecycleViewBinding
import com.h5.hunlihu.invitationCard.userInfo.bean.UseRemoveADHistoryBean
import com.h5.hunlihu.invitationCard.userInfo.viewModel.UserInfoRemoveAdViewModel

class UserInfoRemoveAdFragment :
    MyBaseFragment<UserInfoRemoveAdViewModel, CommOnlyRecycleViewBinding>() {
    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) {
        Adapter()
    }
    /**
     * Page number of the next request. initData resets it, and the history observer is the only
     * place that increments it.
     */
    var mNowNumber: Int = 1
    override fun initView() {
        mViewBinding.rvComm.adapter = mAdapter
        mViewBinding.rvComm.layoutManager = LinearLayoutManager(mContext)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        // mNowNumber has already been advanced by the observer, so this fetches the page after the
        // last one shown.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getUseHistory(mNowNumber)
        }
        // User info must already hold a value when the view is built, because the !! on the next
        // line throws otherwise.
        val tem = mDataManage.getUserInfoData().value
        if (tem!!.mHeadimg?.isNotEmpty() == true) {

        } else {

        }
        mAdapter.setEmptyView(R.layout.comm_empty)
        // Lets a header show together with the empty view when the history has no rows.
        mAdapter.headerWithEmptyEnable = true
    }

    override fun initNeedRefreshData() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun restoreData() {
    }

    override fun initData() {
        // Starting from 1 makes the observer replace any existing rows rather than append.
        mNowNumber = 1
        mViewModel.getUseHistory(mNowNumber)
    }

    override fun startObserver() {
        mDataManage.getUserInfoData().observe(this) {
        }
        mViewModel.mUseRemoveADHistoryData.observe(this) {
            if (mNowNumber == 1) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                mAdapter.addData(it.mRows)
            }
            // This uses the same end test as the order list. Reaching mPageNo ends loading;
            // otherwise the counter moves on for the next load-more request.
            if (mNowNumber >= it.mPageNo) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
                mNowNumber += 1
            }
        }
    }

    override fun initOnClick() {
    }

    class Adapter :
        BaseQuickAdapter<UseRemoveADHistoryBean.Row, BaseViewHolder>(R.layout.item_remove_ad),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: UseRemoveADHistoryBean.Row) {
            // The title prefers mTitle when it is non-null and non-empty. Otherwise it falls back
            // to mDes, and then to an empty string.
            var tt = item.mChangeInfo?.mDes?.toString() ?: ""
            if (item.mChangeInfo?.mTitle != null && item.mChangeInfo?.mTitle.toString().isNotEmpty()) {
                tt = item.mChangeInfo?.mTitle.toString()
            }
            // Only a positive mChanges gets an explicit plus sign. Negatives already carry their
            // minus, and zero prints bare: 3 shows +3, -2 shows -2, 0 shows 0.
            holder.setText(R.id.tv_item_remove_ad_title, tt)
                .setText(R.id.tv_item_remove_ad_create_type, item.mChangeInfo?.mDes)
                .setText(R.id.tv_item_remove_ad_create_time, "时间:${item.mDateCreate}")
                .setText(
                    R.id.tv_item_remove_ad_change,
                    "${if (item.mChanges > 0) "+" else ""}${item.mChanges}"
                )
                .setText(R.id.tv_item_remove_ad_lost, "剩余${item.mReleaseTimes}张纯享券")
        }
    }
}
