/*
 * Click helpers and visibility shorthands for views. guardedClickListener drops clicks that come
 * within CLICK_INTERVAL of the last accepted one, and its timer lives inside each listener, so
 * views that share one listener share one timer. NotDoDoubleClick instead disables the view for a
 * while after each click.
 */
package com.brivolio.kotlinExt

import android.os.SystemClock
import android.view.View

/**
 * 两次点击之间的最短间隔(毫秒)，间隔内的再次点击被忽略
 */
const val CLICK_INTERVAL = 500L

/**
 * 一个带防重复点击的监听，可以设给多个View，它们共用同一个间隔
 */
private fun guardedClickListener(block: (View) -> Unit): View.OnClickListener {
    // null until the first click, so the first click always runs whatever the clock reads.
    var lastClickTime: Long? = null
    return View.OnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        // The clock is elapsedRealtime, so wall-clock changes do not matter. For example, after a
        // click accepted at 1,000 ms, a click at 1,400 is ignored and one at 1,500 runs.
        if (last == null || now - last >= CLICK_INTERVAL) {
            lastClickTime = now
            block.invoke(view)
        }
    }
}

/**
 * 点击事件，防止重复点击：上一次点击后 CLICK_INTERVAL 内的点击不做处理
 */
infix fun View.setClick(block: (View) -> Unit) {
    // Each call makes a new listener, so every view set this way has its own timer.
    setOnClickListener(guardedClickListener(block))
}

/**
 * 多个View设置同一个点击事件，共用一个防重复点击的间隔
 */
fun Array<out View>.setMultipleClick(block: (View) -> Unit) {
    val listener = guardedClickListener(block)
    forEach { it.setOnClickListener(listener) }
}

/**
 * 点击后在 interval 内禁用该View，期间的点击不会发生(开关类控件也不会再次切换状态)
 */
fun View.NotDoDoubleClick(interval: Long = 1000L, block: (View) -> Unit) {
    // block runs while the view is already disabled, and the view is enabled again after interval
    // through postDelayed.
    setOnClickListener { view ->
        view.isEnabled = false
        block.invoke(view)
        view.postDelayed({ view.isEnabled = true }, interval)
    }
}

/**
 * 隐藏，不占位置
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * 显示
 */
fun View.visiable() {
    visibility = View.VISIBLE
}

/**
 * 隐藏，仍占位置
 */
fun View.invisiable() {
    visibility = View.INVISIBLE
}
