/*
 * Copywriting category decoded by kotlinx.serialization; subcategory names come from the JSON key
 * copywriting_sub_name.
 */
package com.h5.hunlihu.invitationCard.home.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CopywritingCategory(
    val name: String,
    val id: Int,
    @SerialName("copywriting_sub_name")
    val subCategories: List<String>
)
