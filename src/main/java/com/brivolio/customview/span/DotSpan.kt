/*
 * Replaces a run of text with a drawable dot. getSize reserves exactly the drawable's bounds
 * width. draw moves the canvas to the run's x and the line's vertical centre, then draws the
 * drawable at its own bounds.
 */
package com.brivolio.customview.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * 用圆点(drawable)替换文字，圆点在行内竖直居中。drawable 需要先设置好 bounds
 */
class DotSpan(private val mDotDrawable: Drawable) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Leaves fm untouched, so the line height comes from the text, not from the dot.
        return mDotDrawable.bounds.width()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.save()
        // Centred between the line's top and bottom, so the dot sits level with the text.
        val transY = (top + bottom - mDotDrawable.bounds.height()) / 2f
        canvas.translate(x, transY)
        mDotDrawable.draw(canvas)
        canvas.restore()
    }
}
