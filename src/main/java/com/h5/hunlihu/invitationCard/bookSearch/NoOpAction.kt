/*
 * Zero-argument action that does nothing when invoked and returns Unit.
 */
package com.h5.hunlihu.invitationCard.bookSearch

private val doNothing: () -> Unit = {}
