/*
 * Zero-argument action that opens InvitationVipCenterActivity from the host activity.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.content.Intent

import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity

import kotlin.jvm.internal.Lambda

private class OpenVipCenterAction(private val host: NewBookSearchActivity) :
    Lambda<Unit>(0), Function0<Unit> {

    /**
     * host.mContext serves both as the context that starts the activity and as the context of the
     * explicit Intent.
     */
    override fun invoke() {
        host.mContext.startActivity(Intent(host.mContext, InvitationVipCenterActivity::class.java))
    }
}
