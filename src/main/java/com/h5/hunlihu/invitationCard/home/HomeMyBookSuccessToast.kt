/*
 * Ignores its string argument and always shows the same fixed success toast.
 */
package com.h5.hunlihu.invitationCard.home

import com.hjq.toast.ToastUtils

internal object HomeMyBookSuccessToast : (String) -> Unit {
    override fun invoke(_it: String) {
        ToastUtils.show("设置成功")
    }
}
