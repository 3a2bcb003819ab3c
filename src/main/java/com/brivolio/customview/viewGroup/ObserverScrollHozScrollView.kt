package com.brivolio.customview.viewGroup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * 可监听滑到尽头的横向ScrollView：手指拖到最右端仍继续拖动，松手时回调 onScrollFinishAndClamped
 */
class ObserverScrollHozScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    interface MyScrollListener {
        /**
         * 滑到尽头并松手
         * @param clampedX 横向是否被卡在尽头
         */
        fun onScrollFinishAndClamped(clampedX: Boolean)
    }

    private var mScrollListener: MyScrollListener? = null

    // Set while the finger drags past the right end, cleared when it moves back or lifts.
    private var mIsClampedAtEnd = false

    fun setScrollEndListener(listener: MyScrollListener?) {
        mScrollListener = listener
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Only the right end counts: at the left end scrollX is 0.
        mIsClampedAtEnd = clampedX && scrollX > 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_UP -> {
                if (mIsClampedAtEnd) {
                    mScrollListener?.onScrollFinishAndClamped(true)
                }
                mIsClampedAtEnd = false
            }
            MotionEvent.ACTION_CANCEL -> mIsClampedAtEnd = false
        }
        return super.onTouchEvent(ev)
    }
}
