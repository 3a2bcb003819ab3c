/*
 * Zero-argument factory that returns a new NewBookSearchActivity.Adapter on each call.
 */
package com.h5.hunlihu.invitationCard.bookSearch

private val createInvAdapter: () -> NewBookSearchActivity.Adapter = { NewBookSearchActivity.Adapter() }
