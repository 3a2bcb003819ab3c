/*
 * Publishes the refreshed counters to mNewUserInfoData and leaves the cached user info untouched,
 * unlike GetLastUserInfoCallback.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean

class RefreshUserInfoCallback(private val viewModel: HomeMyBookViewModel) : Function1<getLostUseCountBean, Unit> {
    override fun invoke(it: getLostUseCountBean) {
        viewModel.mNewUserInfoData.value = it
    }
}
