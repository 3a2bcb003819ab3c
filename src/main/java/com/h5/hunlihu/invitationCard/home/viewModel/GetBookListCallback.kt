package com.h5.hunlihu.invitationCard.home.viewModel

import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean

/**
 * Publishes one page of the user's invitations to mBookListData as received.
 */
class GetBookListCallback(private val viewModel: HomeMyBookViewModel) : Function1<MyBookListBean, Unit> {
    override fun invoke(it: MyBookListBean) {
        viewModel.mBookListData.value = it
    }
}
