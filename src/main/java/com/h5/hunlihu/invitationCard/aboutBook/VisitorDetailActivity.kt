/*
 * Lists one visitor's viewing records using data that other code leaves in MyApplication's static
 * fields. initData copies clickVisitRecordDetail into the adapter, or an empty list when it is
 * null, and the empty layout covers the zero-record case. Each row shows the same visitor name and
 * avatar from clickVisitName and clickVisitImgUrl, plus its own stay time and visit time. Those
 * fields must be set before this screen starts.
 */
package com.h5.hunlihu.invitationCard.aboutBook

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.databinding.CommRecycleViewBinding
import com.h5.hunlihu.invitationCard.aboutBook.bean.getLookBookVisitorList
import com.hjq.bar.OnTitleBarListener

/**
 * 一位访客每次查看请柬的记录。访客的昵称、头像和记录由 LookBookVisitorFragment 放在
 * MyApplication.clickVisitName / clickVisitImgUrl / clickVisitRecordDetail 里
 */
class VisitorDetailActivity : MyBaseActivity<MyBaseViewModel, CommRecycleViewBinding>() {

    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }

    override fun initView() {
        mViewBinding.barCommRecycleTitle.title = "访客详情"
        mViewBinding.rvComm.adapter = mAdapter
        mViewBinding.rvComm.layoutManager = LinearLayoutManager(mContext)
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

    override fun initData() {
        val records = MyApplication.clickVisitRecordDetail ?: emptyList()
        // 第1次查看排在最上面
        mAdapter.setNewInstance(records.toMutableList())
    }

    override fun restoreData() {
    }

    class Adapter :
        BaseQuickAdapter<getLookBookVisitorList.Row.VisitDetail, BaseViewHolder>(R.layout.item_visitor_detail) {

        override fun convert(holder: BaseViewHolder, item: getLookBookVisitorList.Row.VisitDetail) {
            // A null visitor name shows as empty text in both the nickname and the sentence below.
            val name = MyApplication.clickVisitName ?: ""
            // Both image views load the same avatar URL, and a failed load shows the launcher
            // icon.
            holder.getView<ImageView>(R.id.headImg).load(MyApplication.clickVisitImgUrl) {
                error(R.mipmap.ic_launcher)
            }
            holder.getView<ImageView>(R.id.iv_look_visitor_detail_small_headImg)
                .load(MyApplication.clickVisitImgUrl) {
                    error(R.mipmap.ic_launcher)
                }
            // The count comes from layoutPosition, so row order alone decides the number: the
            // first row reads 第1次查看 and the third reads 第3次查看.
            holder.setText(R.id.iv_look_visitor_detail_small_nick_name, name)
                .setText(R.id.iv_look_visitor_detail_tg, "第${holder.layoutPosition + 1}次查看")
                .setText(R.id.tv_item_title, "${name}查看了您的请柬")
                .setText(R.id.tv_item_sub_title, "停留${item.mStayTime}秒")
                .setText(R.id.tv_item_time, item.mVisitTime)
        }
    }
}
