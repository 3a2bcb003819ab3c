/*
 * Shows a two-page coupon screen: a ViewPager hosts a coupon list page and a second page, and a
 * row of tab views above it stays in step with the pager. Tapping a tab moves the pager. Selecting
 * any page updates the tab highlight. Selecting the second page fills a header with the user's
 * avatar, account and remaining coupon count from mDataManage. The back icon closes the activity,
 * and the text beside the count opens a SeeUseKq popup.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.WindowManager
import androidx.core.text.color
import androidx.core.view.forEachIndexed
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import coil.load
import coil.transform.CircleCropTransformation
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.CouponCenterActivityBinding
import com.h5.hunlihu.dialog.SeeUseKq
import com.h5.hunlihu.invitationCard.userInfo.viewModel.UserInfoRemoveAdViewModel
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import androidx.viewbinding.ViewBinding

class CouponCenterActivity : MyBaseActivity<UserInfoRemoveAdViewModel, CouponCenterActivityBinding>() {

    /**
     * Page indices come from this order: index 0 is the coupon list and index 1 is
     * UserInfoRemoveAdFragment. The adapter, the position == 0 branch and the tab indices all rely
     * on it. The instances are created once with the activity, and getItem returns the same one on
     * every call.
     */
    private val mFragmentList: List<MyBaseFragment<UserInfoRemoveAdViewModel, out ViewBinding>> =
        listOf(CouponCenterFragment(), UserInfoRemoveAdFragment())

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        mViewBinding.vp2CouponCenterMain.apply {
            // With this behaviour only the visible page reaches RESUMED, and off-screen pages stop
            // at STARTED.
            adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment = mFragmentList[position]
                override fun getCount(): Int = mFragmentList.size
            }
        }

        mViewBinding.vp2CouponCenterMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // This runs for swipes and for the currentItem change made by a tab click. ViewPager
            // does not call it for the initial page, so the header starts as the layout defines
            // it.
            override fun onPageSelected(position: Int) {
                mViewBinding.myClickStyleShapeLineaLayout.selectPosition(position)
                // Page 0 hides the user header. Any other position shows it and refills it.
                if(position == 0) {
                    mViewBinding.couponCenterIc2.setImageResource(R.drawable.coupon_center_ic2)
                    mViewBinding.couponCenterIc1.visibility = View.VISIBLE

                    mViewBinding.apply {
                        ivUserInfoHead.visibility = View.GONE
                        tvUserInfoAccountNumber.visibility = View.GONE
                        tvUserAdtimes.visibility =  View.GONE
                        tvUserAdtimesWh.visibility = View.GONE
                    }
                } else {
                    mViewBinding.couponCenterIc2.setImageResource(R.drawable.coupon_center_ic3)
                    mViewBinding.couponCenterIc1.visibility = View.GONE

                    mViewBinding.apply {
                        ivUserInfoHead.visibility = View.VISIBLE
                        tvUserInfoAccountNumber.visibility = View.VISIBLE
                        tvUserAdtimes.visibility = View.VISIBLE
                        tvUserAdtimesWh.visibility = View.VISIBLE

                        // The header is read fresh on each selection of page 1, so it reflects the
                        // latest user info. This requires mDataManage to already hold a value; a
                        // null value throws here.
                        val userInfo = mDataManage.getUserInfoData().value!!
                        // A null or blank avatar URL falls back to the launcher icon, still
                        // circle-cropped. Only the remote load sets a size.
                        if(userInfo.mHeadimg.isNullOrBlank()) {
                            ivUserInfoHead.load(R.mipmap.ic_launcher) { transformations(CircleCropTransformation()) }
                        } else {
                            ivUserInfoHead.load(userInfo.mHeadimg){
                                transformations(CircleCropTransformation())
                                // The requested image size is getDp(77f), truncated to an Int.
                                size(getDp(77f).toInt())
                            }
                        }

                        tvUserInfoAccountNumber.text = userInfo.mAccount

                        // The text is a fixed prefix, the count in red, then a fixed suffix. For
                        // example, mAdTimes 3 gives the prefix, a red "3", then the suffix.
                        // SpannedString freezes an immutable copy.
                        val sb = SpannableStringBuilder()
                        sb.append("纯享券剩余")
                        sb.color(Color.RED) { append(userInfo.mAdTimes.toString()) }
                        sb.append("张")
                        mViewBinding.tvUserAdtimes.text = SpannedString(sb)
                    }
                }
            }
        })

        mViewBinding.myClickStyleShapeLineaLayout.apply {
            // Each child of the tab layout is bound by its index to the pager page with the same
            // index, so the child count and order must match mFragmentList. A click highlights the
            // tab directly. It also changes currentItem, which runs onPageSelected and calls
            // selectPosition again.
            forEachIndexed { index, view ->
                view.setClick {
                    mViewBinding.myClickStyleShapeLineaLayout.selectPosition(index)
                    mViewBinding.vp2CouponCenterMain.currentItem = index
                }
            }
        }
    }

    override fun startObserver() {

    }

    override fun initOnClick() {
        mViewBinding.ivCouponCenterBack.setClick {
            finish()
        }
        // Tapping the text beside the coupon count shows the SeeUseKq popup through XPopup.
        mViewBinding.tvUserAdtimesWh.setClick {
            XPopup.Builder(mContext)
                .asCustom(SeeUseKq(mContext)).show()
        }
    }

    override fun restoreData() {

    }

    override fun initData() {

    }

    override fun initNeedRefreshData() {

    }
}
