/*
 * Publishes a fetched poster book list into the view model's mPosBookListData.
 */
package com.h5.hunlihu.invitationCard.bookSearch.viewModel

import com.h5.hunlihu.invitationCard.home.bean.PosterMyBookListBean

/**
 * describe:  获取书单列表回调
 */
internal class PosBookListCallback(private val viewModel: MyBookSearchResultViewModel) :
    (PosterMyBookListBean?) -> Unit {
    override fun invoke(bean: PosterMyBookListBean?) {
        // The !! throws on a null bean, so null is never published.
        viewModel.mPosBookListData.value = bean!!
    }
}
