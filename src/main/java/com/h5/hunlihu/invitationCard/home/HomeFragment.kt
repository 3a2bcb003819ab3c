/*
 * Hosts the home screen: a pager of content pages, a top bar whose tabs switch those pages, and
 * buttons that open feedback, category, calendar, search, evaluation and QR scan screens. Web-page
 * callbacks arrive through doAction, which loads an image with Coil and then either sends it to a
 * WeChat chat or saves it on the device. Login state is read from the user-info data, and feedback
 * and scan go to ChoiceJump instead when nobody is logged in. View-model observers show or hide
 * the right-side tips icon from the refreshed user info.
 */
package com.h5.hunlihu.invitationCard.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.buildSpannedString
import androidx.core.view.forEachIndexed
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.bumptech.glide.Glide
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.calendar.MyCalendarActivity
import com.h5.hunlihu.databinding.HomeFragmentBinding
import com.h5.hunlihu.dialog.GetPrivilegeTipDialog
import com.h5.hunlihu.dialog.PhotoAndCloseDialog
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.invitationCard.home.viewModel.HomeViewModel
import com.h5.hunlihu.manage.ChoiceJump
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.h5.hunlihu.webViewModule.WebViewClick
import com.brivolio.kotlinExt.bmpToByteArray
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.visiable
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class HomeFragment : MyBaseFragment<HomeViewModel, HomeFragmentBinding>(), WebViewClick {

    /**
     * Pager pages; the page at index i receives the URL at mUrlList[i], so both lists must keep
     * the same length and order or getItem throws IndexOutOfBoundsException.
     */
    private val mFragmentList = arrayListOf(
        HomeContentHomeFragment()
    )
    private val mUrlList = listOf(
        "https://apicdn.weddingapp.example/weddingapp/ferry/common/getAFS"
    )

    private val hasPerformed = AtomicBoolean(false)

    //相机权限申请：同意后开始扫码
    private val launcherPS = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // Receives the grant result; on a grant, the rationale flag is cleared so later taps scan
        // at once, and scanning is left to the host, which must be a HomeMainActivity for the cast
        // to succeed.
        if (it) {
            MyApplication.mNeedShowCanmerPsAlert = false
            (mContext as HomeMainActivity).startScan()
        }
    }
    override fun initNeedRefreshData() {}

    override fun restoreData() {}

    /**
     * Type 1 shares the image at msg to a WeChat chat and type 2 saves it; any other type does
     * nothing.
     */
    override fun doAction(type: Int, msg: String?) {
        when (type) {
            1 -> {
                // 加载图片后分享到微信会话
                val imageLoader = Coil.imageLoader(mContext)
                var bitmap: Bitmap? = null
                var imgObj: WXImageObject? = null
                val weChatMsg = WXMediaMessage()
                // Hardware bitmaps keep their pixels in graphics memory and cannot be read, so
                // they are turned off here to let the bitmap be turned into bytes for the share.
                val request = ImageRequest.Builder(mContext)
                    .allowHardware(false) // Disable hardware bitmaps.
                    .data(msg)
                    .target(object : Target{
                        // Only success is handled, so a failed load sends nothing and shows
                        // nothing; the cast assumes Coil produced a BitmapDrawable.
                        override fun onSuccess(result: Drawable) {
                            bitmap = (result as BitmapDrawable).bitmap

                            // The bitmap's bytes become the image payload of the WeChat message.
                            imgObj = WXImageObject(bitmap!!.bmpToByteArray())
                            weChatMsg.mediaObject = imgObj

                            val req = SendMessageToWX.Req()
                            req.message=weChatMsg
                            // The session scene sends to a single chat picked by the user, not to
                            // Moments or favorites.
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            mWechatApi.sendReq(req)
                        }
                    })
                    .build()
                // enqueue returns at once; Coil calls the target on the main thread when loading
                // ends.
                lifecycleScope.launch {
                    imageLoader.enqueue(request)
                }
            }
            2 -> {
                // 加载图片后保存到本地
                val imageLoader = Coil.imageLoader(mContext)
                val request = ImageRequest.Builder(mContext)
                    .allowHardware(false) // Disable hardware bitmaps.
                    .data(msg)
                    .target(object : Target{
                        override fun onSuccess(result: Drawable) {
                            val bitmap = (result as BitmapDrawable).bitmap
                            // The completion callback is empty, so this screen gives the user no
                            // sign that the save finished.
                            bitmap.saveToLocal(mContext,"weddingapp"){}
                        }
                    })
                    .build()
                lifecycleScope.launch {
                    imageLoader.enqueue(request)
                }
            }
        }
    }

    override fun initView() {
        // Plays the animated update icon, found through findViewById on the root instead of
        // through a binding field.
        Glide.with(this)
            .asGif()
            .load(R.drawable.home_update_ic).into(mViewBinding.root.findViewById(R.id.home_update_ic) as ImageView)
        // 沉浸式布局，增加状态栏高度的顶部内边距
        mViewBinding.frameLayout01.addStatusBarTopPadding()

        // 设置加载（保留）3页，实现上下页面切换流畅
        mViewBinding.vpHomeFragmentContent.offscreenPageLimit = 3
        // With this behavior only the visible page reaches RESUMED; the other pages stop at
        // STARTED.
        mViewBinding.vpHomeFragmentContent.adapter = object :
            FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Returns the same instance held in mFragmentList and gives it its page URL under
            // EXTRA_URL.
            override fun getItem(position: Int): Fragment =
                mFragmentList[position].apply {
                    arguments = Bundle().apply {
                        putString("EXTRA_URL", mUrlList[position])
                    }
                }
            override fun getCount() = mFragmentList.size
        }
        mViewBinding.vpHomeFragmentContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

    override fun onResume() {
        super.onResume()
        // 刷新用户信息
       if (mUserInfo.value!=null) mViewModel.refreshUserInfo()
    }

    override fun initData() {
        // 检查老系统账号
        if (mDataManage.userInfoData.value != null&& !MyApplication.isCheckOldSystem) {
            mViewModel.checkIsOldSysAccount()
        }

    }

    override fun initOnClick() {
        // 意见反馈
        mViewBinding.fk.setClick {
            // Not logged in leads to ChoiceJump; the feedback page needs the user's token in its
            // query.
            if (mDataManage.userInfoData.value == null) {
                mContext.ChoiceJump()
            } else {
                // The null check just above is what keeps the !! on the token from throwing.
                mContext.startActivity(
                   WebViewActivity.newInstance(
                        mContext,
                        "https://sa.weddingapp.example/spage/src/Opinion?token=${mDataManage.userInfoData.value!!.mToken}&from=app",
                        "意见反馈"
                    )
                )
            }
        }

        // The index is passed as the String "0", so the category screen has to read it with
        // getStringExtra.
        mViewBinding.categoryImgv.setClick {
            mContext.startActivity(
                Intent(
                    mContext,
                    HomeClassifyActivity::class.java
                ).apply {
                    // 默认选中第一个分类
                    putExtra("SELECTED_INDEX", "0")
                })
        }

        mViewBinding.homeCalendarIc.setClick {
            mContext.startActivity(
                Intent(
                    mContext,
                    MyCalendarActivity::class.java
                )
            )
        }
        mViewBinding.ivRightTips.setClick {
            mContext.startActivity(
               WebViewActivity.newInstance(
                    mContext,
                    "https://sa.weddingapp.example/spage/src/Evaluate?from=app",
                    ""
                )
            )
        }
        // Tapping the nav background or the search button opens the same search screen.
        mViewBinding.homeNavBgImg.setClick {
            mContext.startActivity(
                Intent(
                    mContext,
                    SearchTemplateFragment::class.java
                )
            )
        }

        mViewBinding.searchBtnId.setClick {
            mContext.startActivity(
                Intent(
                    mContext,
                    SearchTemplateFragment::class.java
                )
            )
        }
        // Scanning needs a login; while the rationale flag is set, the camera-use dialog shows
        // first and agreeing starts the permission request, otherwise scanning starts at once.
        mViewBinding.homeTopSearchPcIcId.setClick {
            if (mDataManage.userInfoData.value == null) {
                mContext.ChoiceJump()
            } else {
                if (MyApplication.mNeedShowCanmerPsAlert) {
                    (context as AppCompatActivity).let {
                        XPopup.Builder(it)
                            .asCustom(
                                VideoEnsureTipsDialog(
                                    context as AppCompatActivity,
                                    "相机权限使用说明",
                                    buildSpannedString { append("用于扫描登录喜事通网站场景\n") },
                                    "不同意",
                                    "同意",
                                    false
                                )
                                { launcherPS.launch(android.Manifest.permission.CAMERA) }
                            ).show()
                    }
                } else {
                    (mContext as HomeMainActivity).startScan()
                }
            }
        }
        // Each tab's index is the index of the page it selects; ViewPager clamps a value past the
        // last page to the last page.
        mViewBinding.navHomeFragmentTopBar.forEachIndexed { index, view ->
            view.setClick {
                mViewBinding.vpHomeFragmentContent.currentItem = index
            }
        }

    }

    /**
     * The tips icon is hidden while the dialog is open; the first callback shows the icon again,
     * and the second marks the user privileged, stores that, and shows the follow-up tip.
     */
    private fun showPrivilegeDialog() {
        mViewBinding.ivRightTips.gone()
        XPopup.Builder(mContext).dismissOnTouchOutside(false)
            .asCustom(
                PhotoAndCloseDialog(mContext, {
                    mViewBinding.ivRightTips.visiable()
                }, {
                    // Needs loaded user info; with none, the !! throws.
                    mUserInfo.value!!.mIsPrivileged = true
                    mViewBinding.ivRightTips.gone()
                    mDataManage.putUserInfo(mUserInfo.value)
                    XPopup.Builder(mContext).dismissOnTouchOutside(false)
                        .asCustom(GetPrivilegeTipDialog(mContext)).show()
                })
            ).show()
    }

    override fun startObserver() {
        super.startObserver()
        mViewModel.run {
            // 检查老系统账号
            mIsCheckOldSystem.observe(this@HomeFragment
                ,{ }
            )

            mNewUserInfoData.observe(
                this@HomeFragment,
                {
                    val tP = it.t_p
                    // The icon shows only when t_p converts to 0; null or any other value hides
                    // it, e.g. 0 shows it and 1 hides it.
                    if (tP!=null&&tP.toInt() == 0) {
                        mViewBinding.ivRightTips.visiable()
                    } else {
                        mViewBinding.ivRightTips.gone()
                    }
                })
        }

    }
}
