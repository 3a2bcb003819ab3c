/*
 * Lists copywriting entries page by page in a bottom popup and hands the copywriting of a tapped
 * row to block, then dismisses. onCreate wires the list, the item click and the load-more
 * listener, then fetches the first page. Each later page is requested when the adapter's load-more
 * module calls getCopywriting again. mNowPage is the shared cursor: getCopywriting sends it and
 * advances it only after a page that leaves more to load. Requests run in the lifecycle scope
 * passed in by the caller.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.CommOnlyRecycleViewBinding
import com.h5.hunlihu.http.ApiServer
import com.h5.hunlihu.invitationCard.home.bean.getWeddingCwListBean
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.getDp
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 分享页"查看其他文案"：列出文案库里的文案，点选一条交给回调填入分享描述
 */
class InviteCardNewShareDialog(
    context: Context,
    var lifecycle: LifecycleCoroutineScope,
    var block: (String) -> Unit
) : BottomPopupView(context), KoinComponent {

    /**
     * Resolved through Koin when the dialog is constructed, so an ApiServer definition must
     * already be registered by then.
     */
    val mApiServer: ApiServer = get()

    private val mViewBinding: CommOnlyRecycleViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        CommOnlyRecycleViewBinding.bind(popupImplView)
    }
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }

    /** 下一次要请求的页码 */
    private var mNowPage = 1

    override fun getImplLayoutId(): Int = R.layout.comm_only_recycle_view

    override fun getMaxHeight(): Int = getDp(420f).toInt()

    override fun onCreate() {
        super.onCreate()
        mViewBinding.rvComm.layoutManager = LinearLayoutManager(context)
        mViewBinding.rvComm.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            block(mAdapter.getItem(position).copywriting)
            dismiss()
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            getCopywriting()
        }
        getCopywriting()
    }

    private fun getCopywriting() {
        val info = JsonObject(
            mapOf(
                "text" to JsonPrimitive(""),
                "leixing" to JsonPrimitive(""),
                "yongtu" to JsonPrimitive(""),
                "page" to JsonPrimitive(mNowPage),
            )
        )
        lifecycle.launch {
            try {
                val repose = mApiServer.searchCopywriting(info)
                if (repose.code == 200) {
                    val data = repose.data
                    // Page 1 replaces the whole list, while later pages append to it.
                    if (mNowPage == 1) mAdapter.setNewInstance(data.mRows.toMutableList()) else mAdapter.addData(data.mRows)
                    // 没有更多或本页为空时结束加载
                    if (data.mRows.isEmpty() || mAdapter.data.size >= data.mTotal) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        // With mTotal 25 and pages of 10 rows, page 1 leaves 10 rows (10 < 25), so
                        // mNowPage becomes 2. After page 3 there are 25 rows (25 >= 25), so
                        // loading ends and mNowPage stays 3.
                        mNowPage++
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    ToastUtils.show(repose.message ?: "获取文案失败")
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            } catch (e: Exception) {
                // A thrown error is handled like a non-200 code. mNowPage is left unchanged, so
                // the next load requests the same page again.
                ToastUtils.show("获取文案失败")
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    class Adapter : BaseQuickAdapter<getWeddingCwListBean.Row, BaseViewHolder>(android.R.layout.simple_list_item_1),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: getWeddingCwListBean.Row) {
            holder.setText(android.R.id.text1, item.copywriting)
        }
    }
}
