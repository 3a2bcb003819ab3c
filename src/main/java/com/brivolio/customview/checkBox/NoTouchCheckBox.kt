package com.brivolio.customview.checkBox

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * 不响应触摸的CheckBox：选中状态只由代码设置(例如列表条目的点击)，触摸交给父布局
 */
class NoTouchCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatCheckBox(context, attrs) {

    init {
        isClickable = false
        isFocusable = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false lets the touch fall through to the parent, which handles the click.
        return false
    }
}
