/*
 * Bottom popup that shows a link and a title with three buttons: copy the link, start the download
 * through the caller's block, or close. Every button dismisses the popup.
 */
package com.h5.hunlihu.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogVideoDownLinkBinding
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class VideoDownLoadDialog(
    context: Context,
    var link: String,
    var title: String,
    var block: () -> Unit
) : BottomPopupView(context) {

    /**
     * Bound lazily to popupImplView and first touched in onCreate.
     */
    private val mBinding : DialogVideoDownLinkBinding by lazy {
        DialogVideoDownLinkBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.tvDialogVideoShowDownLink.text=link
        mBinding.tvVideoDownLinkTitle.text=title
        iniClick()
    }
    private fun iniClick(){
        with(mBinding){
            // Copies the link's value at tap time, since link is a var and may have changed after
            // construction, then shows a toast.
            tvDialogVideoDownLinkCopy.setClick {
                context.copyToClipboard(link)
                ToastUtils.show("复制成功")
                dismiss()
            }

            // The block runs before dismiss, and the popup itself starts no download.
            tvDialogVideoDownLinkStartDown.setClick {
                block()
                dismiss()
            }

            tvDialogShareMyVideoShareClose.setClick {
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_down_link
    }
}
