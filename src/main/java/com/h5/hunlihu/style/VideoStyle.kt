/*
 * Open PictureSelectorStyle subclass that supplies the picker's title bar, main list and bottom
 * bar styles. Each getter builds and returns a new style object on every call. The main list uses
 * a white background, numbered selection marks and a green #53DEAB status and navigation bar.
 * InvStyle extends it and changes only the sizes and colours.
 */
package com.h5.hunlihu.style

import android.content.Context
import android.graphics.Color
import com.h5.hunlihu.R
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.getResColor
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle

/**
 * The class is open so that InvStyle can reuse it, and mContext is used to resolve resource
 * colours.
 */
open class VideoStyle(var mContext: Context) : PictureSelectorStyle() {
    override fun getTitleBarStyle(): TitleBarStyle {
        return TitleBarStyle().apply {
            setTitleBarHeight(getDp(45f).toInt())
            setHideCancelButton(true)
            // The title bar background is a transparent resource colour, so the content behind it
            // shows through.
            setTitleBackgroundColor(mContext.getResColor(R.color.transparent))
        }
    }

    override fun getSelectMainStyle(): SelectMainStyle {
        return SelectMainStyle().apply {
            mainListBackgroundColor = Color.WHITE
            // The complete button sits relative to the top bar, and it uses the label "确定" with
            // white text in both selected and normal states.
            isCompleteSelectRelativeTop = true
            isSelectNumberStyle = true
            selectBackground = R.drawable.ps_default_num_selector
            setSelectTextColor(Color.WHITE)
            setSelectText("确定")
            setSelectNormalTextColor(Color.WHITE)
            setNavigationBarColor(Color.parseColor("#53DEAB"))
            setStatusBarColor(Color.parseColor("#53DEAB"))
        }
    }

    override fun getBottomBarStyle(): BottomNavBarStyle {
        return BottomNavBarStyle().apply {
            // A height of 1 leaves the bottom navigation bar almost invisible.
            bottomNarBarHeight = 1
        }
    }
}
