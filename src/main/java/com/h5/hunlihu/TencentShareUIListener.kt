/*
 * Logs the outcome of a QQ share: completion, error and warning messages go to the error log, and
 * a cancel does nothing.
 */
package com.h5.hunlihu

import com.orhanobut.logger.Logger
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 *  QQ分享完成回调
 */
class TencentShareUIListener: IUiListener {
    override fun onComplete(p0: Any?) {
        Logger.e("QQ分享完成后，得到的消息：$p0")
    }

    override fun onError(p0: UiError?) {
        Logger.e("QQ分享失败后，得到的消息：$p0")
    }

    override fun onCancel() {
    }

    override fun onWarning(p0: Int) {
        Logger.e("QQ分享警告后，得到的消息：$p0")
    }
}
