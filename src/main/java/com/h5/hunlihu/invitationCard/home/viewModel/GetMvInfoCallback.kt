/*
 * Publishes the video edit information from the response to mMyVideoInfo and replaces any earlier
 * value.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation

class GetMvInfoCallback(private val viewModel: HomeMyBookViewModel) : Function1<getVideoEditInformation, Unit> {
    override fun invoke(it: getVideoEditInformation) {
        viewModel.mMyVideoInfo.value = it
    }
}
