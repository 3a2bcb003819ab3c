/*
 * After an 800 ms suspend, sets the title bar's right icon to the share icon when the link
 * contains INV_YL_URL and lacks "cud".
 */
package com.h5.hunlihu.webViewModule

import android.view.Gravity
import com.h5.hunlihu.INV_YL_URL
import com.h5.hunlihu.R
import kotlinx.coroutines.delay

class ProgressShareIconTask(private val activity: WebViewActivity) {
    suspend fun run() {
        delay(800)
        if(activity.mLinkUrl.contains(INV_YL_URL) && !activity.mLinkUrl.contains("cud")) {
            activity.mViewBinding.tbCommTitle.setRightIcon(R.drawable.inv_yl_share_ic).setRightIconGravity(Gravity.START)
        }
    }
}
