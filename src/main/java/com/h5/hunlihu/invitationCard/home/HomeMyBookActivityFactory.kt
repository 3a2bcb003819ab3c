/*
 * Returns the hosting activity's default ViewModel factory, read afresh each time; it throws if
 * the fragment has no activity.
 */
package com.h5.hunlihu.invitationCard.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class HomeMyBookActivityFactory(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
