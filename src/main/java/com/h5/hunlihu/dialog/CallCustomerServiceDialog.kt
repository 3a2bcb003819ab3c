/*
 * Centered popup whose two buttons pass url to the caller's WebViewClick, with SHARE_WECHAT or
 * SAVE_LOCAL; the popup does neither action itself. It also shows eurl in imageView5, which is url
 * unless the caller gives another.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest

import com.h5.hunlihu.R
import com.h5.hunlihu.webViewModule.WebViewClick
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

/*
 *客服分享方式选择弹窗
 */
class CallCustomerServiceDialog(
    context: Context,
    var click: WebViewClick,
    var url: String = "",           //分享的地址
    var eurl: String = url          //显示的客服图片，默认就是分享的地址
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_dialog_call_share_wechat).setClick {
            click.doAction(SHARE_WECHAT, url)
        }
        findViewById<View>(R.id.iv_dialog_call_save_code).setClick {
            click.doAction(SAVE_LOCAL, url)
        }
        val imageView = findViewById<ImageView>(R.id.imageView5)
        // eurl (the shared url unless a caller gives another) is loaded asynchronously into
        // imageView5.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(eurl).target(imageView).build()
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_call_customer_service
    }

    /**
     * These codes are the first argument to doAction, so the WebViewClick implementation must
     * treat 1 and 2 this way.
     */
    companion object {
        const val SHARE_WECHAT = 1
        const val SAVE_LOCAL = 2
    }
}
