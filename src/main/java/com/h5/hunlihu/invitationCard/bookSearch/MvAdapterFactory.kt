/*
 * Zero-argument factory that returns a new NewBookSearchActivity.Adapter1 on each call.
 */
package com.h5.hunlihu.invitationCard.bookSearch

private val createMvAdapter: () -> NewBookSearchActivity.Adapter1 = { NewBookSearchActivity.Adapter1() }
