/*
 * Fragment counterpart of the title activity: after the base view setup and login observing, it
 * wires comm_top_bar clicks to three open hooks that subclasses override, with the left hook going
 * back by default.
 */
package com.h5.hunlihu.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.h5.hunlihu.R
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

abstract class MyBaseTitleFragment<VM : MyBaseViewModel, VB : ViewBinding> : MyBaseFragment<VM, VB>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only comm_top_bar is looked up, with no fallback id, so the fragment layout must contain
        // it.
        mViewBinding.root.findViewById<TitleBar>(R.id.comm_top_bar).setOnTitleBarListener(object : OnTitleBarListener {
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
    }

    /**
     * Triggers the host activity's back handling rather than an action limited to this fragment.
     */
    open fun setTitleLeftClick() {
        (mContext as AppCompatActivity).onBackPressed()
    }


    open fun setTitleRightClick() {}

    open fun setTitleClick() {}
}
