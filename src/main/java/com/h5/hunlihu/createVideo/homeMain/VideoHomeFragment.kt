/*
 * Runs the video home screen: a one-page pager with the recommend fragment, top-bar taps that open
 * feedback, category, scan, search and sibling home screens, and handling of image URLs from the
 * view model. Each URL emitted by mViewModel.mUrl opens CallCustomerServiceDialog with this
 * fragment as its WebViewClick and starts a Coil preload of the same URL. The dialog's codes come
 * back through doAction, which loads the image again as a software bitmap and either sends it to a
 * WeChat chat or saves it locally. Taps that need an account check mDataManage.userInfoData first
 * and call ChoiceJump when it is null.
 */
package com.h5.hunlihu.createVideo.homeMain

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.buildSpannedString
import androidx.core.view.forEachIndexed
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.memory.MemoryCache
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.target.Target
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.homeMain.viewModel.VideoHomeViewModel
import com.h5.hunlihu.databinding.VideoHomeFragmentBinding
import com.h5.hunlihu.dialog.CallCustomerServiceDialog
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.invitationCard.home.HomeClassifyActivity
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.invitationCard.home.SearchTemplateFragment
import com.h5.hunlihu.manage.ChoiceJump
import com.h5.hunlihu.poster.PostHomeMainActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.h5.hunlihu.webViewModule.WebViewClick
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.bmpToByteArray
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mmkv.MMKV
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import kotlinx.coroutines.launch

class VideoHomeFragment : MyBaseFragment<VideoHomeViewModel, VideoHomeFragmentBinding>(), WebViewClick {

    /**
     * Holds the Coil memory-cache key of the last successful preload from startObserver; it stays
     * null until a load succeeds and is replaced by each later success.
     */
    var mMemoryCacheKey: MemoryCache.Key? = null
    private val mSaveData by lazy { MMKV.defaultMMKV() }
    /**
     * The pager shows only these fragments, so with one entry it has exactly one page.
     */
    private val mFragmentList = listOf(VideoHomeRecommendFragment())

