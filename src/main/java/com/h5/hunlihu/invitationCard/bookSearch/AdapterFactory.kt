/*
 * Supplies a new MyBookSearchResultFragment.Adapter each time it is invoked as a function.
 */
package com.h5.hunlihu.invitationCard.bookSearch

internal object AdapterFactory : () -> MyBookSearchResultFragment.Adapter {
    override operator fun invoke() = MyBookSearchResultFragment.Adapter()
}
