/*
 * Draws a track with a highlighted range between two round thumbs and a vertical marker for the
 * current position. All three are kept as 0..1 fractions of the track. On ACTION_DOWN a touch
 * picks a thumb or the marker, and moveTo then updates that fraction on each event and reports it
 * through the matching callback. The notification and refresh methods turn milliseconds into
 * fractions through mDuration and do nothing while it is 0 or less. Every path that moves a thumb
 * keeps mLeft strictly below mRight.
 */
package com.brivolio.customview.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 音乐裁剪用的区间滑块：左右两个手柄选出区间，中间一条竖线表示当前播放位置。
 * 回调里的位置都是 0..1 的比例（乘以总时长得到毫秒）
 */
class RangSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val density = resources.displayMetrics.density
    /**
     * 8 dp in pixels. The measured height, the track inset and the touch area are all derived from
     * it.
     */
    private val mThumbRadius = 8 * density
    private val mTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#DDDDDD") }
    private val mRangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FD4365") }
    private val mThumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#333333") }
    private val mPositionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4FC8D6")
        strokeWidth = 2 * density
    }

    /** 总时长(毫秒) */
    private var mDuration = 0
    /**
     * Thumb positions as fractions of the track, not milliseconds, starting at the full range
     * 0..1.
     */
    private var mLeft = 0f
    private var mRight = 1f
    private var mPosition = 0f

    /** 0 未拖动，1 拖左手柄，2 拖右手柄，3 拖播放位置 */
    private var mDragging = 0

    private var mLeftCallBack: ((Float) -> Unit)? = null
    private var mRightCallBack: ((Float) -> Unit)? = null
    private var mPositionCallBack: ((Float) -> Unit)? = null

    fun setMLeftCallBack(callBack: (Float) -> Unit) {
        mLeftCallBack = callBack
    }

    fun setMRightCallBack(callBack: (Float) -> Unit) {
        mRightCallBack = callBack
    }

    fun setMPositionCallBack(callBack: (Float) -> Unit) {
        mPositionCallBack = callBack
    }

    /**
     * Does not rescale the fractions. The thumbs keep their place on the track and now stand for
     * different milliseconds.
     */
    fun setDuration(duration: Int) {
        mDuration = duration
        invalidate()
    }

    /**
     * 把播放位置移到 [position] 毫秒处
     */
    fun refreshNowPosition(position: Int) {
        if (mDuration > 0) {
            // E.g. 15000 ms of 60000 ms gives 0.25. Times past either end pin the marker to that
            // end, and the marker is not held inside the selected range here.
            mPosition = (position.toFloat() / mDuration).coerceIn(0f, 1f)
            invalidate()
        }
    }

    /**
     * 把左手柄移到 [start] 毫秒处，不在总时长内或不在右手柄之前时不移动并返回 false
     */
    fun notificationStartPosition(start: Int): Boolean {
        if (mDuration <= 0) return false
        val fraction = start.toFloat() / mDuration
        // Rejects a start at or past the right thumb. E.g. with mRight 0.5 of 60000 ms, any start
        // from 30000 ms returns false. An accepted value still fires the left callback, even
        // though it came from code.
        if (fraction < 0f || fraction >= mRight) return false
        mLeft = fraction
        mLeftCallBack?.invoke(mLeft)
        invalidate()
        return true
    }

    /**
     * 把右手柄移到 [end] 毫秒处，不在总时长内或不在左手柄之后时不移动并返回 false
     */
    fun notificationEndPosition(end: Int): Boolean {
        if (mDuration <= 0) return false
        val fraction = end.toFloat() / mDuration
        // Same check mirrored: an end at or before the left thumb, or past the duration, returns
        // false and changes nothing.
        if (fraction > 1f || fraction <= mLeft) return false
        mRight = fraction
        mRightCallBack?.invoke(mRight)
        invalidate()
        return true
    }

    private val trackStart get() = paddingLeft + mThumbRadius
    /**
     * Length between the thumb centres at the two ends. It is never below 1, so fractionOf cannot
     * divide by zero when the view is narrower than two thumbs.
     */
    private val trackWidth get() = (width - paddingLeft - paddingRight - 2 * mThumbRadius).coerceAtLeast(1f)

    /**
     * xOf and fractionOf are inverses over the track. E.g. width 300 px, no padding, radius 24 px:
     * trackStart 24, trackWidth 252, so 0.5 maps to x 150.
     */
    private fun xOf(fraction: Float) = trackStart + fraction * trackWidth

    private fun fractionOf(x: Float) = ((x - trackStart) / trackWidth).coerceIn(0f, 1f)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for four thumb radii plus vertical padding, limited by the parent's spec. The width
        // just takes the spec size.
        val height = resolveSize((mThumbRadius * 4).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        val half = 2 * density
        canvas.drawRect(trackStart, cy - half, trackStart + trackWidth, cy + half, mTrackPaint)
        canvas.drawRect(xOf(mLeft), cy - half, xOf(mRight), cy + half, mRangePaint)
        // The marker reaches 1.5 radii above and below the centre line, so it stands taller than
        // the thumbs.
        canvas.drawLine(xOf(mPosition), cy - mThumbRadius * 1.5f, xOf(mPosition), cy + mThumbRadius * 1.5f, mPositionPaint)
        canvas.drawCircle(xOf(mLeft), cy, mThumbRadius, mThumbPaint)
        canvas.drawCircle(xOf(mRight), cy, mThumbRadius, mThumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val fraction = fractionOf(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Each thumb accepts touches within two radii of its centre. The left thumb is
                // tested first, so where the two areas overlap the left one wins. A touch inside
                // the range but away from both thumbs drags the marker.
                val touch = mThumbRadius * 2
                mDragging = when {
                    Math.abs(event.x - xOf(mLeft)) <= touch -> 1
                    Math.abs(event.x - xOf(mRight)) <= touch -> 2
                    fraction > mLeft && fraction < mRight -> 3
                    else -> 0
                }
                // A touch outside both thumbs and the range returns false, so the rest of the
                // gesture goes to other views.
                if (mDragging == 0) return false
                // Stops a scrolling parent from taking over once a drag has begun.
                parent?.requestDisallowInterceptTouchEvent(true)
                moveTo(fraction)
            }
            MotionEvent.ACTION_MOVE -> moveTo(fraction)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The last event also moves the selection. Clearing mDragging then makes later
                // moves without a new down do nothing but redraw. performClick runs on cancel as
                // well as on up.
                moveTo(fraction)
                mDragging = 0
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /**
     * Moves only the item chosen on down. A thumb that would meet or cross the other stays put,
     * e.g. dragging the left thumb to 0.7 with mRight 0.6. A thumb that passes the marker pushes
     * it along without calling the position callback.
     */
    private fun moveTo(fraction: Float) {
        when (mDragging) {
            1 -> if (fraction < mRight) {
                mLeft = fraction
                if (mPosition < mLeft) mPosition = mLeft
                mLeftCallBack?.invoke(mLeft)
            }
            2 -> if (fraction > mLeft) {
                mRight = fraction
                if (mPosition > mRight) mPosition = mRight
                mRightCallBack?.invoke(mRight)
            }
            3 -> {
                // The marker is held inside the selected range while dragged.
                mPosition = fraction.coerceIn(mLeft, mRight)
                mPositionCallBack?.invoke(mPosition)
            }
        }
        invalidate()
    }
}
