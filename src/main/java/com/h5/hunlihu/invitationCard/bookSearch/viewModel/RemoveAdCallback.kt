/*
 * Passes the string received by this callback straight into the view model's mNewLostCountData.
 */
package com.h5.hunlihu.invitationCard.bookSearch.viewModel

/**
 * describe:  移除广告回调
 */
internal class RemoveAdCallback(private val viewModel: MyBookSearchResultViewModel) :
    (String) -> Unit {
    override fun invoke(it: String) {

        viewModel.mNewLostCountData.value = it

    }
}
