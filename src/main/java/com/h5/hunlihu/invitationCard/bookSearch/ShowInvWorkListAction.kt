/*
 * Zero-argument action that shows an InvWorkListDialog1 popup over the host activity through
 * XPopup.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import com.h5.hunlihu.dialog.InvWorkListDialog1
import com.lxj.xpopup.XPopup

import kotlin.jvm.internal.Lambda

private class ShowInvWorkListAction(private val host: NewBookSearchActivity) :
    Lambda<Unit>(0), Function0<Unit> {

    /**
     * The dialog gets the host's context and its mMyAndroidViewModel, so it works on the same view
     * model as the activity.
     */
    override fun invoke() {
        XPopup.Builder(host.mContext)
            .asCustom(InvWorkListDialog1(host.mContext, host.mMyAndroidViewModel))
            .show()
    }
}
