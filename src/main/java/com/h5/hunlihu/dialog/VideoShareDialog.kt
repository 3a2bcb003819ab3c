/*
 * Shows a bottom popup that shares one MV page link, keyed by movieIds, to QQ friends, Qzone,
 * WeChat chat or WeChat Moments, or copies it to the clipboard. onCreate wires each button to
 * shareToQQ or shareToWechat with a type code: 1 picks the friend target, and any other value
 * picks the feed target. The QQ paths hand the cover URL straight to the Tencent SDK. The WeChat
 * path first downloads the cover with Coil, and only sends the request and closes the popup once
 * that thumbnail is ready.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.h5.hunlihu.R
import com.h5.hunlihu.TencentShareUIListener
import com.h5.hunlihu.databinding.DialogMyVideoShareBinding
import com.h5.hunlihu.http.ApiServer
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.bmpToByteArrayAndCompress
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.connect.share.QQShare
import com.tencent.connect.share.QzoneShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * 视频分享弹窗
 */
class VideoShareDialog(
    context: Context,
    var movieIds: String,
    var customerName: String,
    var content: String,
    var fmUrl: String,
    var lifecycle: LifecycleCoroutineScope
) : BottomPopupView(context), KoinComponent {
    /**
     * Resolved from Koin eagerly when the dialog is constructed, so an ApiServer definition must
     * be registered before then.
     */
    val mApiServer: ApiServer = get()

    /**
     * Both SDK clients are resolved lazily on the first share, not at construction.
     */
    private val mWechatApi: IWXAPI by inject()
    private val mTencentApi: Tencent by inject()

    /**
     * Binds to popupImplView, which holds the layout from getImplLayoutId; the first access
     * happens in onCreate, after the popup has inflated that view.
     */
    private val mViewBinding: DialogMyVideoShareBinding by lazy {
        DialogMyVideoShareBinding.bind(popupImplView)
    }


    /**
    qq空间，微信好友/朋友圈，复制链接
     **/

    override fun onCreate() {
        super.onCreate()
        mViewBinding.run {
            tvDialogShareMyVideoShareClose.setClick {
                dismiss()
            }

            //分享qq
            tvDialogShareMyVideoShareQq.setClick {
                shareToQQ(1)
            }
            //分享空间
            tvDialogShareMyVideoShareZone.setClick {
                shareToQQ(2)
            }
            //分享微信好友
            tvDialogShareMyVideoShareWechat.setClick {
                shareToWechat(1)
            }
            //分享到微信朋友圈
            tvDialogShareMyVideoShareFriend.setClick {
                shareToWechat(2)
            }
            //复制视频链接
            tvDialogShareMyVideoShareCopy.setClick {
                // The same page URL that the share methods build, so the copied link matches what
                // is shared.
                context.copyToClipboard("https://sa.wedding-share.example/spage/src/MvShare?m_ids=$movieIds")
                ToastUtils.show("复制分享链接成功")
                dismiss()
            }
        }
    }

    /**
     * 分享
     * @param type 1好友 2朋友圈
     */
    private fun shareToWechat(type: Int) {

        val webpage = WXWebpageObject()
        //分享地址
        webpage.webpageUrl = "https://sa.wedding-share.example/spage/src/MvShare?m_ids=${movieIds}"
        val msg = WXMediaMessage(webpage)
        msg.title = customerName

        // Content made only of whitespace also counts as blank and falls back to the default
        // description; the QQ paths pass content unchanged.
        if (content.isBlank()) {
            msg.description = "这是我在婚礼乎做的MV，一起来看看吧！"
        } else {
            msg.description = content
        }
        val imageLoader = Coil.imageLoader(context)

        var bmp: Bitmap? = null
        // Hardware bitmaps are turned off because the pixels must be read back to compress them
        // into thumbData; onSuccess also relies on the result being a BitmapDrawable.
        val request = ImageRequest.Builder(context)
            .allowHardware(false)
            .data(fmUrl)
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    bmp = (result as BitmapDrawable).bitmap
                    msg.thumbData = bmp!!.bmpToByteArrayAndCompress() //压缩图
                    val req = SendMessageToWX.Req()
                    req.message = msg //分享消息的具体内容
                    // type 1 sends to a chat session; 2 or any other value posts to Moments.
                    req.scene = if (type == 1) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                    mWechatApi.sendReq(req)
                    dismiss()
                }

                // If the cover fails to load, nothing is sent and the popup stays open.
                override fun onError(error: Drawable?) {

                }

                override fun onStart(placeholder: Drawable?) {

                }
            })
            .build()
        // enqueue returns at once and the target callbacks run later, so sendReq and dismiss
        // happen after shareToWechat has already returned.
        lifecycleScope.launch {
            imageLoader.enqueue(request)
        }

    }

    private fun shareToQQ(type: Int) {

        updateMsg()
        // type 1 shares to a QQ friend; any other value shares to Qzone.
        if (type == 1) { //分享给好友
            val params = Bundle()
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
            params.putString(QQShare.SHARE_TO_QQ_TITLE, customerName)
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content)
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://sa.wedding-share.example/spage/src/MvShare?m_ids=${movieIds}")
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, fmUrl)
            // The popup's context must be an AppCompatActivity, or this cast throws; both QQ paths
            // need an activity for the SDK call.
            mTencentApi.shareToQQ(context as AppCompatActivity, params, TencentShareUIListener())
        } else { //分享到 QQ空间
            val params2 = Bundle()
            params2.putInt(QzoneShare.SHARE_TO_QQ_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT)
            params2.putString(QzoneShare.SHARE_TO_QQ_TITLE, customerName)
            params2.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, content)
            params2.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, "https://sa.wedding-share.example/spage/src/MvShare?m_ids=${movieIds}")
            // Qzone takes the cover as a list of URLs, unlike QQ friend sharing, which takes a
            // single string.
            params2.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, arrayListOf(fmUrl));
            mTencentApi.shareToQzone(context as AppCompatActivity, params2, TencentShareUIListener())
        }
    }

    private fun updateMsg() {

    }

    override fun dismiss() {
        super.dismiss()

    }


    /**
     * Layout inflated into popupImplView, which mViewBinding binds to.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_my_video_share

}
