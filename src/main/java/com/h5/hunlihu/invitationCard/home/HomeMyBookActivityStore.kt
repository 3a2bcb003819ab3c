/*
 * Returns the hosting activity's ViewModelStore, so view models kept there are shared across its
 * fragments.
 */
package com.h5.hunlihu.invitationCard.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class HomeMyBookActivityStore(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
