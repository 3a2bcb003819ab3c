/*
 * Lists trade records page by page in a RecyclerView. Page 1 is loaded in initData, and further
 * pages load when the load-more footer fires. Both requests go through the view model's
 * getOrderList. Every result comes back through the mOrderQueryList observer, which uses
 * mNowNumber to decide whether to replace or append rows and whether more pages remain. mNowNumber
 * is the state that the load-more listener and the observer share. The nested adapter turns each
 * row into a time, a trade name with its source, and a price.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.databinding.CommRecycleViewBinding
import com.h5.hunlihu.invitationCard.userInfo.bean.OrderQueryBean
import com.h5.hunlihu.invitationCard.userInfo.viewModel.UserInfoOrderQueryViewModel
import com.hjq.bar.OnTitleBarListener
import java.math.BigDecimal
import java.math.RoundingMode

class UserInfoOrderQueryActivity :
    MyBaseActivity<UserInfoOrderQueryViewModel, CommRecycleViewBinding>() {
    /**
     * The lazy adapter is built without synchronization; here it is only touched from lifecycle
     * callbacks on the UI thread.
     */
    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) {
        Adapter()
    }
    /**
     * Page number of the next request. It starts at 1, is reset in initData and is advanced only
     * by the observer.
     */
    var mNowNumber: Int = 1
    override fun initView() {
        mViewBinding.barCommRecycleTitle.title = "交易查询"
        mViewBinding.rvComm.adapter = mAdapter
        mViewBinding.rvComm.layoutManager = LinearLayoutManager(mContext)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        // When this fires, the observer has already advanced mNowNumber past the page just shown,
        // so this call asks for the following page.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getOrderList(mNowNumber)
        }

        mAdapter.setEmptyView(R.layout.comm_empty)
        mViewBinding.barCommRecycleTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onTitleClick(view: View?) {
            }

            override fun onRightClick(view: View?) {
            }

        })
    }

    override fun initNeedRefreshData() {

    }

    override fun restoreData() {
    }

    override fun initData() {
        // Resetting to 1 makes the observer replace the whole list instead of appending to it.
        mNowNumber = 1
        mViewModel.getOrderList(mNowNumber)
    }

    override fun startObserver() {
        mViewModel.mOrderQueryList.observe(this) {
            // A first page replaces all rows and turns load-more back on, so a fresh list can page
            // again.
            if (mNowNumber == 1) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                mAdapter.addData(it.mRows)
            }
            // When mNowNumber reaches the response's mPageNo, the footer is ended (false keeps the
            // end view visible) and no further request follows. Otherwise the counter moves on.
            // For example, with mPageNo 3, pages 1 and 2 each bump the counter and page 3 ends
            // loading.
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
        BaseQuickAdapter<OrderQueryBean.Row, BaseViewHolder>(R.layout.item_query_order),
        LoadMoreModule {
        /**
         * The price is mPrice scaled by 0.01 and truncated, not rounded, to two decimals: 12345
         * shows ¥123.45. Building the factor from the string "0.01" keeps it exact rather than
         * carrying float error.
         */
        override fun convert(holder: BaseViewHolder, item: OrderQueryBean.Row) {
            holder.setText(R.id.tv_item_query_time, "时间:${item.mDateCreate}")
                .setText(
                    R.id.tv_item_query_title,
                    "${getTradeNameWithGk(item.mGk)}(${item.mOrderFrom})"
                )
                .setText(
                    R.id.tv_item_query_price,
                    "¥${
                        BigDecimal(item.mPrice).multiply(BigDecimal(0.01f.toString()))
                            .setScale(2, RoundingMode.DOWN)
                    }"
                )
        }

        /**
         * Maps a product code to its display name. Any code not listed falls back to the unknown
         * label.
         */
        private fun getTradeNameWithGk(gk: String): String {
            return when (gk) {
                "mer198" -> "1年商家会员0券版"
                "mer388" -> "90天商家会员"
                "mer988" -> "1年商家会员"
                "poster" -> "指定海报去水印"
                "mv" -> "指定视频下载"
                "inv" -> "指定请柬去广告"
                "gift" -> "请柬礼物"
                "gold" -> "商家充值金币"
                "segt" -> "抠图次数购买"
                "vip36" -> "海报31天会员"
                "vip68" -> "月度会员31天"
                "vip88" -> "年度会员88支付"
                "vip98" -> "终身会员98支付"
                "mer1588" -> "2年商家会员730天"
                "ticket1" -> "通用卡券1张"
                "ticket3" -> "通用卡券3张"
                "ticket5" -> "通用卡券5张"
                "ticket10" -> "通用卡券10张"
                "ticket20" -> "通用卡券20张"
                else -> "未知"
            }
        }
    }
}
