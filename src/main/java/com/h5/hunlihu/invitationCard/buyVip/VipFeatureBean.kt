/*
 * Holds an image resource id and two lines of text for one VIP feature.
 */
package com.h5.hunlihu.invitationCard.buyVip

class VipFeatureBean(
    var mFeatureImage: Int,
    var mFeatureTextTop: String,
    var mFeatureTextBottom: String
)
