/*
 * Builds a filter popup from a map of group titles to condition lists. onCreate inflates one
 * titled four-column grid for each map entry, and each grid is backed by its own Adapter holding
 * the map's own condition objects. Taps toggle isSelect on those objects directly, so the map
 * itself is the selection state that reset and confirm later read. Confirm gathers the selected
 * conditions into mResultList, hands the list to callback when it is not empty, and closes the
 * popup. Reset selects only the 全部 entries and redraws every grid.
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
import com.h5.hunlihu.databinding.DialogVideoSearchConditionBinding
import com.h5.hunlihu.databinding.ItemVideoHomeRecommondBinding
import com.h5.hunlihu.invitationCard.bookSearch.bean.InvitationSearchCondition
import com.hjq.shape.view.ShapeTextView
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.getScreenWidth
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * @Dec 筛选条件弹窗
 */
class InvitationSearchConditionDialog(
    context: Context,
    var mutableMap: MutableMap<String, MutableList<InvitationSearchCondition>>,
    var callback: (MutableList<InvitationSearchCondition>) -> Unit
) : PartShadowPopupView(context) {
    /**
     * Binds lazily to popupImplView, so it must first be read in onCreate or later, once the impl
     * layout has been inflated.
     */
    private val bind by lazy { DialogVideoSearchConditionBinding.bind(popupImplView) }
    /**
     * The callback receives this same list instance, which is cleared on the next reset or
     * confirm, so a receiver that keeps the reference sees it change.
     */
    private val mResultList = mutableListOf<InvitationSearchCondition>()

    /**
     * Popup width is 80% of the screen width, for example 1080 px becomes 864 px.
     */
    override fun getPopupWidth(): Int {
        return (context.getScreenWidth() * 0.8).toInt()
    }

    /**
     * Caps the width at the full screen width, so the 80% width above stays under the cap.
     */
    override fun getMaxWidth(): Int {
        return context.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        bind.frameLayout4.setBackgroundResource(R.drawable.invitation_search_condition_ic)
        (popupContentView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 80f.dp.toInt()
        bind.tvDialogVideoSearchConditionBack.setClick { dismiss() }
        // Map iteration order sets the order in which the group sections are stacked in the popup.
        mutableMap.forEach {
            // Inflated without a parent; addView below attaches it with the LinearLayout's default
            // layout params.
            ItemVideoHomeRecommondBinding.inflate(LayoutInflater.from(context)).apply {
                root.setBackgroundColor(Color.WHITE)
                tvItemItemVideoHomeRecommendTitle.text = it.key
                tvItemItemVideoHomeRecommendMore.visibility = View.GONE
                rvItemVideoHomeRecommend.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val adapter = Adapter()
                rvItemVideoHomeRecommend.adapter = adapter
                // Four columns stacked vertically, so a group of 6 conditions fills two rows (4 +
                // 2).
                rvItemVideoHomeRecommend.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
                // Keeps at most one selection per group. With A selected, tapping B clears A and
                // selects B. Tapping an already selected item deselects it, leaving the group with
                // no selection. Each change is redrawn through the "isSelect" payload path.
                adapter.setOnItemClickListener { _, _, position ->
                    adapter.data.forEachIndexed { index, item ->
                        if (item.isSelect && index != position) {
                            item.isSelect = false
                            adapter.notifyItemChanged(index, "isSelect")
                        }
                    }
                    adapter.getItem(position).apply {
                        this.isSelect = !this.isSelect
                    }
                    adapter.notifyItemChanged(position, "isSelect")
                }
                // The adapter holds the same condition objects as the map, so taps change the
                // map's isSelect flags directly.
                adapter.addData(it.value)
                bind.llDialogVideoSearchCondition.addView(root)
            }
        }
        initClick()
    }

    private fun initClick() {
        // Selects exactly the entries whose key is 全部 in every group and clears the rest. The
        // callback is not invoked.
        bind.tvDialogVideoSearchConditionReset.setClick {
            mutableMap.forEach {
                it.value.forEach { its ->
                    its.isSelect = its.mConditionKey == "全部"
                }
            }
            // Assumes each child of the container is a LinearLayout whose direct children include
            // the RecyclerView. A different root type would fail the cast, and a nested grid would
            // not be refreshed.
            bind.llDialogVideoSearchCondition.forEach {
                (it as LinearLayout).forEach { its ->
                    if (its is RecyclerView) {
                        (its.adapter!!).notifyDataSetChanged()
                    }
                }
            }
            mResultList.clear()
        }
        bind.tvDialogVideoSearchConditionEnsure.setClick {
            getConditionResult()
        }
    }

    /**
     * Reads selections from mutableMap rather than from the adapters; both refer to the same
     * objects.
     */
    private fun getConditionResult() {
        // 清除列表
        mResultList.clear()
        // 获取结果
        mutableMap.forEach {
            it.value.forEach { its ->
                if (its.isSelect) {
                    // A fresh object is emitted, so changes the receiver makes do not affect the
                    // grid items.
                    val select = InvitationSearchCondition(isSelect = true)
                    // A selected 全部 entry is renamed per group, so the six known group titles give
                    // 全部01 through 全部06 in the order listed.
                    if (its.mConditionKey == "全部") {
                        when (it.key) {
                            "场景类型" -> {
                                select.mConditionKey = "全部01"
                            }
                            "场景用途" -> {
                                select.mConditionKey = "全部02"
                            }
                            "场景风格" -> {
                                select.mConditionKey = "全部03"
                            }
                            "按热度筛选" -> {
                                select.mConditionKey = "全部04"
                            }
                            "照片张数" -> {
                                select.mConditionKey = "全部05"
                            }
                            "价格" -> {
                                select.mConditionKey = "全部06"
                            }
                        }
                    } else {
                        select.mConditionKey = its.mConditionKey
                    }
                    mResultList.add(select)
                }
            }
        }
        // When no group has a selection, the callback is skipped, but the popup still closes.
        if (mResultList.isNotEmpty()) {
            callback(mResultList)
        }
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.dialog_video_search_condition

    /**
     * Renders one condition as a pill that is filled pink when selected and light grey otherwise.
     */
    class Adapter : BaseQuickAdapter<InvitationSearchCondition, BaseViewHolder>(R.layout.item_dialog_gl_template) {
        override fun convert(holder: BaseViewHolder, item: InvitationSearchCondition) {
            holder.setText(R.id.tv_item_dialog_template_title, item.mConditionKey)
            val its = holder.getView<ShapeTextView>(R.id.tv_item_dialog_template_title)
            (its.layoutParams as RecyclerView.LayoutParams).setMargins(0, 0, 0, 15)
            its.layoutParams.width = 65f.dp.toInt()
            if (item.isSelect) {
                its.shapeDrawableBuilder.apply {
                    setRadius(15f.dp)
                    setSolidColor(Color.parseColor("#F793A2"))
                    intoBackground()
                }
                its.setTextColor(Color.WHITE)
            } else {
                its.shapeDrawableBuilder.apply {
                    setRadius(15f.dp)
                    setSolidColor(Color.parseColor("#F8F8F8"))
                    intoBackground()
                }
                its.setTextColor(Color.parseColor("#999999"))
            }
        }

        /**
         * With a payload, only the background and text colour are redrawn. The text and size set
         * by the full convert are left as they are.
         */
        override fun convert(holder: BaseViewHolder, item: InvitationSearchCondition, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                convert(holder, item)
            } else {
                super.convert(holder, item, payloads)
                val its = holder.getView<ShapeTextView>(R.id.tv_item_dialog_template_title)
                if (item.isSelect) {
                    its.shapeDrawableBuilder.apply {
                        setRadius(15f.dp)
                        setSolidColor(Color.parseColor("#F793A2"))
                        intoBackground()
                    }
                    its.setTextColor(Color.WHITE)
                } else {
                    its.shapeDrawableBuilder.apply {
                        setRadius(15f.dp)
                        setSolidColor(Color.parseColor("#F8F8F8"))
                        intoBackground()
                    }
                    its.setTextColor(Color.parseColor("#999999"))
                }
            }
        }
    }
}
