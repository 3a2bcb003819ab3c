/*
 * Shows a membership screen with two tabs, personal and business, whose benefit fragments share
 * one container and are switched by show and hide. Tapping a tab changes the fragment, the banner
 * image and its tap target, the tab colours and the bottom tips text. The tips text gets a
 * tappable span over its bracketed agreement title, which opens a web page. Observed user info
 * fills the avatar, the name and a default subtitle image. initView must add both fragments before
 * changeFragment runs.
 */
package com.h5.hunlihu.createVideo.VIPCenter

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.core.view.forEachIndexed
import coil.load
import coil.transform.CircleCropTransformation
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.databinding.CommActivityVipCenterBinding
import com.h5.hunlihu.invitationCard.buyVip.CommonBusinessVipBannerVipContentActivity
import com.h5.hunlihu.invitationCard.buyVip.CommonPersonVipBannerContentActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toClickSpan

class VideoVipCenterActivity : MyBaseTitleActivity<MyBaseViewModel, CommActivityVipCenterBinding>() {

    private val mPersonFragment: VideoPersonFragment by lazy { VideoPersonFragment() }
    private val mBussesFragment: VideoBussesFragment by lazy { VideoBussesFragment() }

    /**
     * Index 0 is the personal tab and index 1 the business tab, matching mTopImageClickList and
     * the tab order, so a tab index above 1 has no banner.
     */
    private val mTopImageList by lazy {
        listOf(
            R.drawable.vip_center_top_image_01,
            R.drawable.vip_center_top_image_02
        )
    }

    /**
     * The setter reads mPersonIndex after field is assigned, so it shows the tips entry at the new
     * index, which must be 0 to 2.
     */
    var mPersonIndex = 0
        set(value) {
            field = value
            setBottomTipsText(mVipTypeStringList[mPersonIndex])
        }

    /**
     * Each entry holds one 《》 pair that setBottomTipsText turns into the tappable agreement link.
     * Entries 0 and 1 are chosen by mPersonIndex, and entry 2 is used for the business tab.
     */
    private val mVipTypeStringList by lazy {
        arrayOf(
            "1、开通前请仔细阅读会员权益；\n2、赠送卡券激活的作品，仅限本人账号使用，不支持转赠；\n3、赠送的5张纯享版卡券，默认为3张请柬券+2张视频券，可   \n     互相兑换；\n4、支付表示您已同意《购买协议》，不支持退款，如遇网站故障可联系客服退款。",
            "1、开通前请仔细阅读会员权益；\n2、赠送卡券激活的作品，仅限本人账号使用，不支持转赠；\n3、支付表示您已同意《购买协议》，不支持退款，如遇网站故障可联系客服退款。",
            "1、开通前请仔细阅读会员权益，或联系客服咨询；\n2、支付表示您已同意《购买协议》，不支持退款，如遇网站故障可联系客服退款。"
        )
    }

    private val mTopImageClickList by lazy {
        listOf<() -> Unit>(
            {
                mContext.startActivity(Intent(mContext, CommonPersonVipBannerContentActivity::class.java))
            },
            {
                mContext.startActivity(Intent(mContext, CommonBusinessVipBannerVipContentActivity::class.java))
            },
        )
    }

    override fun initData() {

    }

    override fun initNeedRefreshData() {

    }

    override fun startObserver() {
        mDataManage.userInfoData.observe(this) {
            // A null emission is skipped, leaving the previous avatar and name on screen.
            if (it == null) return@observe
            if (it.mHeadimg.isNullOrBlank()) {
                mViewBinding.tvVipCenterUserAvatar.load(R.mipmap.ic_launcher) {
                    transformations(CircleCropTransformation())
                }
            } else {
                mViewBinding.tvVipCenterUserAvatar.load(it.mHeadimg) {
                    transformations(CircleCropTransformation())
                    size(77f.dp.toInt())
                }
            }
            // The default subtitle image is set only when all three VIP fields are empty. No other
            // branch changes it here.
            if (it.mVipInv.isNullOrEmpty() && it.mVipMv.isNullOrEmpty() && it.mVipPoster.isNullOrEmpty()) {
                mViewBinding.tvVipCenterUserVipSubtitle.load(R.drawable.new_user_info_normal)
            }
            // An empty account falls back to the nickname.
            mViewBinding.tvVipCenterUserName.text = it.mAccount.ifEmpty { it.mNickname }
        }
    }

    override fun initView() {
        setTopBar()
        // Both fragments stay attached to one container, so switching tabs only toggles visibility
        // and each fragment keeps its state.
        supportFragmentManager.beginTransaction()
            .add(R.id.fcv_vip_center_benefit_container, mPersonFragment)
            .add(R.id.fcv_vip_center_benefit_container, mBussesFragment)
            .hide(mBussesFragment)
            .commit()
        mViewBinding.ivVipCenterBannerTop.setClick { mTopImageClickList[0]() }
        // The child's position in the layout is used as the tab type, so the personal tab must be
        // child 0 and the business tab child 1.
        mViewBinding.linearLayoutCompat3.forEachIndexed { index, view ->
            view.setClick {
                changeFragment(index)
                changeTypeSelector(index)
            }
        }
        setBottomTipsText(mVipTypeStringList[0])
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initOnClick() {

    }

    override fun restoreData() {

    }

    private fun changeTypeSelector(type: Int) {
        // The personal tab's tips follow mPersonIndex, while the business tab always uses entry 2.
        setBottomTipsText(if (type == 0) mVipTypeStringList[mPersonIndex] else mVipTypeStringList[2])
        mViewBinding.ivVipCenterBannerTop.load(mTopImageList[type])
        mViewBinding.ivVipCenterBannerTop.setClick { mTopImageClickList[type]() }
        mViewBinding.tvVipCenterPersonVip.getShapeDrawableBuilder().apply {
            setSolidColor(if (type == 0) Color.WHITE else Color.parseColor("#FAF7F7"))
        }.intoBackground()
        mViewBinding.tvVipCenterBussesVip.getShapeDrawableBuilder().apply {
            setSolidColor(if (type == 1) Color.WHITE else Color.parseColor("#FAF7F7"))
        }.intoBackground()
    }

    /**
     * Type 0 shows the personal fragment and hides the business one. Type 1 does the reverse.
     */
    private fun changeFragment(type: Int) {
        supportFragmentManager.beginTransaction()
            .show(if (type == 0) mPersonFragment else mBussesFragment)
            .hide(if (type == 1) mPersonFragment else mBussesFragment)
            .commit()
    }

    private fun setBottomTipsText(tipsText: String) {
        // The movement method is needed for the clickable span to receive taps.
        mViewBinding.textView39.movementMethod = LinkMovementMethod.getInstance()
        // The span runs from the index of 《 to one past the index of 》. For example, with 《 at 40
        // and 》 at 45, the range is 40..46.
        mViewBinding.textView39.text = tipsText.toClickSpan(
            range = tipsText.indexOf("《")..tipsText.indexOf("》") + 1,
            color = Color.parseColor("#4DACEC"),
            click = {
                mContext.startActivity(
                    WebViewActivity.newInstance(
                        mContext,
                        "https://sa.example/app/agreement/gmxy.html","")
                )
            })
    }
}
