/*
 * A drop-down filter panel that builds one titled row per entry of mutableMap, in map order. The
 * "颜色" key gets a horizontal row of colour swatches; every other key gets a four-column grid of
 * text chips. Taps write the choice straight into each bean's isSelect flag. Choosing an item in
 * the "用途" row rebuilds fgMutableListOf from posterHomeClassifyDataBean and shows it in the
 * adapter of the "风格" row. Reset and confirm both call getConditionResult, which turns the
 * selected beans into an ordered list, passes it to callback and closes the panel. Several steps
 * address rows by position (children 0 and 1), so the order of entries in the map matters.
 */
package com.h5.hunlihu.poster

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean
import com.h5.hunlihu.databinding.DialogScreenSearchConditionBinding
import com.h5.hunlihu.databinding.ItemVideoHomeRecommondBinding
import com.h5.hunlihu.getThemeColor
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.getScreenWidth
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * The beans in mutableMap are changed in place, so the caller's lists keep the selection after the
 * panel closes, and a reopened panel shows it again.
 */
class CommonSearchConditionDialog(
    context: Context,
    var isHiddenTitle: Boolean,
    var isHaveYtInTheLx: Boolean,

    var posterHomeClassifyDataBean: PosterHomeClassifyDataBean,
    var mutableMap: Map<String, List<VideoAdvancedSearchBean>>,
    var callback: (MutableList<VideoAdvancedSearchBean>) -> Unit,
) :
    PartShadowPopupView(context) {
    /**
     * popupImplView is the view XPopup inflates from getImplLayoutId, so the binding must not be
     * read before onCreate.
     */
    private val bind: DialogScreenSearchConditionBinding by lazy {
        DialogScreenSearchConditionBinding.bind(popupImplView)
    }
    /**
     * This one list instance is cleared and refilled on every submit, and the same instance is
     * handed to callback each time.
     */
    private val mResultList = mutableListOf<VideoAdvancedSearchBean>()
    /**
     * Holds the style options derived from the chosen "用途" item. When filled, it starts with a
     * selected "全部" entry. isFgExsInTheYt and getConditionResult both read it.
     */
    private val fgMutableListOf = mutableListOf<VideoAdvancedSearchBean>()
    var fgInflate = ItemVideoHomeRecommondBinding.inflate(LayoutInflater.from(context))
    /**
     * Starts as a detached adapter. onCreate replaces it with the adapter of the last row whose
     * key contains "风格".
     */
    private var mFgAdapter = Adapter()

    override fun getPopupWidth(): Int = context.getScreenWidth()

    override fun getImplLayoutId(): Int = R.layout.dialog_screen_search_condition

    override fun onCreate() {
        super.onCreate()
        // Only the three listed UI values restyle the buttons. Any other value keeps the
        // backgrounds from the layout.
        when (MyApplication.mIsWhoUI) {
            "mv" -> {
                bind.scDialogSearchConditionEnsure.setBackgroundResource(R.drawable.mv_sure_btn_bg)
                bind.scDialogSearchConditionReset.setBackgroundResource(R.drawable.mv_reset_btn_bg)
                bind.scDialogSearchConditionReset.setTextColor(Color.parseColor("#03D8CE"))
            }
            "inv" -> {
                bind.scDialogSearchConditionEnsure.setBackgroundResource(R.drawable.inv_sure_btn_bg)
                bind.scDialogSearchConditionReset.setBackgroundResource(R.drawable.inv_reset_btn_bg)
                bind.scDialogSearchConditionReset.setTextColor(Color.parseColor("#FF7585"))
            }
            "pos" -> {
                bind.scDialogSearchConditionEnsure.setBackgroundResource(R.drawable.sure_btn_bg)
                bind.scDialogSearchConditionReset.setBackgroundResource(R.drawable.reset_btn_bg)
                bind.scDialogSearchConditionReset.setTextColor(Color.parseColor("#6768D1"))
            }
        }
        val implView = popupImplView
        val params = implView.layoutParams as ViewGroup.MarginLayoutParams
        for (entry in mutableMap) {
            val inflate =
                ItemVideoHomeRecommondBinding.inflate(LayoutInflater.from(context))
            inflate.tvItemItemVideoHomeRecommendTitle.textSize = 13f
            inflate.tvItemItemVideoHomeRecommendSubTitle.visibility = View.GONE
            // The tag lets the chip click handler find which row a tapped item belongs to, by
            // walking up from the item view.
            inflate.root.tag = entry.key
            inflate.root.setBackgroundColor(Color.WHITE)
            inflate.tvItemItemVideoHomeRecommendTitle.text = entry.key
            val scrollView =
               findViewById<ScrollView>(R.id.dialog_screen_scroll_search_condition)
            // The scroll is posted so it runs after layout. It is queued once per entry, so the
            // view ends up scrolled to the bottom.
            scrollView.post { scrollView.fullScroll(ScrollView.FOCUS_DOWN) }
            inflate.tvItemItemVideoHomeRecommendTitle.visibility = VISIBLE
            inflate.tvItemItemVideoHomeRecommendMore.visibility = GONE
            inflate.rvItemVideoHomeRecommend.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The colour row keeps its own selection state in ColorItemBean and mirrors it into
            // originalBean.isSelect, because getConditionResult only reads the original beans.
            if (entry.key == "颜色") {
                // 在这里创建颜色数据并传递给适配器
                val colorList = entry.value.map { bean ->
                    ColorItemBean(
                        colorName = bean.mConditionKey,
                        colorValue = if (bean.mConditionKey == "全部") "#FFFFFF" else bean.mConditionKey,
                        isSelected = bean.isSelect,
                        originalBean = bean
                    )
                }.toMutableList()

                val colorAdapter = object : BaseQuickAdapter<ColorItemBean, BaseViewHolder>(
                    R.layout.mv_search_item_color_selector, colorList!!
                ) {
                    override fun convert(holder: BaseViewHolder, item: ColorItemBean) {
                        val viewColor = holder.getView<ShapeLinearLayout>(R.id.view_color)
                        val ivColorWheel = holder.getView<ShapeImageView>(R.id.iv_color_wheel)
                        // The selection ring is a 4 px stroke in the theme colour; a 0 px white
                        // stroke removes it. For "全部" the ring goes on the wheel image, for other
                        // items on the swatch.
                        if (item.isSelected) {
                            if (item.colorName == "全部") {
                                ivColorWheel.shapeDrawableBuilder.setStrokeColor(Color.parseColor(getThemeColor()))
                                    .setStrokeWidth(4).intoBackground()
                            } else {
                                viewColor.shapeDrawableBuilder.setStrokeColor(Color.parseColor(getThemeColor()))
                                    .setStrokeWidth(4).intoBackground()
                            }
                        } else {
                            if (item.colorName == "全部") {
                                ivColorWheel.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#FFFFFF"))
                                    .setStrokeWidth(0).intoBackground()
                            } else {
                                viewColor.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#FFFFFF"))
                                    .setStrokeWidth(0).intoBackground()
                            }
                        }
                        viewColor.visibility = View.VISIBLE
                        if (item.colorName == "全部") {
                            ivColorWheel.visibility = View.VISIBLE

                            viewColor.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFFFFF"))
                                .intoBackground()

                        } else {
                            ivColorWheel.visibility = View.GONE
                            Log.e("item.colorName--", item.colorName)
                            Log.e("item.colorValue--", item.colorValue!!)

                            // The swatch is painted by parsing colorName itself. A key that
                            // Color.parseColor rejects, such as a plain word, throws
                            // IllegalArgumentException, and the swatch falls back to solid gray.
                            try {
                                viewColor.shapeDrawableBuilder.setSolidColor(Color.parseColor(item.colorName))
                                    .intoBackground()
                            } catch (e: Exception) {
                                viewColor.setBackgroundColor(Color.GRAY) // 如果颜色解析失败，使用灰色作为默认颜色
                            }
                        }

                        // Single selection: every item and its original bean is cleared, then the
                        // tapped one is set. After a tap, exactly one colour bean is selected. The
                        // stroke calls inside the loop only touch the tapped holder's views;
                        // notifyDataSetChanged then rebinds every item so each ring follows
                        // isSelected.
                        holder.itemView.setOnClickListener {
                            // 取消所有选中状态
                            colorList.forEach { 
                                it.isSelected = false
                                it.originalBean.isSelect = false
                                if (item.colorName == "全部") {
                                    ivColorWheel.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#FFFFFF"))
                                        .setStrokeWidth(0).intoBackground()
                                } else {
                                    viewColor.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#FFFFFF"))
                                        .setStrokeWidth(0).intoBackground()
                                }
                            }
                            // 选中当前颜色
                            item.isSelected = true
                            item.originalBean.isSelect = true
                            if (item.colorName == "全部") {
                                ivColorWheel.shapeDrawableBuilder.setStrokeColor(Color.parseColor(getThemeColor()))
                                    .setStrokeWidth(4).intoBackground()
                            } else {
                                viewColor.shapeDrawableBuilder.setStrokeColor(Color.parseColor(getThemeColor()))
                                    .setStrokeWidth(4).intoBackground()
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
                // 使用水平线性布局管理器来实现横向滑动
                val layoutManager = LinearLayoutManager(
                    inflate.rvItemVideoHomeRecommend.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                inflate.rvItemVideoHomeRecommend.layoutManager = layoutManager
                inflate.rvItemVideoHomeRecommend.adapter = colorAdapter
            } else {
                // Each non-colour row gets its own adapter instance over the beans of that map
                // entry.
                val adapter = Adapter()
                if (entry.key.contains("风格")) {
                    // Both "风格" and "场景风格" contain this text, so whichever comes later in the map
                    // becomes the adapter that style options are written into.
                    mFgAdapter = adapter
                }
                with(inflate.rvItemVideoHomeRecommend) {
                    this.adapter = adapter
                    layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
                }
                // Chips in a row are single-select. Other selected chips are cleared with an
                // "isSelect" payload, so only their colours are redrawn. The "用途" rebuild runs
                // only when the tapped chip was not already selected; tapping a selected chip just
                // refreshes it.
                adapter.setOnItemClickListener { _, view, pos ->
                    adapter.data.forEachIndexed { index, bean ->
                        if (bean.isSelect) {
                            if (index != pos) {
                                bean.isSelect = false
                                adapter.notifyItemChanged(index, "isSelect")
                            }
                        } else {
                            if (index == pos) {
                                // Two levels above the item view is expected to be the row root
                                // that received entry.key as its tag.
                                val tag = (view.parent.parent as View).tag
                                if (tag.toString() == "用途") {
                                    // The style row is emptied first, so it stays empty when no
                                    // matching style data is found.
                                    fgMutableListOf.clear()
                                    mFgAdapter.setList(fgMutableListOf)
                                    mFgAdapter.notifyDataSetChanged()
                                    // isHaveFgDataInTheYt refills fgMutableListOf as a side
                                    // effect. When isHiddenTitle is true, short-circuiting skips
                                    // that call, the list stays empty and row 1 is hidden.
                                    if (!isHiddenTitle && isHaveFgDataInTheYt(bean.mConditionKey)) {
                                        bind.llDialogScreenSearchCondition.getChildAt(1).visibility =
                                            VISIBLE
                                        mFgAdapter.addData(fgMutableListOf)
                                    } else {
                                        bind.llDialogScreenSearchCondition.getChildAt(1).visibility =
                                            GONE
                                    }
                                }
                            }
                        }
                    }
                    // Marking the tapped chip after the loop keeps the loop from clearing it. The
                    // payload sends the redraw to the partial convert overload.
                    adapter.getItem(pos).isSelect = true
                    adapter.notifyItemChanged(pos, "isSelect")
                }
                // The row is filled from the caller's own beans, so later taps change those beans
                // directly.
                adapter.addData(entry.value)
            }
            // Rows are appended in map order, so a row's child index equals its entry's position
            // in the map.
            bind.llDialogScreenSearchCondition.addView(inflate.root)
            // When a style entry holds only "全部", there is nothing to choose, so child 1 is
            // hidden. This hides child 1 whatever row sits there, and only once at least two rows
            // exist.
            if (entry.key.contains("风格")) {
                if (bind.llDialogScreenSearchCondition.childCount > 1) {
                    if (entry.value.size == 1 && entry.value.first().mConditionKey == "全部") {
                        bind.llDialogScreenSearchCondition.getChildAt(1).visibility = GONE
                    }
                }
            }
        }
        // With neither flag set, the first two rows are hidden together.
        if (!isHaveYtInTheLx && !isHiddenTitle) {
            bind.llDialogScreenSearchCondition.getChildAt(0).visibility = GONE
            bind.llDialogScreenSearchCondition.getChildAt(1).visibility = GONE
        }
        initClick()
    }

    /**
     * A text-chip adapter. Selected chips take a light fill and an accent text colour matching the
     * active UI theme; unselected chips are light gray with black text.
     */
    class Adapter : BaseQuickAdapter<VideoAdvancedSearchBean, BaseViewHolder>(
        R.layout.item_dialog_gl_screen,
        null
    ) {
        override fun convert(holder: BaseViewHolder, item: VideoAdvancedSearchBean) {
            holder.setText(R.id.tv_item_dialog_screen_title, item.mConditionKey)
            val textView = holder.getView<ShapeTextView>(R.id.tv_item_dialog_screen_title)
            // The cast requires the text view to be the item layout's root. Each chip gets a 15 px
            // bottom margin and a 70 dp width.
            val params = textView.layoutParams as RecyclerView.LayoutParams
            params.setMargins(0, 0, 0, 15)
            params.width = getDp(70f).toInt()
            if (item.isSelect) {
                when (MyApplication.mIsWhoUI) {
                    "mv" -> {
                        textView.shapeDrawableBuilder.setRadius(getDp(15f))
                            .setSolidColor(Color.parseColor("#E4FFFE")).intoBackground()
                        textView.setTextColor(Color.parseColor("#03D8CE"))
                    }
                    "inv" -> {
                        textView.shapeDrawableBuilder.setRadius(getDp(15f))
                            .setSolidColor(Color.parseColor("#FFEEEE")).intoBackground()
                        textView.setTextColor(Color.parseColor("#FF7585"))
                    }
                    else -> {
                        textView.shapeDrawableBuilder.setRadius(getDp(15f))
                            .setSolidColor(Color.parseColor("#EDEFFF")).intoBackground()
                        textView.setTextColor(Color.parseColor("#6768D1"))
                    }
                }
            } else {
                textView.shapeDrawableBuilder.setRadius(getDp(15f))
                    .setSolidColor(Color.parseColor("#F8F8F8")).intoBackground()
                textView.setTextColor(Color.BLACK)
            }
        }

        /**
         * With a payload present, only the fill and text colour are redrawn. The text and layout
         * params from the full bind stay as they are.
         */
        override fun convert(holder: BaseViewHolder, item: VideoAdvancedSearchBean, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                convert(holder, item)
            } else {
                super.convert(holder, item, payloads)
                val textView = holder.getView<ShapeTextView>(R.id.tv_item_dialog_screen_title)
                if (item.isSelect) {
                    when (MyApplication.mIsWhoUI) {
                        "mv" -> {
                            textView.shapeDrawableBuilder.setRadius(getDp(15f))
                                .setSolidColor(Color.parseColor("#E4FFFE")).intoBackground()
                            textView.setTextColor(Color.parseColor("#03D8CE"))
                        }
                        "inv" -> {
                            textView.shapeDrawableBuilder.setRadius(getDp(15f))
                                .setSolidColor(Color.parseColor("#FFEEEE")).intoBackground()
                            textView.setTextColor(Color.parseColor("#FF7585"))
                        }
                        else -> {
                            textView.shapeDrawableBuilder.setRadius(getDp(15f))
                                .setSolidColor(Color.parseColor("#EDEFFF")).intoBackground()
                            textView.setTextColor(Color.parseColor("#6768D1"))
                        }
                    }
                } else {
                    textView.shapeDrawableBuilder.setRadius(getDp(15f))
                        .setSolidColor(Color.parseColor("#F8F8F8")).intoBackground()
                    textView.setTextColor(Color.BLACK)
                }
            }
        }
    }

    /**
     * Finds the first mYt entry whose mName equals the chosen name and whose mYCode is non-empty.
     * It then builds a selected "全部" entry plus one entry for each mFg whose mCode matches,
     * following mYCode order. Example: mYCode [a, b], with mFg X coded a and Y coded b, gives
     * [全部✓, X, Y] and returns true. mYt must be non-null, and so must mFg once a match is found.
     */
    private fun isHaveFgDataInTheYt(currentYtSelectedName: String): Boolean {
        fgMutableListOf.clear()
        posterHomeClassifyDataBean.mYt!!.forEach {
            val mYCode = it.mYCode
            if (currentYtSelectedName == it.mName && mYCode != null && mYCode.isNotEmpty()) {
                fgMutableListOf.add(VideoAdvancedSearchBean("全部", true))
                mYCode.forEach { code ->
                    posterHomeClassifyDataBean.mFg!!.forEach { fgPosterHomeClassifyDataBean ->
                        if (fgPosterHomeClassifyDataBean.mCode == code) {
                            fgMutableListOf.add(VideoAdvancedSearchBean(fgPosterHomeClassifyDataBean.mName.toString(), false))
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Reset puts every row back to its "全部" or "最热" default and submits at once, so it also closes
     * the panel with default conditions.
     */
    private fun initClick() {
        bind.scDialogSearchConditionReset.setClick {
            mutableMap.forEach { map ->
                map.value.forEach {
                    // Rows with neither default end up with nothing selected after reset.
                    it.isSelect = (it.mConditionKey == "全部" || it.mConditionKey == "最热")
                }
            }
            fgMutableListOf.forEach { it.isSelect = (it.mConditionKey == "全部") }
            getConditionResult()
        }
        bind.scDialogSearchConditionEnsure.setClick {
            getConditionResult()
        }
    }

    /**
     * Builds fresh beans instead of passing the row beans out. Result order follows map order,
     * with style options spliced in at index 1, then padding and a size check before the callback
     * runs.
     */
    private fun getConditionResult() {
        mResultList.clear()
        mutableMap.forEach { map ->
            map.value.forEach {
                if (it.isSelect) {
                    val bean = VideoAdvancedSearchBean(isSelect = true)
                    if (it.mConditionKey == "全部" || it.mConditionKey == "最热") {
                        // Default picks are normalised per row: "排序" becomes "最热" and the listed
                        // keys become "全部". For any other key, the when leaves the bean's
                        // constructor value.
                        when (map.key) {
                            "价格" -> bean.mConditionKey = "全部"
                            "排序" -> bean.mConditionKey = "最热"
                            "时长" -> bean.mConditionKey = "全部"
                            "照片" -> bean.mConditionKey = "全部"
                            "版式" -> bean.mConditionKey = "全部"
                            "用途" -> bean.mConditionKey = "全部"
                            "风格" -> bean.mConditionKey = "全部"
                            "颜色" -> bean.mConditionKey = "全部"
                            "场景风格" -> bean.mConditionKey = "全部"
                            else -> {}
                        }
                        // Only an entry with an empty key keeps "最热" through this step.
                        if (it.mConditionKey == "最热" && map.key == "") {
                            bean.mConditionKey = "最热"
                        }
                    } else {
                        bean.mConditionKey = it.mConditionKey
                    }
                    // Once any style option from fgMutableListOf is selected, it replaces the
                    // picks of the "风格" and "场景风格" rows.
                    if (!((map.key == "风格" || map.key == "场景风格") && isFgExsInTheYt())) {  //- 只要风格tab下 显示出了fg，则取风格显示出的为准，忽略 风格下数据
                        mResultList.add(bean)
                    }
                }
            }
        }
        // Each selected option is inserted at index 1, so mResultList must already hold at least
        // one bean here. Index 1 is the slot just after the first row's pick.
        fgMutableListOf.forEach {
            if (it.isSelect) {
                val bean = VideoAdvancedSearchBean(isSelect = true)
                bean.mConditionKey = it.mConditionKey
                mResultList.add(1, bean)
            }
        }
        // A three-item result is padded to four by inserting "全部" at index 1, e.g. [A, B, C]
        // becomes [A, 全部, B, C].
        if (mResultList.size == 3) {
            mResultList.add(1, VideoAdvancedSearchBean(mConditionKey = "全部", isSelect = true))
        }
        // An empty result skips the callback. The "inv" UI accepts only six items and shows a
        // toast otherwise. Either way the panel is dismissed.
        if (mResultList.isNotEmpty()) {
            when (MyApplication.mIsWhoUI) {
                "inv" -> {
                    if (mResultList.size == 6) {
                        callback(mResultList)
                    } else {
                        ToastUtils.show("数据错误--")
                    }
                }
                else -> {
                    callback(mResultList)
                }
            }
        }
        dismiss()
    }

    /**
     * True when any entry of fgMutableListOf is selected; an empty list gives false.
     */
    private fun isFgExsInTheYt(): Boolean {
        fgMutableListOf.forEach {
            if (it.isSelect)
                return true
        }
        return false
    }

    // 颜色选择器数据类
    data class ColorItemBean(
        val colorName: String,
        val colorValue: String?,
        var isSelected: Boolean = false,
        var originalBean: VideoAdvancedSearchBean
    )
}
