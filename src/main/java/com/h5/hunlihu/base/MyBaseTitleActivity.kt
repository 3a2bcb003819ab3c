/*
 * Base class for activities with a title bar: after the base setup in onCreate it finds the bar,
 * routes its left, title and right clicks to three open hooks and sets the title from mTitleText.
 * Subclasses override the hooks and the property, and by default the left hook goes back.
 */
package com.h5.hunlihu.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.h5.hunlihu.R
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

abstract class MyBaseTitleActivity<VM : MyBaseViewModel, VB : ViewBinding> : MyBaseActivity<VM, VB>() {

    open var mTitleText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looks up comm_top_bar first and falls back to bar_comm_recycle_title, so the layout
        // needs one of these two ids.
        val titleBar =
            mViewBinding.root.findViewById<TitleBar>(R.id.comm_top_bar)
                ?: mViewBinding.root.findViewById<TitleBar>(R.id.bar_comm_recycle_title)
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(v: View?) {
                    setTitleLeftClick()
                }

                override fun onTitleClick(v: View?) {
                    setTitleClick()
                }

                override fun onRightClick(v: View?) {
                    setTitleRightClick()
                }
            })
        // mTitleText is read once here, so it must hold its value by the time onCreate runs; a
        // blank value leaves the bar's title unchanged.
        if (mTitleText.isNotBlank()) titleBar.setTitle(mTitleText)
    }

    /**
     * The nonRoot argument is ignored and true is always passed, so the task moves back even when
     * this activity is not its root.
     */
    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        return super.moveTaskToBack(true)
    }

    open fun setTitleLeftClick() {
        (mContext as AppCompatActivity).onBackPressed()
    }


    open fun setTitleRightClick() {}

    open fun setTitleClick() {}
}
