/*
 * Copies fresh account counters into the cached user info, saves it back through mDataManage, then
 * publishes the new data.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean

class GetLastUserInfoCallback(private val viewModel: HomeMyBookViewModel) : Function1<getLostUseCountBean, Unit> {
    override fun invoke(it: getLostUseCountBean) {
        // If no user info is cached, the copy and save are skipped, but mLastUserInfoData is still
        // set.
        viewModel.mDataManage.getUserInfoData().value?.apply {
            mVipPoster = it.mVipPoster
            mVipInv = it.mVipInv
            mVipMv = it.mVipMv
            mAdTimes = it.mAdTimes
            mAccount = it.mAccount
            mHeadimg = it.mHeadimg
            viewModel.mDataManage.putUserInfo(this)

        }
        viewModel.mLastUserInfoData.value = it
    }
}
