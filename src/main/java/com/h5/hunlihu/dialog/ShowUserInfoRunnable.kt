/*
 * When run, it passes mAdTimes from the response's data to the cut dialog's refreshUserInfo.
 */
package com.h5.hunlihu.dialog

import com.h5.hunlihu.http.BaseRepose
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean

/**
 * 在主线程里把刷新后的纯享券张数交给裁剪弹窗的回调（0 张去会员中心，否则用券）
 */
class ShowUserInfoRunnable(
    private val repose: BaseRepose<getLostUseCountBean>,
    private val dialog: MusicCutDialog
) : Runnable {
    override fun run() {
        dialog.refreshUserInfo(repose.data.mAdTimes)
    }
}
