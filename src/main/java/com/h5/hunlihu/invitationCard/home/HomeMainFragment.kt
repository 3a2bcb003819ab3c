/*
 * Hosts three fixed pages in a ViewPager2 with swiping turned off, so the page changes only when
 * the activity-shared view model publishes a new mClickPosition. Refresh notifications pass down
 * to the child pages that implement the same notification interface.
 */
package com.h5.hunlihu.invitationCard.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.h5.hunlihu.base.IBaseNotificationNew
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.databinding.FragmentHomeMainBinding
import com.h5.hunlihu.invitationCard.home.viewModel.HomeMainViewModel

class HomeMainFragment : MyBaseFragment<MyBaseViewModel, FragmentHomeMainBinding>(), IBaseNotificationNew {

    private val mActivityViewModel: HomeMainViewModel by activityViewModels()
    private val mFragmentList = listOf<Fragment>(
        HomeFragment(),
        HomeMyBookFragment(),
        UserInfoFragment(),
    )

    /**
     * Lazy, so childFragmentManager and lifecycle are first read in initView, once the fragment is
     * attached.
     */
    private val mAdapter by lazy {
        Adapter(childFragmentManager, lifecycle, mFragmentList)
    }

    override fun initView() {
        // With swiping off, mClickPosition is the only way shown here to change the page.
        mViewBinding.vp2HomeMainFragment.isUserInputEnabled = false
        mViewBinding.vp2HomeMainFragment.adapter = mAdapter
        requireActivity().onBackPressedDispatcher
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
        // Only pages already added to childFragmentManager receive the call; the others get
        // nothing.
        childFragmentManager.fragments.forEach {
            if (it is IBaseNotificationNew) it.refreshData(type, msg)
        }
    }

    override fun startObserver() {
        super.startObserver()
        mActivityViewModel.mClickPosition.observe(this) {
            // Jumps straight to the page without a scroll animation.
            mViewBinding.vp2HomeMainFragment.setCurrentItem(it,false)
        }
    }

    class Adapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        var fragmentList: List<Fragment>,
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int = fragmentList.size

        /**
         * Returns the pre-built instance for each position rather than constructing a new
         * fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }

    }
}
