/*
 * Plays a single video in a centered popup, with title shown as its caption and the layout's
 * collection, share, confirm and container views hidden. onCreate sets up the player with url and
 * starts it at once. onDismiss pauses the player and onDestroy releases it, so playback stops as
 * the popup closes and the player is freed only at teardown.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.view.View
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogVideoPreviewBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

/**
 * 只播放一段视频的预览弹窗（视频案例、编辑中的视频预览），没有收藏、分享与确认
 */
class EditVideoPreviewDialog(
    context: Context,
    var url: String,
    var title: String
) : CenterPopupView(context) {

    private val bind by lazy(LazyThreadSafetyMode.NONE) {
        DialogVideoPreviewBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_video_preview

    override fun onCreate() {
        super.onCreate()
        bind.tvDialogVideoPreviewTitle.text = title
        bind.ivDialogVideoPreviewCollection.visibility = View.GONE
        bind.ivDialogVideoPreviewShare.visibility = View.GONE
        bind.llDialogVideoPreviewEnsure.visibility = View.GONE
        bind.llDialogVideoPreviewContainer.visibility = View.GONE
        bind.gsyPlayerDialogVideoPreview.setNeedShowWifiTip(false)
        bind.gsyPlayerDialogVideoPreview.backButton.visibility = View.GONE
        bind.gsyPlayerDialogVideoPreview.titleTextView.visibility = View.GONE
        bind.gsyPlayerDialogVideoPreview.setUp(url, false, title)
        // Clicking the start button right after setUp begins playback without waiting for a user
        // tap.
        bind.gsyPlayerDialogVideoPreview.startButton.performClick()
        bind.imageView15.setClick {
            dismiss()
        }
    }

    override fun onDismiss() {
        bind.gsyPlayerDialogVideoPreview.onVideoPause()
        super.onDismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        bind.gsyPlayerDialogVideoPreview.release()
    }
}
