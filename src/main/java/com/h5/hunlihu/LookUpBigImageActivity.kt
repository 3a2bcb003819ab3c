/*
 * A screen that shows one image url in a MyWebView and lets the user save it or share it. Saving
 * and QQ sharing decode the image through loadBitmap. WeChat sharing needs a local file, so the
 * first request stores its scene and asks the view model to download; the mDownUrl observer then
 * repeats the share once the path arrives. Later WeChat shares reuse the stored path.
 */
package com.h5.hunlihu

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.databinding.LookUpImageActivityBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.shareImageToWechat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.tauth.Tencent
import org.koin.android.ext.android.inject
import java.io.File

/**
 * 查看作品转存的大图(LOAD_IMAGE 为图片地址)：保存到相册，分享到微信、朋友圈、QQ、QQ空间。
 * 微信分享用 LookUpBigImageViewModel 下载到缓存后得到的文件地址。
 */
class LookUpBigImageActivity : MyBaseActivity<LookUpBigImageViewModel, LookUpImageActivityBinding>() {

    /**
     * The Tencent instance comes from Koin injection.
     */
    private val mTencentApi by inject<Tencent>()

    /**
     * This is an empty string when the extra is missing.
     */
    private val mImageUrl by lazy {
        intent.getStringExtra(LOAD_IMAGE) ?: ""
    }

    //下载到缓存后的文件地址
    private var mLocalImageUrl: String? = null

    //下载完成后要做的分享(微信会话/朋友圈)
    private var mWaitShareScene: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering the web view makes its pause, resume and destroy follow this activity.
        lifecycle.addObserver(mViewBinding.webSeeBig)
    }

    override fun initView() {
        // Zoom is enabled through gestures, with the on-screen zoom buttons hidden.
        mViewBinding.webSeeBig.settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }
        mViewBinding.webSeeBig.loadUrl(mImageUrl)
        mViewBinding.barLookUpImage.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {
                onBackPressed()
            }

            override fun onTitleClick(titleBar: View?) {
            }

            override fun onRightClick(titleBar: View?) {
            }
        })
    }

    override fun initOnClick() {
        // Each button goes through setClick, so taps within 500 ms of the last accepted one are
        // ignored.
        mViewBinding.ivLookBigShareBookDown.setClick {
            loadBitmap { bitmap ->
                bitmap.saveToLocal(mContext, "hunlihu") {
                    ToastUtils.show("保存成功")
                }
            }
        }
        mViewBinding.ivLookBigShareBookWechat.setClick {
            shareToWechat(SendMessageToWX.Req.WXSceneSession)
        }
        mViewBinding.ivLookBigShareBookFriend.setClick {
            shareToWechat(SendMessageToWX.Req.WXSceneTimeline)
        }
        mViewBinding.ivLookBigShareBookQQ.setClick {
            shareToQQ(false)
        }
        mViewBinding.ivLookBigShareBookQQZone.setClick {
            shareToQQ(true)
        }
    }

    override fun initData() {
    }

    override fun restoreData() {
    }

    override fun initNeedRefreshData() {
    }

    override fun startObserver() {
        // Every emitted path is stored. The waiting scene is cleared before shareToWechat runs, so
        // that call takes the send branch instead of waiting again.
        mViewModel.mDownUrl.observe(this) {
            mLocalImageUrl = it
            mWaitShareScene?.let { scene ->
                mWaitShareScene = null
                shareToWechat(scene)
            }
        }
    }

    /**
     * 先下载到缓存(已下载过则直接用)，再以文件地址分享图片
     */
    private fun shareToWechat(scene: Int) {
        val localImageUrl = mLocalImageUrl
        if (localImageUrl == null) {
            // Only one scene is kept: a tap before the path arrives replaces it and calls
            // downImage again.
            mWaitShareScene = scene
            mViewModel.downImage(mImageUrl, mContext)
            return
        }
        // The image object points at the downloaded file, while the thumbnail is built from the
        // remote url; block sets msg.thumbData before the request holding msg is sent.
        val msg = WXMediaMessage(WXImageObject().apply { imagePath = localImageUrl })
        val req = SendMessageToWX.Req()
        req.message = msg
        req.scene = scene
        // lifecycleScope cancels the thumbnail coroutine if this activity is destroyed first.
        mWechatApi.shareImageToWechat(mContext, mImageUrl, req, lifecycleScope) {
            msg.thumbData = it
        }
    }

    /**
     * QQ 只收本地图片路径：图片写到缓存的 shareImage 目录后分享；toQZone 时自动打开QQ空间
     */
    private fun shareToQQ(toQZone: Boolean) {
        loadBitmap { bitmap ->
            val dir = File(mContext.cacheDir, "shareImage")
            if (!dir.exists()) {
                dir.mkdir()
            }
            // The name comes from the url's hashCode, so the same url always maps to the same
            // file, which is overwritten on each share.
            val imgFile = File(dir, "image${mImageUrl.hashCode()}.jpg")
            imgFile.outputStream().use {
                // JPEG quality is 80 here, lower than the 85 used for WeChat thumbnails.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
            }
            val params = Bundle()
            params.putString("imageLocalUrl", imgFile.absolutePath)
            // 5：纯图片分享
            params.putInt("req_type", 5)
            if (toQZone) {
                // 1：分享后自动打开QQ空间
                params.putInt("cflag", 1)
            }
            mTencentApi.shareToQQ(this, params, TencentShareUIListener())
        }
    }

    private fun loadBitmap(block: (Bitmap) -> Unit) {
        // enqueue is asynchronous, so block runs later in onSuccess. Only BitmapDrawable results
        // reach it; any other result type is dropped without a message.
        Coil.imageLoader(mContext).enqueue(
            ImageRequest.Builder(mContext)
                .allowHardware(false)
                .data(mImageUrl)
                .target(
                    onSuccess = { result ->
                        (result as? BitmapDrawable)?.bitmap?.let(block)
                    },
                    onError = {
                        ToastUtils.show("图片加载失败")
                    },
                ).build()
        )
    }

    companion object {
        /**
         * The intent extra key that holds the image url.
         */
        const val LOAD_IMAGE = "LOAD_IMAGE"
    }
}
