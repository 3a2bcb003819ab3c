/*
 * Shows at most one DialogX WaitDialog at a time and tracks it in currentDialog. Glide loads an
 * animated GIF into an inflated custom layout, which is then bound into the dialog. show()
 * dismisses any earlier dialog before building a new one. dismiss() closes the tracked dialog and
 * forgets it, and isShowing() reports whether it is showing.
 */
package com.h5.hunlihu.base

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.h5.hunlihu.R
import com.h5.hunlihu.dpToPx
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * 工具类
 */
object LoadingDialogUtils {

    /**
     * Holds the dialog from the latest show(); it is null before any show() and after dismiss().
     */
    private var currentDialog: WaitDialog? = null

    /**
     * 显示带 GIF 图的等待对话框
     * @param context     Context 用于 Glide 加载
     * @param message     提示文字
     * @param cancelable  是否可取消
     */
    fun show(context: Context, message: String = "",cancelable: Boolean = false) {
        // Without this, a second show() would overwrite the reference and leave the first dialog
        // open with no way to close it.
        dismiss() // 关闭旧的

        // 构造 GIF ImageView
        val gifView = View.inflate(context, R.layout.custom_wait_dialog, null) // 自定义布局
        val imageView = gifView.findViewById<ImageView>(R.id.gifLoader)

        Glide.with(context)
            .asGif()
            .load(R.raw.load)
            .override(context.dpToPx(28),context.dpToPx(28))
            .centerInside()
            .into(imageView)

        // 构建对话框
        currentDialog = WaitDialog.show(message).also {
            it.setCustomView(object : OnBindView<WaitDialog>(gifView) {
                override fun onBind(dialog: WaitDialog?, v: View) {
                    (v as? LinearLayout)?.apply {
                        // 设置整个内容布局居中显示（如果使用的是LinearLayout）
                        gravity = Gravity.CENTER
                        // 调整内部控件的上下间距
                        setPadding(context.dpToPx(0),
                            context.dpToPx(18),
                            context.dpToPx(0),
                            context.dpToPx(0)) // 顶部18dp
                    }
                }
            })
            it.setCancelable(cancelable)
            // Limits the box to 80dp in each direction, which leaves room around the 28dp GIF and
            // the 18dp top padding set in onBind.
            it.setMaxWidth(context.dpToPx(80)) // 设置最大宽度
            it.setMaxHeight(context.dpToPx(80))
        }
    }

    /**
     * 关闭当前提示框
     */
    fun dismiss() {
        currentDialog?.doDismiss()
        currentDialog = null
    }

    /**
     * 是否正在显示
     */
    fun isShowing(): Boolean = currentDialog?.isShow ?: false
}
