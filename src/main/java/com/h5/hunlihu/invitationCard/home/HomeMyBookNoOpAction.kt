/*
 * Shared, stateless action that does nothing, for callers that require a callback.
 */
package com.h5.hunlihu.invitationCard.home

internal object HomeMyBookNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
