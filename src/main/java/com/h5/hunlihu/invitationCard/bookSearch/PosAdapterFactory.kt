/*
 * Supplies a new MyBookSearchResultFragment.PosAdapter each time it is invoked as a function.
 */
package com.h5.hunlihu.invitationCard.bookSearch

internal object PosAdapterFactory : () -> MyBookSearchResultFragment.PosAdapter {
    override operator fun invoke() = MyBookSearchResultFragment.PosAdapter()
}
