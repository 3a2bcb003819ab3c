/*
 * PictureSelector style for the invitation flow. It builds on VideoStyle and overrides all three
 * of its style getters. The title bar is shorter, at 34 instead of 45, and the pink #FD4365
 * replaces the green for the status and navigation bars. The bottom-bar setup is the same as the
 * parent's.
 */
package com.h5.hunlihu.style

import android.content.Context
import android.graphics.Color
import com.h5.hunlihu.R
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.getResColor
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle

/**
 * The constructor context is kept in this class's own property and is also passed up as the
 * parent's mContext.
 */
class InvStyle(var context: Context) : VideoStyle(context) {
    override fun getTitleBarStyle(): TitleBarStyle {
        return TitleBarStyle().apply {
            setTitleBarHeight(getDp(34f).toInt())
            setHideCancelButton(true)
            setTitleBackgroundColor(context.getResColor(R.color.transparent))
        }
    }

    override fun getSelectMainStyle(): SelectMainStyle {
        return SelectMainStyle().apply {
            mainListBackgroundColor = Color.WHITE
            isCompleteSelectRelativeTop = true
            isSelectNumberStyle = true
            selectBackground = R.drawable.ps_default_num_selector
            setSelectTextColor(Color.WHITE)
            setSelectText("确定")
            setSelectNormalTextColor(Color.WHITE)
            // The navigation and status bars take the same pink, so the colour from both bars'
            // getters matches across the screen.
            setNavigationBarColor(Color.parseColor("#FD4365"))
            setStatusBarColor(Color.parseColor("#FD4365"))


        }
    }

    override fun getBottomBarStyle(): BottomNavBarStyle {
        return BottomNavBarStyle().apply {
            // A height of 1 leaves the bottom navigation bar almost invisible, as in the parent
            // style.
            bottomNarBarHeight = 1
        }
    }
}
