/*
 * Marks book-list download as the fragment's payment origin, then asks its view model to refresh
 * user info.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import com.h5.hunlihu.WherePay

internal class RefreshUserInfoAction(
    private val fragment: MyBookSearchResultFragment,
) : () -> Unit {
    override operator fun invoke() {
        fragment.mPayFrom = WherePay.FROM_BOOK_LIST_DOWN
        fragment.mViewModel.refreshUserInfo()
    }
}
