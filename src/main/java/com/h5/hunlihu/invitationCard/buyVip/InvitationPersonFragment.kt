/*
 * Shows a personal membership purchase page with four plan tiles, a grid of benefit images, and a
 * price image that opens a payment dialog. Each tile click stores its index on the host activity,
 * rebuilds the grid through addItemToInvitationVipImage, and sets mAppid, the plan code passed to
 * ChoicePayTypeDialog. The fourth tile switches between two plans depending on whether
 * MyApplication.mIsWhoUI is "pos" or toPosVipCenterActivity is true. A successful pay result
 * starts a delayed user-info refresh, and any emission of new user info finishes the host
 * activity.
 */
package com.h5.hunlihu.invitationCard.buyVip

import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import coil.load
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.CommFragmentPersonVipContentBinding
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.getScreenWidth
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The click handlers cast mContext to InvitationVipCenterActivity, so this fragment must be hosted
 * by that activity or any tile click throws ClassCastException.
 */
class InvitationPersonFragment :
  MyBaseFragment<BuyVipViewModel, CommFragmentPersonVipContentBinding>() {

  //会员图片类型
  private val mVipTypeImage by lazy(LazyThreadSafetyMode.NONE) {
    // Tile images in tile order; the entry at index 3 is used only when the pos condition is
    // false.
    listOf(
      R.drawable.person_all_time_vip_selector,
      R.drawable.person_88_vip_selector,
      R.drawable.person_68_vip_selector,
      R.drawable.person_one_time_vip_selector
    )
  }

  //模板权益
  private val mInvitationVipBenefitImage by lazy(LazyThreadSafetyMode.NONE) {
    // Used by tiles 0 to 2, and its 12 entries match the "12项" label. Tiles 1 and 2 each show
    // their own image in place of entry 002.
    listOf(
      R.drawable.vip_center_invitation_vip_benfit_001,
      R.drawable.vip_center_invitation_vip_benfit_002,
      R.drawable.vip_center_invitation_vip_benfit_003,
      R.drawable.vip_center_invitation_vip_benfit_004,
      R.drawable.vip_center_invitation_vip_benfit_005,
      R.drawable.vip_center_invitation_vip_benfit_006,
      R.drawable.vip_center_invitation_vip_benfit_007,
      R.drawable.vip_center_invitation_vip_benfit_008,
      R.drawable.vip_center_invitation_vip_benfit_009,
      R.drawable.vip_center_invitation_vip_benfit_010,
      R.drawable.vip_center_invitation_vip_benfit_011,
      R.drawable.vip_center_invitation_vip_benfit_012,
    )
  }


  //单次权益
  private val mInvitationSingleBenefitImage by lazy(LazyThreadSafetyMode.NONE) {
    // Used by the fourth tile when the pos condition is false; its 10 entries match the "10项"
    // label set for that case.
    listOf(
      R.drawable.vip_center_invitation_vip_benfit_003,
      R.drawable.vip_center_invitation_vip_benfit_004,
      R.drawable.vip_center_invitation_vip_benfit_005,
      R.drawable.vip_center_invitation_vip_benfit_006,
      R.drawable.vip_center_invitation_vip_benfit_007,
      R.drawable.vip_center_invitation_vip_benfit_008,
      R.drawable.vip_center_invitation_vip_benfit_009,
      R.drawable.vip_center_invitation_vip_benfit_010,
      R.drawable.vip_center_invitation_vip_benfit_013,
      R.drawable.vip_center_invitation_vip_benfit_014,
    )
  }

  //36会员权益
  private val mInvitation36BenefitImage by lazy(LazyThreadSafetyMode.NONE) {
    // Used by the fourth tile under the pos condition; its 2 entries match the "2项" label.
    listOf(
      R.drawable.vip_center_invitation_vip_benfit_012,
      R.drawable.vip_center_invitation_vip_benfit_015,
    )
  }


  override fun restoreData() {

  }

  /**
   * Plan code sent to the payment dialog. It starts as "vip98" because initView selects the first
   * tile, and every tile click overwrites it.
   */
  private var mAppid = "vip98"

  /**
   * Sets only the benefit grid, the tile images and the first tile's selection; no price image is
   * loaded here.
   */
  override fun initView() {
    //设置所有权益
    addItemToInvitationVipImage(0)
    mViewBinding.ivPersonVipType01.setImageResource(mVipTypeImage[0])
    mViewBinding.ivPersonVipType01.isSelected = true
    mViewBinding.ivPersonVipType02.setImageResource(mVipTypeImage[1])
    mViewBinding.ivPersonVipType03.setImageResource(mVipTypeImage[2])
    // This is the same pos condition used in addItemToInvitationVipImage and in the fourth tile's
    // click, so the tile image, benefit list and plan code agree.
    if (MyApplication.mIsWhoUI == "pos" || MyApplication.toPosVipCenterActivity) {
      mViewBinding.ivPersonVipType04.setImageResource(R.drawable.person_thirty_six_vip_selector)
    } else {
      mViewBinding.ivPersonVipType04.setImageResource(mVipTypeImage[3])
    }
  }


  /**
   * Appends images for the given tile index but never clears the grid, so each click handler calls
   * removeAllViews first to avoid duplicate cells. Index 3 picks the single or 36 list by the pos
   * condition; every other index uses the full list.
   */
  private fun addItemToInvitationVipImage(index: Int) {
    if (index == 3) {
      if (MyApplication.mIsWhoUI == "pos" || MyApplication.toPosVipCenterActivity) {
        mViewBinding.shapeTextView3.text = "会员权益·2项"
        mViewBinding.fiftyQyTip.visibility = View.GONE
      } else {
        mViewBinding.shapeTextView3.text = "会员权益·10项"
        mViewBinding.fiftyQyTip.visibility = View.VISIBLE
      }
    } else {
      mViewBinding.shapeTextView3.text = "会员权益·12项"
      mViewBinding.fiftyQyTip.visibility = View.GONE
    }

    val mDataList = if (index == 3) {
      if (!(MyApplication.mIsWhoUI == "pos" || MyApplication.toPosVipCenterActivity)) {
        mInvitationSingleBenefitImage //单次权益
      }else{
        mInvitation36BenefitImage
      }
    } else {
      mInvitationVipBenefitImage
    }

    for (item in mDataList) {
      val mImageView = ImageView(mContext)
      mImageView.layoutParams = GridLayout.LayoutParams().apply {
        setGravity(Gravity.FILL_HORIZONTAL)
        // Gives three equal columns. For example, with a screen width of 1080 and 27f.dp giving
        // 81, each cell is (1080 - 81) / 3 = 333 wide.
        width = (mContext.getScreenWidth() - 27f.dp.toInt()) / 3
        height = GridLayout.LayoutParams.WRAP_CONTENT
        // An UNDEFINED column lets GridLayout place cells in order, and a row weight of 1 shares
        // the spare height among the rows.
        columnSpec = GridLayout.spec(GridLayout.UNDEFINED)
        rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
      }

      // Only tiles 1 and 2 can reach this swap, because neither index-3 list contains entry 002.
      if (index == 1 && item == R.drawable.vip_center_invitation_vip_benfit_002) {
        mImageView.load(R.drawable.vip_center_invitation_single_benfit_two_002)
      } else if (index == 2 && item == R.drawable.vip_center_invitation_vip_benfit_002) {
        mImageView.load(R.drawable.vip_center_invitation_single_benfit_one_002)
      } else {
        mImageView.load(item)
      }

      mViewBinding.glPersonVipContentPrivilege.addView(mImageView)
    }
  }


  override fun startObserver() {
    super.startObserver()

    //支付结果观察者
    mMyAndroidViewModel.mPayResult.observe(this) {
      // Empty values are skipped. Any non-empty value other than "成功" counts as a failure.
      if (it.isNotEmpty()) {
        if (it == "成功") {
          // Waits 1200 ms on the main dispatcher, then refreshes user info, sets the success flag
          // and shows the toast.
          CoroutineScope(Dispatchers.Main).launch {
            delay(1200)
            mViewModel.refreshUserInfo()
            mMyAndroidViewModel.isPosPaySuccess = true
            ToastUtils.show("购买成功")
          }
        } else {
          ToastUtils.show("购买失败")
        }
        mMyAndroidViewModel.mPayResult.clear()
      }
    }


    // Every emission, whatever its value, closes the host activity.
    mViewModel.mNewUserInfoData.observe(this) {
      (mContext as AppCompatActivity).finish()
    }

  }

  override fun initOnClick() {
    // Opens the payment dialog with the current mAppid, so the plan paid for is the one chosen by
    // the last tile click.
    mViewBinding.imageView.setClick {
      XPopup.Builder(mContext).asCustom(ChoicePayTypeDialog(mContext, lifecycleScope, null, mAppid)).show()
    }

    // Each tile handler follows the same steps: it stores the index on the activity, selects only
    // its own tile, clears and rebuilds the grid, and sets the price image and plan code.
    mViewBinding.ivPersonVipType01.setClick {
      (mContext as InvitationVipCenterActivity).mPersonIndex = 0
      mViewBinding.ivPersonVipType01.isSelected = true
      mViewBinding.ivPersonVipType02.isSelected = false
      mViewBinding.ivPersonVipType03.isSelected = false
      mViewBinding.ivPersonVipType04.isSelected = false
      mViewBinding.glPersonVipContentPrivilege.removeAllViews()
      mViewBinding.imageView.load(R.drawable.invitation_person_all_time_price_ic)
      addItemToInvitationVipImage(0)
      mAppid = "vip98"
    }

    mViewBinding.ivPersonVipType02.setClick {
      (mContext as InvitationVipCenterActivity).mPersonIndex = 1
      mViewBinding.ivPersonVipType02.isSelected = true
      mViewBinding.ivPersonVipType01.isSelected = false
      mViewBinding.ivPersonVipType03.isSelected = false
      mViewBinding.ivPersonVipType04.isSelected = false
      mViewBinding.imageView.load(R.drawable.invitation_person_88_price_ic)
      mViewBinding.glPersonVipContentPrivilege.removeAllViews()
      addItemToInvitationVipImage(1)
      mAppid = "vip88"
    }

    mViewBinding.ivPersonVipType03.setClick {
      (mContext as InvitationVipCenterActivity).mPersonIndex = 2
      mViewBinding.ivPersonVipType03.isSelected = true
      mViewBinding.ivPersonVipType01.isSelected = false
      mViewBinding.ivPersonVipType02.isSelected = false
      mViewBinding.ivPersonVipType04.isSelected = false
      mViewBinding.glPersonVipContentPrivilege.removeAllViews()
      addItemToInvitationVipImage(2)
      mViewBinding.imageView.load(R.drawable.invitation_person_68_price_ic)
      mAppid = "vip68"
    }

    // Under the pos condition the fourth tile is the "vip36" plan; otherwise it is the "ticket1"
    // plan. This matches the tile image chosen in initView.
    mViewBinding.ivPersonVipType04.setClick {
      (mContext as InvitationVipCenterActivity).mPersonIndex = 3
      mViewBinding.ivPersonVipType03.isSelected = false
      mViewBinding.ivPersonVipType01.isSelected = false
      mViewBinding.ivPersonVipType02.isSelected = false
      mViewBinding.ivPersonVipType04.isSelected = true
      mViewBinding.glPersonVipContentPrivilege.removeAllViews()
      addItemToInvitationVipImage(3)
      if (MyApplication.mIsWhoUI == "pos" || MyApplication.toPosVipCenterActivity) {//pos
        mAppid = "vip36"
        mViewBinding.imageView.load(R.drawable.invitation_person_36_price_ic)
      }else {//非pos
        mViewBinding.imageView.load(R.drawable.invitation_person_one_time_price_ic)
        mAppid = "ticket1"
      }
    }
  }

  /**
   * Empty, like restoreData; all setup happens in initView, initOnClick and startObserver.
   */
  override fun initData() {


  }

}
