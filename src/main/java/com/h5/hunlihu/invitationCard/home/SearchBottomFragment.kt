/*
 * Search bottom fragment bound to SearchTemplateViewModel and its layout binding. All four setup
 * hooks are empty, so it adds no behaviour beyond the base class.
 */
package com.h5.hunlihu.invitationCard.home

import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.SearchBottomFragmentBinding
import com.h5.hunlihu.invitationCard.home.viewModel.SearchTemplateViewModel

class SearchBottomFragment : MyBaseFragment<SearchTemplateViewModel, SearchBottomFragmentBinding>() {

    override fun initView() {
    }

    override fun initData() {

    }

    override fun initOnClick() {

    }

    override fun restoreData() {

    }

}
