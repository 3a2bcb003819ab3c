/*
 * Bottom popup that inflates a video list item layout and, once created, starts the animation of
 * its SlashProgressBar and sets that bar's progress to 0.9.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.brivolio.customview.progress.SlashProgressBar
import com.lxj.xpopup.core.BottomPopupView

class TestDialog(context: Context) : BottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val progress_bar: SlashProgressBar = findViewById(R.id.pb_item_video_list_video_progress)
        progress_bar.startAnimation()
        progress_bar.mNowProgress= 0.9f

    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_my_video_list_type_02
    }
}
