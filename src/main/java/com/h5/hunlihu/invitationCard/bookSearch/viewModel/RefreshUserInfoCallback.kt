/*
 * Stores a refreshed user-info result in the view model's mNewUserInfoData, replacing whatever
 * value it held before.
 */
package com.h5.hunlihu.invitationCard.bookSearch.viewModel

import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean

/**
 * describe:   刷新用户信息回调
 */
internal class RefreshUserInfoCallback(private val viewModel: MyBookSearchResultViewModel) :
    (getLostUseCountBean) -> Unit {
    override fun invoke(it: getLostUseCountBean) {
        viewModel.mNewUserInfoData.value = it
    }
}
