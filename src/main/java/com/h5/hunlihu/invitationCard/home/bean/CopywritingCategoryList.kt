/*
 * Wraps the copywriting categories decoded from the data field of a JSON payload.
 */
package com.h5.hunlihu.invitationCard.home.bean

import kotlinx.serialization.Serializable

@Serializable
data class CopywritingCategoryList(val data: List<CopywritingCategory>)
