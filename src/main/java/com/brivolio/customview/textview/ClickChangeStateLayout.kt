/*
 * A LinearLayout whose children act as a single-choice group. selectPosition goes through the
 * shared selectChildAt helper, which marks the child at that index and clears every other child.
 * It uses the custom state for ClickChangeStateTextView and isSelected for any other view.
 */
package com.brivolio.customview.textview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed

/**
 * 子View可切换选中状态的LinearLayout，例如顶部或底部的标签栏：selectPosition 选中一个子View，其余的取消选中
 */
open class ClickChangeStateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * 选中第 position 个子View，其余子View取消选中
     */
    fun selectPosition(position: Int) {
        selectChildAt(position)
    }

    /**
     * 改了子View各状态的颜色或drawable之后调用，按子View当前的状态重新显示
     */
    fun updateAllDrawable() {
        // Setting each text child to its current state makes it run its style block again. Other
        // children are skipped.
        forEach { child ->
            if (child is ClickChangeStateTextView) {
                child.setSelect(child.isSelect())
            }
        }
    }
}

/**
 * 选中第 position 个子View，其余取消选中：ClickChangeStateTextView 用 setSelect，其他View用 isSelected
 */
internal fun ViewGroup.selectChildAt(position: Int) {
    // A position outside the child range leaves every child unselected.
    forEachIndexed { index, child ->
        if (child is ClickChangeStateTextView) {
            child.setSelect(index == position)
        } else {
            child.isSelected = index == position
        }
    }
}
