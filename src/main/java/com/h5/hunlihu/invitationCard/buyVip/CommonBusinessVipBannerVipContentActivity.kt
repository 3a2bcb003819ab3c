/*
 * Shows the merchant-membership intro: a banner of four bundled case images with a position
 * counter. initView sets the counter for the first page. After that, only the banner's page-change
 * callback updates it, and the arrow buttons change pages by moving currentItem by one.
 */
package com.h5.hunlihu.invitationCard.buyVip

import android.widget.ImageView
import coil.load
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.databinding.ActivityCommBusinessVipBannerContentBinding
import com.brivolio.kotlinExt.setClick
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener

/**
 * 会员中心顶部轮播"商家会员"的介绍页：左右切换商家作品案例
 */
class CommonBusinessVipBannerVipContentActivity :
    MyBaseTitleActivity<MyBaseViewModel, ActivityCommBusinessVipBannerContentBinding>() {

    override var mTitleText = "商家会员"

    /**
     * 与会员中心商家页的案例图相同，顺序即轮播顺序
     */
    private val mBussesExampleList: List<Int> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            R.drawable.vip_center_busses_example_001,
            R.drawable.vip_center_busses_example_002,
            R.drawable.vip_center_busses_example_003,
            R.drawable.vip_center_busses_example_004,
        )
    }

    override fun initView() {
        mViewBinding.imageView2.load(R.drawable.vip_center_top_image_02)
        mViewBinding.textView38.text = "商家作品案例"
        // The adapter receives drawable resource ids directly, and coil loads each Int as a
        // resource.
        mViewBinding.bannerPersonVipBannerContent.setAdapter(object : BannerImageAdapter<Int>(mBussesExampleList) {
            override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
                // FIT_CENTER keeps the whole case image visible instead of cropping it to the
                // banner.
                holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                holder.imageView.load(data)
            }
        })
        // Sets the counter before any page-change callback has arrived.
        changeIndex(0)
    }

    override fun initOnClick() {
        mViewBinding.bannerPersonVipBannerContent.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                changeIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // 左右箭头各切换一张，到头后从另一端继续
        mViewBinding.ivPersonVipBannerLeft.setClick {
            val banner = mViewBinding.bannerPersonVipBannerContent
            banner.setCurrentItem(banner.currentItem - 1)
        }
        mViewBinding.ivPersonVipBannerRight.setClick {
            val banner = mViewBinding.bannerPersonVipBannerContent
            banner.setCurrentItem(banner.currentItem + 1)
        }
    }

    private fun changeIndex(position: Int) {
        // Positions are zero-based, so position 0 shows "1/4" and position 3 shows "4/4" with the
        // four images listed.
        mViewBinding.textView40.text = "${position + 1}/${mBussesExampleList.size}"
    }

    /**
     * All content is bundled resources, so there is nothing to refresh, restore or load here.
     */
    override fun initNeedRefreshData() {
    }

    override fun restoreData() {
    }

    override fun initData() {
    }
}
