/*
 * Zero-argument factory that returns a new NewBookSearchActivity.Adapter2 on each call.
 */
package com.h5.hunlihu.invitationCard.bookSearch

private val createPosterAdapter: () -> NewBookSearchActivity.Adapter2 = { NewBookSearchActivity.Adapter2() }
