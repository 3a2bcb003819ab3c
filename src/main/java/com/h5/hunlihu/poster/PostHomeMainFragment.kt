package com.h5.hunlihu.poster

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.h5.hunlihu.base.IBaseNotificationNew
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.databinding.FragmentHomeMainBinding
import com.h5.hunlihu.invitationCard.home.HomeMainFragment
import com.h5.hunlihu.invitationCard.home.UserInfoFragment
import com.h5.hunlihu.invitationCard.home.viewModel.HomeMainViewModel

/**
 * The poster home that PostHomeMainActivity hosts: the poster tabs in a ViewPager2 (0 templates,
 * 1 my posters, 2 user centre). The page changes only through the activity-scoped view model,
 * never by swiping.
 */
class PostHomeMainFragment : MyBaseFragment<MyBaseViewModel, FragmentHomeMainBinding>(), IBaseNotificationNew {

    /**
     * Activity-scoped so PostHomeMainActivity and this fragment share one mClickPosition.
     */
    private val mActivityViewModel: HomeMainViewModel by activityViewModels()
    private val mFragmentList = listOf<Fragment>(
        PostHomeFragment(),
        PostHomeMyBookFragment(),
        UserInfoFragment(),
    )

    private val mAdapter by lazy {
        HomeMainFragment.Adapter(childFragmentManager, lifecycle, mFragmentList)
    }

    override fun initView() {
        mViewBinding.vp2HomeMainFragment.isUserInputEnabled = false
        mViewBinding.vp2HomeMainFragment.adapter = mAdapter
    }

    override fun initData() {

    }

    override fun initOnClick() {

    }

    override fun restoreData() {

    }

    /**
     * The activity's restart reaches the tabs through their host: each page that reloads does, while a user is
     * logged in (the works and user tabs are behind log-in).
     */
    override fun refreshData(type: Int, msg: String?) {
        if (mDataManage.userInfoData.value == null) return
        childFragmentManager.fragments.forEach {
            if (it is IBaseNotificationNew) it.refreshData(type, msg)
        }
    }

    override fun startObserver() {
        super.startObserver()
        mActivityViewModel.mClickPosition.observe(this) {
            mViewBinding.vp2HomeMainFragment.setCurrentItem(it, false)
        }
    }
}