    override fun initView() {
        mViewBinding.frameLayout01.addStatusBarTopPadding()

        // With this behaviour only the visible page reaches the RESUMED state; the adapter returns
        // the same instances from mFragmentList rather than creating new ones.
        val pagerAdapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return mFragmentList.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragmentList[position]
            }

        }
        mViewBinding.vpHomeFragmentContent.adapter = pagerAdapter
    }
    override fun startObserver() {
        super.startObserver()
        // Fires on each new URL: the dialog is shown right away, while the image loads in
        // parallel, so the dialog does not wait for the preload.
        mViewModel.mUrl.observe(this) {
            XPopup.Builder(context).asCustom(CallCustomerServiceDialog(mContext, this)).show()
            val request = ImageRequest.Builder(mContext)
                .data(it)
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                    }

                    override fun onCancel(request: ImageRequest) {
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                    }

                    // Only success records anything; start, cancel and error leave mMemoryCacheKey
                    // unchanged.
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        mMemoryCacheKey = result.memoryCacheKey
                    }
                })
                .build()
            val load = Coil.imageLoader(mContext)
            load.enqueue(request)
        }
    }

    override fun initOnClick() {

        mViewBinding.fk.setClick {
            // With no user info the tap goes to ChoiceJump; otherwise the current user's token is
            // placed in the page query, which is why the non-null check must come first.
            if (mDataManage.userInfoData.value == null) {
                mContext.ChoiceJump()
            } else {
                mContext.startActivity(
                    WebViewActivity.newInstance(
                        mContext,
                        "https://sa.inviteapp.example/spage/src/Opinion?token=${mDataManage.userInfoData.value!!.mToken}&from=app",
                        "意见反馈"
                    ))
            }

        }

        mViewBinding.categoryImgv.setClick {
            val intent = Intent(mContext, HomeClassifyActivity::class.java)
            // The index is passed as the string "3", so the receiver must read it as a String
            // extra.
            intent.putExtra("SELECTED_INDEX","3")
            mContext.startActivity(intent)
        }

        mViewBinding.homeTopSearchPcIcId.setClick {
            // Scanning needs a user; without one the tap goes to ChoiceJump like the feedback
            // button.
            if (mDataManage.userInfoData.value == null) {
                mContext.ChoiceJump()
            }else{
                // 第一次开启相机信息说明
                if (MyApplication.mNeedShowCanmerPsAlert) {
                    // The flag is cleared only in the agree block, so declining leaves it true and
                    // the explanation dialog appears again on the next tap.
                    XPopup.Builder(context as AppCompatActivity)
                        .asCustom(
                            VideoEnsureTipsDialog(
                                context as AppCompatActivity,
                                "相机权限使用说明",
                                buildSpannedString {
                                    append("用于扫描登录InviteApp网站场景\n")
                                },
                                "不同意",
                                "同意",
                                false,
                                block = {
                                    // 去扫描界面
                                    (mContext as VideoHomeMainActivity).startScan()
                                    MyApplication.mNeedShowCanmerPsAlert = false

                                },
                            )
                        ).show()
                }else{
                    // 去扫描界面
                    (mContext as VideoHomeMainActivity).startScan()
                }

            }
        }

        // 顶部导航按子项位置跳转
        mViewBinding.navHomeFragmentTopBar.forEachIndexed { index, child ->
            child.setClick {
                // Only children 0 and 2 open a screen; taps on any other child do nothing.
                when(index) {
                    0 -> {
                        mContext.startActivity(Intent(mContext,HomeMainActivity::class.java))
                    }
                    2 -> {
                        mContext.startActivity(Intent(mContext,PostHomeMainActivity::class.java))
                    }
                }
            }
        }

        // The search background and the search button start the same target, so both taps lead to
        // one screen.
        mViewBinding.mvSearchBg.setClick {
            mContext.startActivity(Intent(mContext,SearchTemplateFragment::class.java))
        }

        mViewBinding.searchBtnId.setClick {
            mContext.startActivity(Intent(mContext,SearchTemplateFragment::class.java))
        }

    }

    /**
     * msg carries the image URL; type codes other than SHARE_WECHAT and SAVE_LOCAL fall through
     * the when and are ignored.
     */
    override fun doAction(type: Int, msg: String?) {
        when(type) {
            CallCustomerServiceDialog.SHARE_WECHAT -> {
                val load = Coil.imageLoader(mContext)
                var bmp: Bitmap? = null
                var imgObj: WXImageObject? = null
                val weChatMsg: WXMediaMessage = WXMediaMessage()
                // allowHardware(false) keeps Coil from returning a hardware bitmap, whose pixels
                // cannot be read, so bmpToByteArray and the BitmapDrawable cast in onSuccess can
                // work on the result.
                val request = ImageRequest
                    .Builder(mContext)
                    .allowHardware(false)
                    .data(msg)
                    .target(object : Target{
                        override fun onError(error: Drawable?) {

                        }

                        override fun onStart(placeholder: Drawable?) {
                        }

                        // The message is built only after the bitmap arrives; a failed load
                        // reaches the empty onError and nothing is sent.
                        override fun onSuccess(result: Drawable) {
                            bmp = (result as BitmapDrawable).bitmap
                            imgObj = WXImageObject(bmp!!.bmpToByteArray())
                            weChatMsg.mediaObject = imgObj
                            val req = SendMessageToWX.Req()
                            req.message = weChatMsg
                            // WXSceneSession sends the image to a chat session rather than to any
                            // other WeChat scene.
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            mWechatApi.sendReq(req)
                        }
                    })
                    .build()
                lifecycleScope.launch {
                    load.enqueue(request)
                }
            }

            // Loads the same kind of software bitmap as the share branch, but hands it to
            // saveToLocal with the "inviteapp" name.
            CallCustomerServiceDialog.SAVE_LOCAL -> {
                val load = Coil.imageLoader(mContext)

                val request = ImageRequest
                    .Builder(mContext)
                    .allowHardware(false)
                    .data(msg)
                    .target(object : Target{
                        override fun onError(error: Drawable?) {

                        }

                        override fun onStart(placeholder: Drawable?) {
                        }

                        override fun onSuccess(result: Drawable) {
                            //保存到本地
                            (result as BitmapDrawable).bitmap.saveToLocal(mContext, "inviteapp") {
                                // The toast shows only when saveToLocal runs its callback; a
                                // failed image load never reaches this point.
                                ToastUtils.show("保存成功")
                            }
                        }
                    })
                    .build()
                lifecycleScope.launch {
                    load.enqueue(request)
                }
            }
        }
    }

    override fun initData() {

    }
    fun jumpToSecond() { }
    override fun restoreData() { }

}
