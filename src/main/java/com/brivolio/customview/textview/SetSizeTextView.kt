package com.brivolio.customview.textview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.brivolio.customview.R

/**
 * 可设置 drawable 大小的TextView：四个方向的 drawable 都按 sstv_drawableWidth / sstv_drawableHeight 显示，
 * 未设置的一边用 drawable 自身的大小
 */
class SetSizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var mDrawableWidth: Int = 0
    var mDrawableHeight: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetSizeTextView)
        mDrawableWidth = typedArray.getDimensionPixelSize(R.styleable.SetSizeTextView_sstv_drawableWidth, 0)
        mDrawableHeight = typedArray.getDimensionPixelSize(R.styleable.SetSizeTextView_sstv_drawableHeight, 0)
        typedArray.recycle()
        val (start, top, end, bottom) = compoundDrawablesRelative
        setCompoundDrawablesRelative(start, top, end, bottom)
    }

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawablesRelative(resize(start), resize(top), resize(end), resize(bottom))
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawables(resize(left), resize(top), resize(right), resize(bottom))
    }

    private fun resize(drawable: Drawable?): Drawable? {
        // The fields are still 0 while the super constructor sets the drawables from the layout,
        // so those get their own size first and are resized at the end of init.
        drawable?.setBounds(
            0,
            0,
            if (mDrawableWidth > 0) mDrawableWidth else drawable.intrinsicWidth,
            if (mDrawableHeight > 0) mDrawableHeight else drawable.intrinsicHeight
        )
        return drawable
    }
}
