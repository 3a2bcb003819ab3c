/*
 * Supplies creation extras for an activity-scoped view model lookup: the given producer's result
 * if there is one, else the hosting activity's default extras.
 */
package com.h5.hunlihu.invitationCard.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class HomeMyBookActivityExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Copied into a local so the null check smart-casts.
        val extrasProducerValue = extrasProducer
        return when {
            extrasProducerValue != null -> extrasProducerValue.invoke()
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
