/*
 * Abstract activity layer over MyBaseActivity, keeping its view model and binding type parameters.
 */
package com.h5.hunlihu.base

import androidx.viewbinding.ViewBinding
import com.last_coffee.liubaselib.base.BaseViewModel

abstract class ShareDialogBaseActivity<VM : BaseViewModel,VB: ViewBinding> : MyBaseActivity<VM, VB>() {

    fun showShareDialog() {
    }


}
