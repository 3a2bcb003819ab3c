/*
 * Bottom sheet that auto-plays a video preview and offers two action buttons whose behaviour
 * depends on the URL. onCreate fills in the title and export time, resizes the player when isLong
 * is set and starts playback. For URLs containing "_1.mp4" it relabels and recolours both buttons,
 * and the click handlers later read those labels back to decide what to do. Playback is paused on
 * dismiss and on a pause of any lifecycle this observer is attached to, and the player is released
 * in onDestroy.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogVideoDownPreviewBinding
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

class VideoDownPreviewDialog(
    context: Context,
    var isLong: Boolean,
    var title: String,
    var url: String,
    var time: String? = "",
    var mid: String,
    var block: () -> Unit,
) : BottomPopupView(context), KoinComponent, DefaultLifecycleObserver {

    /**
     * Bound to popupImplView, which is the layout inflated from getImplLayoutId. NONE skips
     * locking, so only touch it from the UI thread.
     */
    private val bind by lazy(LazyThreadSafetyMode.NONE) {
        DialogVideoDownPreviewBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super<BottomPopupView>.onCreate()
        bind.tvDialogVideoPreviewTitle.text = title
        // time defaults to "" but is nullable, and Kotlin interpolates null as the text "null".
        bind.exportTime.text = "当前视频导出时间:$time"
        if (isLong) {
            // Only the player height changes here. The sheet's own height for isLong comes from
            // getPopupHeight (640dp).
            bind.gsyPlayerDialogVideoPreview.layoutParams.height = 311f.dp.toInt()
        }
        bind.gsyPlayerDialogVideoPreview.apply {
            setNeedShowWifiTip(false)
            backButton.visibility = View.GONE
            titleTextView.visibility = View.GONE
        }
        bind.gsyPlayerDialogVideoPreview.setUp(url, false, "测试")
        // Simulates a tap on the start button so playback begins without user action.
        bind.gsyPlayerDialogVideoPreview.startButton.performClick()

        // Plain substring test: "clip_1.mp4" matches, but "clip_10.mp4" does not.
        if (url.contains("_1.mp4")) {
            bind.llDialogVideoPreviewEnsure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#D2D2D2")).intoBackground()
            bind.llDialogVideoPreviewEnsure.text = "标清视频不支持下载"
            bind.llDialogVideoPreviewCopy.text = "继续编辑导出"
            bind.llDialogVideoPreviewCopy.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FD4365")).intoBackground()
            bind.llDialogVideoPreviewCopy.setCompoundDrawables(
                context.getResDrawable(R.drawable.write_edit), null, null, null
            )
        }

        // Handlers are attached after the labels are final, because they branch on the label text
        // at click time.
        initClick()
    }

    private fun initClick() {
        //关闭
        bind.imageView15.setClick {
            dismiss()
        }

        //确认/标清视频不支持下载
        bind.llDialogVideoPreviewEnsure.setClick {
            // The label text serves as the mode flag, so editing this string or the one set in
            // onCreate changes behaviour.
            if (!bind.llDialogVideoPreviewEnsure.text.contains("标清视频不支持下载")) {
                block()
            } else {
                ToastUtils.show("标清视频不支持下载")
            }

        }

        //复制链接/继续编辑
        bind.llDialogVideoPreviewCopy.setClick {
            // In normal mode this copies a share link carrying mid. In "_1.mp4" mode it dismisses
            // before running block, unlike the ensure button, which runs block without dismissing.
            if (!bind.llDialogVideoPreviewCopy.text.contains("继续编辑导出")) {
                context.copyToClipboard(
                    "https://sa.app.example/spage/src/MvShare?m_ids=$mid&down=true"
                )
                ToastUtils.show("复制成功")
            } else {
                dismiss()
                block()
            }

        }
    }

    override fun onDismiss() {
        // Pauses before the popup's own dismiss handling, so audio stops as soon as the sheet
        // closes.
        bind.gsyPlayerDialogVideoPreview.onVideoPause()
        super.onDismiss()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        bind.gsyPlayerDialogVideoPreview.onVideoPause()
    }

    override fun onDestroy() {
        super<BottomPopupView>.onDestroy()
        // Frees the player after the popup's destroy handling.
        bind.gsyPlayerDialogVideoPreview.release()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_down_preview
    }

    override fun getPopupHeight(): Int {
        // A fixed 640dp for long previews; otherwise uses the popup's maximum height.
        return if (isLong) 640f.dp.toInt() else super.getMaxHeight()
    }

    override fun getInternalFragmentNames(): List<String>? {
        return null
    }

}
