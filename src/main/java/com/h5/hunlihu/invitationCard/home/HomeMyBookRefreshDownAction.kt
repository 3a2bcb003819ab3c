/*
 * Records the book-list download entry as the payment origin before the user-info refresh starts,
 * so the origin is in place first.
 */
package com.h5.hunlihu.invitationCard.home

import com.h5.hunlihu.WherePay

internal class HomeMyBookRefreshDownAction(
    private val fragment: HomeMyBookFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mPayFrom = WherePay.FROM_BOOK_LIST_DOWN
        fragment.mViewModel.refreshUserInfo()
    }
}
