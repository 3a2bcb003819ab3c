/*
 * Defines a text view that switches between a normal and a clicked look: text size in pixels, text
 * colour, top compound drawable, an optional bottom line and fake bold. The constructor reads
 * every style value from XML attributes once, then applies the initial state through setSelect.
 * setSelect is the single entry point for state changes: it runs changeClickStatue or
 * changeNormalStatue, then records the flag that isSelect reports. Changing a public field later
 * takes effect only on the next setSelect call.
 */
package com.brivolio.customview.textview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import com.brivolio.customview.R

/**
 * 可点击改变状态的TextView,实现不同状态文字大小颜色不同，上方drawable也不相同
 * **/
public class ClickChangeStyleTextView @JvmOverloads constructor(context: Context,attrs: AttributeSet?=null)
    :ClickChangeStateTextView(context,attrs) {
    //普通状态的文字颜色
    var mNormalColor: Int = 0
    /**
     * Read as a float dimension but applied truncated to whole pixels, e.g. 15.7 becomes 15.
     */
    var mDrawablePadding: Float = 0f//文字和drawable间距
    var mClickColor: Int = 0//点击颜色
    var mClickDrawable: Drawable? = null//点击的drawable
    var mNormalDrawable: Drawable? = null//普通drawable
    var mNormalSize: Int = 0
    var mClickSize: Int = 0
    /**
     * Drawn below the text only in the clicked state; whether it is set also changes the normal
     * state's padding.
     */
    var mBottomLine: Drawable? = null//底部线条
    var mNeedBold: Boolean = true//点击需要加粗
    /**
     * Declared above init, so its initializer runs first and does not overwrite the value init
     * sets through setSelect.
     */
    private var isSelect = false

    override fun isSelect(): Boolean {
        return this.isSelect
    }

    override fun setSelect(select: Boolean) {
        if (select) {
            changeClickStatue()
        } else {
            changeNormalStatue()
        }
        isSelect = select
    }

    init {
        // Each drawable gets bounds from its intrinsic size, because setCompoundDrawables draws
        // with the bounds a drawable already has.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickChangeStyleTextView)
        //正常颜色
        mNormalColor = typedArray.getColor(R.styleable.ClickChangeStyleTextView_normalColor,Color.parseColor("#999999"))
        //文字和drawable间距
        mDrawablePadding = typedArray.getDimension(R.styleable.ClickChangeStyleTextView_android_drawablePadding,15f)
        //点击颜色
        mClickColor = typedArray.getColor(R.styleable.ClickChangeStyleTextView_clickColor, Color.parseColor("#FD4365"))
        //点击顶部drawable
        mClickDrawable = typedArray.getDrawable(R.styleable.ClickChangeStyleTextView_clickDrawable)?.apply { setBounds(0,0,intrinsicWidth,intrinsicHeight) }
        //正常顶部drawable
        mNormalDrawable = typedArray.getDrawable(R.styleable.ClickChangeStyleTextView_normalDrawable)?.apply { setBounds(0,0,intrinsicWidth,intrinsicHeight) }
        //正常字体大小
        mNormalSize = typedArray.getDimensionPixelSize(R.styleable.ClickChangeStyleTextView_normalSize,45)
        //点击字体大小
        mClickSize = typedArray.getDimensionPixelSize(R.styleable.ClickChangeStyleTextView_clickSize,55)
        //底部线条
        mBottomLine = typedArray.getDrawable(R.styleable.ClickChangeStyleTextView_bottomDrawable)?.apply { setBounds(0,0,intrinsicWidth,intrinsicHeight) }
        //点击加粗
        mNeedBold = typedArray.getBoolean(R.styleable.ClickChangeStyleTextView_needBold,true)
        //默认选中状态
        setSelect(typedArray.getBoolean(R.styleable.ClickChangeStyleTextView_isSelect,false))
        // setSelect above runs only after every field is read, because both style methods use
        // those fields.
        typedArray.recycle()
    }

    private fun changeNormalStatue() {
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalSize.toFloat())
        this.setTextColor(mNormalColor)
        // Passing null in the bottom slot removes a bottom line left by the clicked state.
        setCompoundDrawables(null, mNormalDrawable, null, null)
        if (mBottomLine == null) {
            // Without a bottom line the normal state uses the configured padding; with one it uses
            // a fixed 8 px, while the clicked state always uses the configured value.
            compoundDrawablePadding = mDrawablePadding.toInt()
        } else {
            compoundDrawablePadding = 8
        }
        paint.isFakeBoldText = false
    }

    private fun changeClickStatue() {
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mClickSize.toFloat())
        this.setTextColor(mClickColor)
        setCompoundDrawables(null, mClickDrawable, null, mBottomLine)
        compoundDrawablePadding = mDrawablePadding.toInt()
        paint.isFakeBoldText = mNeedBold
    }
}
