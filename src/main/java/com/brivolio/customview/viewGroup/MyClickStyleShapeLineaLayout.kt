/*
 * A ShapeLinearLayout that lets callers select one child by index, while the rest are deselected.
 */
package com.brivolio.customview.viewGroup

import android.content.Context
import android.util.AttributeSet
import com.brivolio.customview.textview.selectChildAt
import com.hjq.shape.layout.ShapeLinearLayout

/**
 * 带形状背景(圆角、描边等，见 ShapeLinearLayout)的标签栏：selectPosition 选中一个子View，其余的取消选中
 */
class MyClickStyleShapeLineaLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ShapeLinearLayout(context, attrs) {

    /**
     * 选中第 position 个子View，其余子View取消选中
     */
    fun selectPosition(position: Int) {
        // The work is done by the shared selectChildAt extension, so this layout keeps no
        // selection state of its own.
        selectChildAt(position)
    }
}
