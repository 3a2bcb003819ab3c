/*
 * Callback for a tap in a condition dialog, passing the tapped entry's condition and title.
 */
package com.h5.hunlihu.dialog

/**
 * SearchConditionDialog 的点击回调：返回所点条目的条件与标题
 */
interface searchConditionCallback {
    fun setOnClick(condition: String, title: String)
}
