/*
 * Draws a ring-shaped spinner with no fixed progress value. startAnimation runs an endless
 * ValueAnimator whose value turns a quarter arc around a grey track. stopAnimation and detaching
 * from the window cancel it. While not running, onDraw paints the whole ring in the progress
 * colour. mIsRunning and mAnimator are shared between the animator callback, the control methods
 * and onDraw.
 */
package com.brivolio.customview.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.brivolio.customview.R

/**
 * 圆形进度条(不确定进度)：startAnimation 后一段圆弧沿圆环转动，stopAnimation 后画满整个圆环表示完成
 */
class CircularProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /**
     * Public vars, but assigning one does not redraw; call invalidate afterwards to see the
     * change.
     */
    var mProgressColor: Int
    var mTrackColor: Int
    var mStrokeWidth: Float
    private var mStartAngle = 0f
    private var mIsRunning = false
    private var mAnimator: ValueAnimator? = null
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val mRect = RectF()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar)
        mProgressColor = typedArray.getColor(R.styleable.CircularProgressBar_cpb_progressColor, Color.parseColor("#FD4365"))
        mTrackColor = typedArray.getColor(R.styleable.CircularProgressBar_cpb_trackColor, Color.parseColor("#EEEEEE"))
        // The default stroke is 4 dp in pixels, e.g. 12 px at density 3.
        mStrokeWidth = typedArray.getDimension(R.styleable.CircularProgressBar_cpb_strokeWidth, 4 * resources.displayMetrics.density)
        typedArray.recycle()
    }

    /**
     * 开始转动，已在转动时不重新开始
     */
    fun startAnimation() {
        if (mIsRunning) return
        mIsRunning = true
        // The value runs 0..360 linearly each second and repeats, so the arc turns one full circle
        // per second.
        mAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                mStartAngle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * 停止转动，画满圆环
     */
    fun stopAnimation() {
        mIsRunning = false
        mAnimator?.cancel()
        mAnimator = null
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAnimator?.cancel()
        mAnimator = null
        mIsRunning = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = mStrokeWidth / 2
        // The ring fits the largest square inside the padding and is centred on the longer axis.
        // E.g. a 200x100 view without padding gives size 100, left 50, top 0.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        // Inset by half the stroke so the thick line stays inside the square and is not cut off at
        // the view edges.
        mRect.set(left + half, top + half, left + size - half, top + size - half)
        mPaint.strokeWidth = mStrokeWidth
        mPaint.color = mTrackColor
        canvas.drawOval(mRect, mPaint)
        mPaint.color = mProgressColor
        if (mIsRunning) {
            // Subtracting 90 moves angle 0 from three o'clock to twelve o'clock, and the arc then
            // sweeps 90 degrees clockwise.
            canvas.drawArc(mRect, mStartAngle - 90, 90f, false, mPaint)
        } else {
            canvas.drawOval(mRect, mPaint)
        }
    }
}
