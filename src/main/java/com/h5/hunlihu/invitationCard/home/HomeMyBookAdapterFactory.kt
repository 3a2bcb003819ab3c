/*
 * Builds a new HomeMyBookFragment.Adapter on each invocation and keeps no state.
 */
package com.h5.hunlihu.invitationCard.home

internal object HomeMyBookAdapterFactory : () -> HomeMyBookFragment.Adapter {
    override fun invoke(): HomeMyBookFragment.Adapter = HomeMyBookFragment.Adapter()
}
