/*
 * Hosts a ViewPager2 of fragments, now a single FormFragment, under the row of tab views in
 * ClickChangeBookVisitor. Swiping selects the matching tab through onPageSelected. Tapping tab i
 * selects that tab and moves the pager to page i, so tabs and pages are paired by index. mShowIds
 * comes from the BLESSING_SHOW_IDS extra, or is empty when the extra is absent, and is public for
 * the fragments to read.
 */
package com.h5.hunlihu.invitationCard.aboutBook

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.databinding.BlessingSignMainActivityBinding
import com.h5.hunlihu.invitationCard.aboutBook.viewModel.BlessingAndSignViewModel
import com.brivolio.kotlinExt.setClick

/**
 * 请柬收到的祝福、签到与表单；页面由 FormFragment 取 mShowIds 去请求
 */
class BlessingAndSignMainActivity :
    MyBaseActivity<BlessingAndSignViewModel, BlessingSignMainActivityBinding>() {

    companion object {
        const val BLESSING_SHOW_IDS = "SHOW_IDS"
    }

    val mShowIds by lazy {
        intent.getStringExtra(BLESSING_SHOW_IDS) ?: ""
    }

    /**
     * The order of this list sets the page order, and with it the tab index each fragment pairs
     * with; the page count equals its size.
     */
    private val mFragmentList = listOf<Fragment>(
        FormFragment()
    )

    override fun initView() {
        mViewBinding.apply {
            tvBlessingSignMainContainer.adapter =
                object : FragmentStateAdapter(this@BlessingAndSignMainActivity) {
                    override fun getItemCount(): Int = mFragmentList.size

                    override fun createFragment(position: Int): Fragment = mFragmentList[position]
                }
            tvBlessingSignMainContainer.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // 滑动翻页时顶部标签跟着选中
                    ClickChangeBookVisitor.selectPosition(position)
                }
            })
            // 第i个标签对应第i页
            for (i in 0 until ClickChangeBookVisitor.childCount) {
                ClickChangeBookVisitor.getChildAt(i).setClick {
                    ClickChangeBookVisitor.selectPosition(i)
                    // When this changes the page, onPageSelected also runs and selects the same
                    // tab again.
                    tvBlessingSignMainContainer.currentItem = i
                }
            }
        }
    }

    override fun initData() {
    }

    override fun initOnClick() {
        // The back view only finishes the activity.
        mViewBinding.ivLookBookVisitorBack.setClick { finish() }
    }

    override fun restoreData() {
    }
}
