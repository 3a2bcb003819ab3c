/*
 * Publishes the poster book list page to mPosBookListData.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import com.h5.hunlihu.invitationCard.home.bean.PosterMyBookListBean

class GetPosBookListCallback(private val viewModel: HomeMyBookViewModel) : Function1<PosterMyBookListBean?, Unit> {
    override fun invoke(bean: PosterMyBookListBean?) {
        // The bean must be non-null even though the type allows null; a null value throws before
        // anything is stored.
        viewModel.mPosBookListData.value = bean!!
    }

}
