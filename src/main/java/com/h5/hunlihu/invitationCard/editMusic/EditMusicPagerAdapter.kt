/*
 * Feeds a ViewPager2 with exactly two pages, taken by index from the activity's mFragmentList, so
 * that list must hold at least two Fragment entries.
 */
package com.h5.hunlihu.invitationCard.editMusic

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class EditMusicPagerAdapter(private val activity: EditMusicMainActivity): FragmentStateAdapter(activity) {

    /**
     *
     * @param position Int
     * @return Fragment
     */
    override fun createFragment(position: Int): Fragment {
        return activity.mFragmentList[position] as Fragment
    }

    /**
     *
     * @return Int
     */
    override fun getItemCount(): Int {
        return 2
    }
}
