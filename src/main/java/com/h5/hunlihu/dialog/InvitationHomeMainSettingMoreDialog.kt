/*
 * Attached popup menu with three rows: tapping view01, view02 or view03 reports 1, 2 or 3 to block
 * and then closes the menu.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogInvitationHomeMainSettingMoreBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.AttachPopupView
import kotlin.LazyThreadSafetyMode

class InvitationHomeMainSettingMoreDialog(context: Context, var block: (position: Int) -> Unit) : AttachPopupView(context) {

    /**
     * NONE mode takes no lock, so this binding must only be touched from a single thread.
     */
    private val viewBind by lazy(LazyThreadSafetyMode.NONE) {
        DialogInvitationHomeMainSettingMoreBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_invitation_home_main_setting_more
    }

    override fun onCreate() {
        super.onCreate()
        viewBind.view01.setClick {
            // Positions start at 1, and block runs before the menu is dismissed.
            block(1)
            dismiss()
        }
        viewBind.view02.setClick {
            block(2)
            dismiss()
        }
        viewBind.view03.setClick {
            block(3)
            dismiss()
        }
    }
}
