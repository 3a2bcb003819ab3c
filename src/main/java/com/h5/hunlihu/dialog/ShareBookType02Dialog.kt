/*
 * Offers a bottom sheet of share targets and reports the tapped one as a number from 1 to 5,
 * leaving the shared content to the caller. Each target view calls share with its number, which
 * runs the caller's NewShareDialogClick first and then dismisses; the close view only dismisses.
 * The view binding is built lazily from popupImplView, so it is first touched in onCreate, after
 * the popup's layout exists.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogMyVideoShareBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView

/**
 * 分享平台选择弹窗：只负责选择平台，分享内容由调用方在回调里组装
 * 类型 1 - 微信好友 2 - 微信朋友圈 3 - 复制链接 4 - QQ好友 5 - QQ空间
 */
class ShareBookType02Dialog(
    context: Context,
    var mClick: ShareBookDialogClick
) : BottomPopupView(context) {

    interface ShareBookDialogClick {
        fun NewShareDialogClick(type: Int)
    }

    private val mViewBinding: DialogMyVideoShareBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogMyVideoShareBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        mViewBinding.run {
            tvDialogShareMyVideoShareClose.setClick {
                dismiss()
            }
            tvDialogShareMyVideoShareWechat.setClick {
                share(1)
            }
            tvDialogShareMyVideoShareFriend.setClick {
                share(2)
            }
            tvDialogShareMyVideoShareCopy.setClick {
                share(3)
            }
            tvDialogShareMyVideoShareQq.setClick {
                share(4)
            }
            tvDialogShareMyVideoShareZone.setClick {
                share(5)
            }
        }
    }

    private fun share(type: Int) {
        mClick.NewShareDialogClick(type)
        dismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_my_video_share
}
