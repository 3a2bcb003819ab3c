/*
 * Shows a fixed success toast and ignores the string result it receives.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import com.hjq.toast.ToastUtils

internal object SettingSuccessToast : (String) -> Unit {
    override operator fun invoke(result: String) {
        ToastUtils.show("设置成功")
    }
}
