/*
 * Converts dp to pixels with the system display metrics, and reads the screen width from a
 * Context.
 */
package com.brivolio.kotlinExt

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * dp转px，按系统的屏幕密度换算，例如密度为3时 10f.dp 为 30f
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * dp转px，同 value.dp
 */
@JvmName("getDpOf")
fun getDp(value: Float): Float {
    // Because this uses Resources.getSystem(), it does not depend on any Context.
    return value.dp
}

/**
 * 屏幕宽度(px)
 */
fun Context.getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}
