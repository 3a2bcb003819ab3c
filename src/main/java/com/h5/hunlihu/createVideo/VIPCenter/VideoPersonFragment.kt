/*
 * Builds a purchase page with two membership tiers, each shown as a selectable image with its own
 * price image, benefit images and pay id. initView fills the benefit containers and selects the
 * first tier. Each tier click swaps the selection, the price image, the rebuilt benefit container
 * and mAppid. The pay button opens ChoicePayTypeDialog with the current mAppid. The shared pay
 * result is then observed, and a success finishes the host activity.
 */
package com.h5.hunlihu.createVideo.VIPCenter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import coil.load
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.CommFragmentPersonVipContentBinding
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.invitationCard.buyVip.BuyVipViewModel
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.getScreenWidth
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup

/**
 * 视频个人会员页
 */
class VideoPersonFragment: MyBaseFragment<BuyVipViewModel, CommFragmentPersonVipContentBinding>() {
    //会员类型-图片集合
    private val mVipTypeImage by lazy(LazyThreadSafetyMode.NONE) {
        // Index 0 is the first tier's image and index 1 the second's; initView reads both by
        // index, so the list needs at least two entries.
        listOf(
            R.drawable.person_all_time_vip_selector,
            R.drawable.video_person_one_time_vip_selector
        )
    }

    //邀请函会员特权-图片集合
    private val mInvitationBenefitImage by lazy(LazyThreadSafetyMode.NONE) {
        // Drawn into llPersonVipContentPrivilege01 at start and each time the first tier is
        // clicked.
        listOf(
            R.drawable.vip_center_invitation_benfit_001,
            R.drawable.vip_center_invitation_benfit_003,
            R.drawable.vip_center_invitation_benfit_004,
            R.drawable.vip_center_invitation_benfit_005,
            R.drawable.vip_center_invitation_benfit_006,
            R.drawable.vip_center_invitation_benfit_007,
            R.drawable.vip_center_invitation_benfit_008,
            R.drawable.vip_center_invitation_benfit_009,
        )
    }

    //视频贺卡会员特权-图片集合
    private val mVideoBenefitImage by lazy(LazyThreadSafetyMode.NONE) {
        // Drawn once into llPersonVipContentPrivilege02 from initView; neither tier click clears
        // or refills that container, so these images stay whichever tier is chosen.
        listOf(
            R.drawable.vip_center_video_benfit_002,
            R.drawable.vip_center_video_benfit_003,
            R.drawable.vip_center_video_benfit_004,
            R.drawable.vip_center_video_benfit_005,
            R.drawable.vip_center_video_benfit_006,
            R.drawable.vip_center_video_benfit_007,
            R.drawable.vip_center_video_benfit_008,
            R.drawable.vip_center_video_benfit_009,
            R.drawable.vip_center_video_benfit_010,
        )
    }

    //邀请函单次会员特权-图片集合
    private val mInvitationSingleBenefitImage by lazy(LazyThreadSafetyMode.NONE) {
        // Used only when the second tier is clicked, laid out in the grid container.
        listOf(
            R.drawable.vip_center_invitation_single_benfit_001,
            R.drawable.vip_center_invitation_single_benfit_002,
            R.drawable.vip_center_invitation_single_benfit_003,
            R.drawable.vip_center_invitation_single_benfit_004,
            R.drawable.vip_center_invitation_single_benfit_005,
            R.drawable.vip_center_invitation_single_benfit_006,
            R.drawable.vip_center_invitation_single_benfit_007,
            R.drawable.vip_center_invitation_single_benfit_008,
            R.drawable.vip_center_invitation_single_benfit_009,
        )
    }

    /**
     * Pay id passed to the payment dialog. It starts as the first tier's value because initView
     * marks that tier selected, and each tier click overwrites it.
     */
    private var mAppid: String = "vip98"

    /**
     * 初始化
     */
    override fun initView() {
        addItemToInvitationImage()
        addItemToVideoImage()

        // Selection state drives the selector drawables, so the first tier shows as chosen to
        // match the initial mAppid.
        mViewBinding.ivPersonVipType01.setImageResource(mVipTypeImage[0])
        mViewBinding.ivPersonVipType01.isSelected = true
        mViewBinding.ivPersonVipType02.setImageResource(mVipTypeImage[1])

    }

