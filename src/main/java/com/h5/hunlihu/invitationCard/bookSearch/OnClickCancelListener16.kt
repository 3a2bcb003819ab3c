/*
 * Cancel listener for an XPopup dialog whose onCancel does nothing.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import com.lxj.xpopup.interfaces.OnCancelListener

internal class OnClickCancelListener16 : OnCancelListener {
    override fun onCancel() = Unit
}
