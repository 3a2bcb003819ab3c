package com.brivolio.customview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 嵌套在 ScrollView 里的 RecyclerView：高度为 wrap_content 时显示全部条目，竖直方向不自己滚动，
 * 交给外层滚动；横向的列表照常横向滑动
 */
class MyRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    init {
        isNestedScrollingEnabled = false
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // An exact height is kept. Otherwise the list may grow as tall as all its rows, so a
        // parent ScrollView scrolls them instead of the list.
        val expandSpec = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
            heightSpec
        } else {
            MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, expandSpec)
    }
}
