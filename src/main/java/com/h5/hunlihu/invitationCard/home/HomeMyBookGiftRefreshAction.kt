/*
 * Records the book-list gift entry as the payment origin before asking the view model to refresh
 * user info, so the origin is already set when the refresh runs.
 */
package com.h5.hunlihu.invitationCard.home

import com.h5.hunlihu.WherePay

internal class HomeMyBookGiftRefreshAction(
    private val fragment: HomeMyBookFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mPayFrom = WherePay.FROM_BOOK_LIST_GIFT
        fragment.mViewModel.refreshUserInfo()
    }
}
