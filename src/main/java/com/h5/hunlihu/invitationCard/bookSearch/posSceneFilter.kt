package com.h5.hunlihu.invitationCard.bookSearch

// Keeps every option except the "all" one
object posSceneFilter :(String)->Boolean {
	/**
	 * Exact match only, so options merely containing 全部 are kept.
	 */
	override fun invoke(s: String): Boolean {
		return s!="全部"
	}
}