    /**
     * 给视频会员添加图片
     */
    private fun addItemToVideoImage(){
        mVideoBenefitImage.forEach {
            ImageView(mContext).apply {
                // With a fixed 125dp width and wrap_content height, adjustViewBounds lets the
                // height follow each image's aspect ratio.
                adjustViewBounds = true
                layoutParams = LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    width = getDp(125f).toInt()
                }
                load(it)
                mViewBinding.llPersonVipContentPrivilege02.addView(this)
            }
        }

    }

    /**
     * 给邀请会员添加图片
     */
    private fun addItemToInvitationImage(){
        mInvitationBenefitImage.forEach {
            ImageView(mContext).apply {
                adjustViewBounds = true
                // FIT_XY stretches the image to the view bounds.
                scaleType = ImageView.ScaleType.FIT_XY
                layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                ).apply {
                    width = getDp(125f).toInt()
                }
                load(it)
                mViewBinding.llPersonVipContentPrivilege01.addView(this)
            }
        }
    }

    /**
     * 给邀请函单次会员添加图片
     */
    private fun addItemToInvitationSingleImage(){
        mInvitationSingleBenefitImage.forEach {
            ImageView(mContext).apply {
                layoutParams = GridLayout.LayoutParams().apply {
                    setGravity(Gravity.FILL_HORIZONTAL)
                    // Screen width minus 27dp margin, split into three columns. For example, a
                    // 1080px screen where 27dp is 81px gives (1080-81)/3 = 333px per image.
                    width = (mContext.getScreenWidth() - getDp(27f).toInt()) / 3
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // UNDEFINED lets GridLayout put each image in the next free cell. The row
                    // weight of 1f shares spare vertical space between rows.
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED)
                    rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                }
                load(it)
                mViewBinding.glPersonVipContentPrivilege.addView(this)
            }
        }
    }

    /**
     ** 开启观察者
     **/
    override fun startObserver() {
        super.startObserver()
        //监听应用内共享viewModel里的mPayResult变化
        mMyAndroidViewModel.mPayResult.observe(this) {
            // An empty value means nothing to handle, which is also the state right after the
            // reset below.
            if (it.isNotEmpty()) {
                if (it == "成功") {
                    mViewModel.refreshUserInfo()
                    ToastUtils.show("购买成功")
                    (mContext as AppCompatActivity).finish()
                } else {
                    ToastUtils.show("购买失败")
                }
                // Reset after either outcome so the result is handled only once; the isNotEmpty
                // guard then skips the emptied value.
                mMyAndroidViewModel.mPayResult.clear()
            }
        }
    }

    /**
     * 点击事件
     */

    override fun initOnClick() {
        // The dialog reads mAppid at click time, so it carries the pay id of the tier clicked
        // last.
        mViewBinding.imageView.setClick {
            XPopup.Builder(mContext)
                .asCustom(
                    ChoicePayTypeDialog(
                        mContext, lifecycleScope,
                        null, mAppid
                    )
                )
                .show()
        }

        // First tier: the host must be a VideoVipCenterActivity for this cast. Both benefit
        // containers are emptied before re-adding, so repeated clicks don't duplicate images.
        mViewBinding.ivPersonVipType01.setClick {
            (mContext as VideoVipCenterActivity).mPersonIndex = 0
            mViewBinding.ivPersonVipType01.isSelected = true
            mViewBinding.ivPersonVipType02.isSelected = false
            mViewBinding.glPersonVipContentPrivilege.removeAllViews()
            mViewBinding.imageView.load(R.drawable.invitation_person_all_time_price_ic)
            mViewBinding.llPersonVipContentPrivilege01.removeAllViews()
            addItemToInvitationImage()
            mAppid = "vip98"
        }

        // Second tier: the invitation list is emptied and the grid refilled with the single-use
        // images; the video benefit container is left as it was.
        mViewBinding.ivPersonVipType02.setClick {
            (mContext as VideoVipCenterActivity).mPersonIndex = 1
            mViewBinding.ivPersonVipType02.isSelected = true
            mViewBinding.ivPersonVipType01.isSelected = false
            mViewBinding.imageView.load(R.drawable.video_person_one_time_price_ic)
            mViewBinding.llPersonVipContentPrivilege01.removeAllViews()
            mViewBinding.glPersonVipContentPrivilege.removeAllViews()
            addItemToInvitationSingleImage()
            mAppid = "payappvip01"
        }

    }

    /**
     * Nothing is loaded here; the page is built entirely in initView and the click handlers.
     */
    override fun initData() {

    }

    override fun restoreData() {
    }
}
