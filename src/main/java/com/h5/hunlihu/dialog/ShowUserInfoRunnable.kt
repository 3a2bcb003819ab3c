package com.h5.hunlihu.dialog

import com.h5.hunlihu.http.BaseRepose
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean

/**
 * 刷新用户信息后在主线程执行：把剩余的纯享券张数交给打开裁剪框的页面，
 * 0张时页面去会员中心，有券时页面弹出使用纯享券的框
 */
class ShowUserInfoRunnable(
    private val repose: BaseRepose<getLostUseCountBean>,
    private val dialog: MusicCutDialog
) : Runnable {
    override fun run() {
        dialog.refreshUserInfo(repose.data.mAdTimes)
    }
}
