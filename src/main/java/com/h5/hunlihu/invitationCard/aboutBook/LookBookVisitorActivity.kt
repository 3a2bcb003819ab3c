/*
 * Shows two visitor fragments in a pager, keeps a tab row in step with it, and drives an
 * ad-removal purchase flow for the ids passed in the intent. A user info refresh feeds
 * mNewUserInfoData. When mAdTimes is 0 the VIP center opens; otherwise a BuyChoiceRemoveAdDialog
 * opens with this activity as its callback. The user's choice comes back through setPayType, which
 * removes the ad for these ids, opens the VIP center, or shows a pay type dialog.
 */
package com.h5.hunlihu.invitationCard.aboutBook

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.CommLookBookVisitorFragmentBinding
import com.h5.hunlihu.databinding.LookBookVisitorActivityBinding
import com.h5.hunlihu.dialog.BuyChoiceRemoveAdDialog
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.invitationCard.aboutBook.viewModel.LookBookVisitorViewModel
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup

class LookBookVisitorActivity :
    MyBaseActivity<LookBookVisitorViewModel, LookBookVisitorActivityBinding>(),
    BuyChoiceRemoveAdDialog.payCallback {

    companion object {
        /**
         * Intent extra key for the ids; its string differs from the constant's name, so callers
         * must use the constant.
         */
        const val VISITOR_SHOW_IDS = "BOOK_IDS"
    }

    val mShowIds by lazy {
        // A missing extra gives an empty string, which is still passed on to removeAdSingle and
        // the pay dialog.
        intent.getStringExtra(VISITOR_SHOW_IDS) ?: ""
    }

    /**
     * Created once per activity instance; the pager's getItem returns these same instances by
     * position.
     */
    private val mFragmentList =
        listOf<MyBaseFragment<LookBookVisitorViewModel, CommLookBookVisitorFragmentBinding>>(
            LookBookVisitorFragment(),
            LookBookDianZanFragment()
        )

    override fun startObserver() {
        mViewModel.apply {
            mNewUserInfoData.observe(this@LookBookVisitorActivity) {
                if (it.mAdTimes == 0) {
                    startActivity(
                        Intent(
                            this@LookBookVisitorActivity,
                            InvitationVipCenterActivity::class.java
                        )
                    )
                    return@observe
                }
                XPopup.Builder(mContext)
                    .asCustom(BuyChoiceRemoveAdDialog(mContext, this@LookBookVisitorActivity))
                    .show()
            }
        }
    }


    override fun restoreData() {
    }

    override fun initData() {

    }

    override fun initView() {
        setTopBar()
        mViewBinding.apply {
            vp2LookBookVisitorMain.apply {
                // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is moved to
                // the resumed state.
                adapter = object : FragmentStatePagerAdapter(
                    supportFragmentManager,
                    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                ) {
                    override fun getCount(): Int = mFragmentList.size

                    override fun getItem(position: Int): Fragment = mFragmentList[position]

                }
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageSelected(position: Int) {
                        // A swipe updates the tab row here, and the tab click handlers below move
                        // the pager, so both stay in step.
                        ClickChangeBookVisitor.selectPosition(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                })
            }
            val count = ClickChangeBookVisitor.childCount
            // Child i of the tab row maps to pager page i, so the child order must match
            // mFragmentList.
            for (i in 0 until count) {
                ClickChangeBookVisitor.getChildAt(i).setClick {
                    ClickChangeBookVisitor.selectPosition(i)
                    vp2LookBookVisitorMain.currentItem = i
                }
            }
        }
    }

    override fun initNeedRefreshData() {
        // Passes false, while activityRefreshUserInfo uses the view model's default argument.
        mViewModel.refreshUserInfo(false)
    }

    /**
     * Public entry for a user info refresh; each new value reaches the observer and can open the
     * purchase flow again.
     */
    fun activityRefreshUserInfo() {
        mViewModel.refreshUserInfo()
    }

    override fun initOnClick() {
        mViewBinding.apply {
            ivLookBookVisitorBack.setClick { finish() }
        }
    }

    override fun setPayType(msg: String) {
        // "single" removes the ad for mShowIds and "payappvip" opens the VIP center. Any other
        // string, including an empty one, goes to ChoicePayTypeDialog as the pay choice, together
        // with lifecycleScope and the ids.
        if (msg == "single") {
            mViewModel.removeAdSingle(mShowIds)
            return
        } else if (msg == "payappvip") {
            startActivity(
                Intent(
                    this,
                    InvitationVipCenterActivity::class.java
                )
            )
            return
        }
        XPopup.Builder(this)
            .asCustom(ChoicePayTypeDialog(this, lifecycleScope, mShowIds, msg))
            .show()
    }

}
