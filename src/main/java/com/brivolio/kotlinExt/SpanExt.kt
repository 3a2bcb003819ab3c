package com.brivolio.kotlinExt

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View

/*
 * In each span helper the range runs from range.first to range.last, with range.last excluded,
 * so "《协议》" at indices 3..6 is covered by 3..7. Spans already on the receiver are kept, so the
 * helpers can be chained.
 */

/**
 * 给 range 内的文字设置颜色
 */
fun CharSequence.toColorSpan(range: IntRange, colorInt: Int): SpannableString {
    return SpannableString(this).apply {
        setSpan(ForegroundColorSpan(colorInt), range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * 给 range 内的文字设置大小，isSp 为 true 时 size 按 sp 换算，否则为 px
 */
fun CharSequence.toAbsoluteSizeSpan(range: IntRange, size: Int, isSp: Boolean = true): SpannableString {
    val sizePx = if (isSp) {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            size.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    } else {
        size
    }
    return SpannableString(this).apply {
        setSpan(AbsoluteSizeSpan(sizePx), range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * 给 range 内的文字设置颜色和点击事件，TextView 需要设置 LinkMovementMethod 才能响应点击
 * @param isUnderlineText 是否显示下划线
 */
fun CharSequence.toClickSpan(
    range: IntRange,
    color: Int,
    isUnderlineText: Boolean = true,
    click: () -> Unit
): SpannableString {
    return SpannableString(this).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                click.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = isUnderlineText
            }
        }, range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
