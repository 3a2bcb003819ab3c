/*
 * Popup cancel listener that does nothing, so cancelling triggers no follow-up.
 */
package com.h5.hunlihu.invitationCard.home

import com.lxj.xpopup.interfaces.OnCancelListener

class HomeMyBookCancelListener :OnCancelListener{
    override fun onCancel() {
        return
    }
}
