/*
 * Publishes each loaded page of the user's invitation list to the view model.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean

/**
 * 我的请柬列表的一页，交给mBookListData(页码由页面自己记)
 */
class GetBookListCallback(private val viewModel: HomeMyBookViewModel) : Function1<MyBookListBean, Unit> {
    /**
     * Assigning value, unlike postValue, must happen on the main thread.
     */
    override fun invoke(it: MyBookListBean) {
        viewModel.mBookListData.value = it
    }
}
