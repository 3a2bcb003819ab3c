/*
 * Shows one of two VIP benefit comparison images and highlights the matching tab. The starting
 * image comes from the EXTRA_START_INDEX intent extra, and each child of linearLayoutCompat3
 * switches to the image at its own child index through changeComparedImage.
 */
package com.h5.hunlihu.invitationCard.buyVip

import android.graphics.Color
import androidx.core.view.forEachIndexed
import coil.load
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.databinding.ActivityPersonVipBenefitComparesBinding
import com.brivolio.kotlinExt.setClick

class PersonVipBenefitComparedActivity : MyBaseTitleActivity<MyBaseViewModel, ActivityPersonVipBenefitComparesBinding>() {

    companion object {
        const val EXTRA_START_INDEX = "EXTRA_START_INDEX"
    }

    /**
     * Indexes 0 and 1 match the order of the tabs and the colour checks in changeComparedImage.
     */
    private val mComparesList = listOf(
        R.drawable.person_invitation_benefit_compared_ic,
        R.drawable.person_video_vip_benefit_compared_ic
    )

    /**
     * A missing extra gives 0, which opens the first image.
     */
    private val mStartIndex by lazy { intent.getIntExtra(EXTRA_START_INDEX, 0) }

    override fun initView() {
        setTopBar()
        changeComparedImage(mStartIndex)
    }

    override fun initOnClick() {
        mViewBinding.linearLayoutCompat3.forEachIndexed { index, view ->
            view.setClick {
                changeComparedImage(index)
            }
        }
    }

    private fun changeComparedImage(index: Int) {
        // index must stay within the two entries of the list.
        mViewBinding.ivPersonVipBenefitComparesContent.load(mComparesList[index])

        mViewBinding.tvVipCenterPersonVip.shapeDrawableBuilder.apply {
            // For index 0 or 1, exactly one of the two tabs is white and the other gets the
            // off-white fill.
            setSolidColor(if (index == 0) Color.WHITE else Color.parseColor("#FAF7F7"))
        }.intoBackground()
        mViewBinding.tvVipCenterBussesVip.shapeDrawableBuilder.apply {
            setSolidColor(if (index == 1) Color.WHITE else Color.parseColor("#FAF7F7"))
        }.intoBackground()
    }

    override fun initNeedRefreshData() {

    }

    override fun restoreData() {

    }

    override fun initData() {

    }

    override fun startObserver() {

    }
}
