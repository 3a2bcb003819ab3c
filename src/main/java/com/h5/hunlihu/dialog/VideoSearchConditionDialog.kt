/*
 * Side filter panel built from mutableMap: each entry becomes a titled section whose RecyclerView
 * lists that group's VideoAdvancedSearchBean items in four columns. Selection is kept in each
 * bean's isSelect, so the caller's beans are changed directly and keep their state after the panel
 * closes. Reset selects only the items keyed "全部" and repaints every section. Confirm collects one
 * new bean per selected item into mResultList, renaming "全部" by group title. It passes the list to
 * callback when the list is not empty and then dismisses.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean
import com.h5.hunlihu.databinding.DialogVideoSearchConditionBinding
import com.h5.hunlihu.databinding.ItemVideoHomeRecommondBinding
import com.hjq.shape.view.ShapeTextView
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.getScreenWidth
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * 视频搜索结果页的侧边筛选：每组单选，确认后把选中的条件交给回调
 * 各组的"全部"改成"全部01".."全部05"（场景类型、时长、照片、版式、按热度筛选），
 * VideoAdvancedSearchBean.initSearchKey 据此只清空对应的那一项
 */
class VideoSearchConditionDialog(
    context: Context,
    var mutableMap: MutableMap<String, List<VideoAdvancedSearchBean>>,
    var callback: (MutableList<VideoAdvancedSearchBean>) -> Unit
) : PartShadowPopupView(context) {

    private val bind by lazy { DialogVideoSearchConditionBinding.bind(popupImplView) }
    /**
     * The same list instance goes to callback on every confirm, so a caller that keeps it will see
     * it cleared by a later reset or confirm.
     */
    private val mResultList = mutableListOf<VideoAdvancedSearchBean>()

    /**
     * The panel takes 80% of the screen width, for example 864px on a 1080px screen.
     */
    override fun getPopupWidth(): Int {
        return (context.getScreenWidth() * 0.8).toInt()
    }

    override fun getMaxWidth(): Int {
        return context.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        bind.frameLayout4.setBackgroundResource(R.drawable.invitation_search_condition_ic)
        (popupContentView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 80f.dp.toInt()
        bind.tvDialogVideoSearchConditionBack.setClick { dismiss() }
        mutableMap.forEach {
            ItemVideoHomeRecommondBinding.inflate(LayoutInflater.from(context)).apply {
                root.setBackgroundColor(Color.WHITE)
                tvItemItemVideoHomeRecommendTitle.text = it.key
                tvItemItemVideoHomeRecommendMore.visibility = View.GONE
                // WRAP_CONTENT lets each section grow to fit all its items.
                rvItemVideoHomeRecommend.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val adapter = Adapter()
                rvItemVideoHomeRecommend.adapter = adapter
                rvItemVideoHomeRecommend.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
                // 组内单选：先清掉其他选中项，再切换所点的一项
                adapter.setOnItemClickListener { _, _, position ->
                    adapter.data.forEachIndexed { index, item ->
                        if (item.isSelect && index != position) {
                            item.isSelect = false
                            // The "isSelect" payload sends the bind to the payload overload of
                            // convert, which only repaints colors.
                            adapter.notifyItemChanged(index, "isSelect")
                        }
                    }
                    adapter.getItem(position).apply {
                        // Because this toggles, tapping the selected item clears it and leaves the
                        // group with no selection, and that group then adds nothing to the result.
                        this.isSelect = !this.isSelect
                    }
                    adapter.notifyItemChanged(position, "isSelect")
                }
                // The adapter holds the map's own bean objects, so isSelect changes write through
                // to mutableMap.
                adapter.addData(it.value)
                bind.llDialogVideoSearchCondition.addView(root)
            }
        }
        initClick()
    }

    private fun initClick() {
        bind.tvDialogVideoSearchConditionReset.setClick {
            // Sets isSelect true only on items whose key is exactly "全部" and false on every other
            // item.
            mutableMap.forEach {
                it.value.forEach { its ->
                    its.isSelect = its.mConditionKey == "全部"
                }
            }
            // The cast requires every added section root to be a LinearLayout; each RecyclerView
            // inside gets a full rebind to show the reset flags.
            bind.llDialogVideoSearchCondition.forEach {
                (it as LinearLayout).forEach { its ->
                    if (its is RecyclerView) {
                        (its.adapter!!).notifyDataSetChanged()
                    }
                }
            }
            // Reset does not call callback; the caller hears nothing until confirm.
            mResultList.clear()
        }
        bind.tvDialogVideoSearchConditionEnsure.setClick {
            getConditionResult()
        }
    }

    private fun getConditionResult() {
        mResultList.clear()
        mutableMap.forEach {
            it.value.forEach { its ->
                if (its.isSelect) {
                    // A new bean is sent rather than the shown one, carrying only isSelect and the
                    // key.
                    val select = VideoAdvancedSearchBean(isSelect = true)
                    if (its.mConditionKey == "全部") {
                        // Example: a selected "全部" in the "时长" group is sent as "全部02". A group
                        // title other than these five leaves the new bean's default key.
                        when (it.key) {
                            "场景类型" -> select.mConditionKey = "全部01"
                            "时长" -> select.mConditionKey = "全部02"
                            "照片" -> select.mConditionKey = "全部03"
                            "版式" -> select.mConditionKey = "全部04"
                            "按热度筛选" -> select.mConditionKey = "全部05"
                        }
                    } else {
                        select.mConditionKey = its.mConditionKey
                    }
                    mResultList.add(select)
                }
            }
        }
        // With nothing selected callback is skipped, but the panel still closes.
        if (mResultList.isNotEmpty()) {
            callback(mResultList)
        }
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.dialog_video_search_condition

    class Adapter : BaseQuickAdapter<VideoAdvancedSearchBean, BaseViewHolder>(R.layout.item_dialog_gl_template) {
        override fun convert(holder: BaseViewHolder, item: VideoAdvancedSearchBean) {
            holder.setText(R.id.tv_item_dialog_template_title, item.mConditionKey)
            val its = holder.getView<ShapeTextView>(R.id.tv_item_dialog_template_title)
            (its.layoutParams as RecyclerView.LayoutParams).setMargins(0, 0, 0, 15)
            its.layoutParams.width = 65f.dp.toInt()
            paintSelect(its, item.isSelect)
        }

        /**
         * Empty payloads mean a full bind. With payloads, the base payload bind runs and then only
         * the colors are redrawn, skipping the text and size setup.
         */
        override fun convert(holder: BaseViewHolder, item: VideoAdvancedSearchBean, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                convert(holder, item)
            } else {
                super.convert(holder, item, payloads)
                paintSelect(holder.getView(R.id.tv_item_dialog_template_title), item.isSelect)
            }
        }

        /**
         * Rebuilds the 15dp rounded background on every call: pink fill with white text when
         * selected, light grey fill with grey text otherwise.
         */
        private fun paintSelect(its: ShapeTextView, isSelect: Boolean) {
            its.shapeDrawableBuilder.apply {
                setRadius(15f.dp)
                setSolidColor(Color.parseColor(if (isSelect) "#F793A2" else "#F8F8F8"))
                intoBackground()
            }
            its.setTextColor(if (isSelect) Color.WHITE else Color.parseColor("#999999"))
        }
    }
}
