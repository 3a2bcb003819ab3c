/*
 * Writes the returned string to mNewLostCountData, which the poster variant also writes to.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

class RemoveAdSingleCallback(private val viewModel: HomeMyBookViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.mNewLostCountData.value = it
    }
}
