/*
 * Stand-in for UltimateBarX's Kotlin API (com.zackratos.ultimatebarx, not served by any registry): statusBarOnly
 * and statusBar apply a BarConfig block to the status bar of the activity's window (colour, dark icons for a
 * light bar, content below or behind the bar); each call starts from what the last call set for that window.
 * Both leave the navigation bar as it is. addStatusBarTopPadding makes room for the status bar above a view's
 * content when the content is drawn behind it.
 */
package com.zackratos.ultimatebarx.ultimatebarx

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig
import java.util.WeakHashMap

private val barConfigs = WeakHashMap<Window, BarConfig>()
private val paddedViews = WeakHashMap<View, Boolean>()

fun FragmentActivity.statusBarOnly(block: BarConfig.() -> Unit) = applyStatusBar(this, block)

fun Fragment.statusBarOnly(block: BarConfig.() -> Unit) = applyStatusBar(requireActivity(), block)

fun FragmentActivity.statusBar(block: BarConfig.() -> Unit) = applyStatusBar(this, block)

/**
 * Adds the status bar's height to the view's top padding (and to its height when that is fixed), once per view.
 */
fun View.addStatusBarTopPadding() {
    if (paddedViews.put(this, true) == true) return
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
    setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
    layoutParams?.let {
        if (it.height > 0) {
            it.height += height
            layoutParams = it
        }
    }
}

@Suppress("DEPRECATION")
private fun applyStatusBar(activity: Activity, block: BarConfig.() -> Unit) {
    val window = activity.window
    val config = barConfigs.getOrPut(window) { BarConfig() }
    config.block()
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = config.color
    val decorView = window.decorView
    var flags = decorView.systemUiVisibility
    flags = if (config.fitWindow) {
        flags and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
    } else {
        flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    flags = if (config.light) {
        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    decorView.systemUiVisibility = flags
}
