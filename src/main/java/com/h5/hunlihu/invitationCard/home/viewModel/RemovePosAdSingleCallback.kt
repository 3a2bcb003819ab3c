/*
 * Writes to mNewLostCountData, the same holder RemoveAdSingleCallback uses, so the two results
 * arrive there in the same form.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

class RemovePosAdSingleCallback(private val viewModel: HomeMyBookViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.mNewLostCountData.value = it
    }
}
