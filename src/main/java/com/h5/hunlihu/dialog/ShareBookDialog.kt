/*
 * Lets the user edit a book's share title and description, view its cover and pick a share target
 * in a bottom popup. Each choice goes to mEvent.onEvent with a type code, the text joined as
 * title||content, and mBook. onCreate fills the inputs from mBook, locks them when canEditText is
 * false, and keeps both length counters current. Tapping the cover reports type 1 and keeps the
 * popup open. The caller later passes the uploaded address to updateImage, which stores it in
 * mBook and reloads the image.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import coil.load
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.HeadItemCardShareWithAdBinding
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView

/**
 * 作品分享弹窗：可改分享标题、描述与封面，再选平台分享
 * 回调的 msg 为 "标题||描述"；类型 1 - 更换封面 3 - 微信好友 4 - 微信朋友圈 5 - QQ好友 6 - QQ空间 7 - 复制链接
 */
class ShareBookDialog(
    context: Context,
    var mEvent: ShareBookDialogEvent,
    var mBook: MyBookListBean.Row,
    var canEditText: Boolean = true
) : BottomPopupView(context) {

    interface ShareBookDialogEvent {
        fun onEvent(type: Int, msg: String, item: MyBookListBean.Row)
    }

    /**
     * These limits are used only for the counter text and for truncation in event. The inputs are
     * not limited here, so a counter may read 52/48 while event sends the first 48 characters.
     */
    private val MAX_TITLE_INPUT = 48
    private val MAX_CONTENT_INPUT = 60

    private val mViewBinding: HeadItemCardShareWithAdBinding by lazy(LazyThreadSafetyMode.NONE) {
        HeadItemCardShareWithAdBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        mViewBinding.run {
            etBookWithAdInputTitle.setText(mBook.mSTitle)
            etBookWithAdInputContent.setText(mBook.mSContent)
            // 不可编辑时文字与封面都锁定，分享按钮照常可用
            etBookWithAdInputTitle.isEnabled = canEditText
            etBookWithAdInputContent.isEnabled = canEditText
            ivBookWithAdCover.isEnabled = canEditText
            tvBookWithAdContentSeeOther.visibility = View.GONE
            tvEwmKp.visibility = View.GONE
            loadCover(mBook.mSImgUrl)
            // Runs before the watcher is attached, so the counters start with the prefilled
            // lengths.
            refreshCount()
            // One watcher serves both inputs, because refreshCount redraws both counters whichever
            // field changed.
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    refreshCount()
                }
            }
            etBookWithAdInputTitle.addTextChangedListener(watcher)
            etBookWithAdInputContent.addTextChangedListener(watcher)

            tvShareBookClose.setClick {
                dismiss()
            }
            ivBookWithAdCover.setClick {
                event(1, false)
            }
            tvShareBookWechat.setClick {
                event(3)
            }
            tvShareBookFriend.setClick {
                event(4)
            }
            tvShareBookQq.setClick {
                event(5)
            }
            tvShareBookZone.setClick {
                event(6)
            }
            tvShareBookCopy.setClick {
                event(7)
            }
        }
    }

    /**
     * 上传新封面后由页面调用：记下新地址并显示
     */
    fun updateImage(url: String?) {
        // A null or empty url leaves both mBook and the shown cover unchanged.
        if (url.isNullOrEmpty()) return
        mBook.mSImgUrl = url
        loadCover(url)
    }

    private fun loadCover(url: String) {
        if (url.isEmpty()) return
        // Any address not starting with http, including a bare file name, gets a fixed base
        // prefix. Addresses starting with http or https pass through unchanged.
        mViewBinding.ivBookWithAdCover.load(
            if (url.startsWith("http")) url else "http://h.invite.example/headimg/$url"
        )
    }

    private fun refreshCount() {
        mViewBinding.tvBookWithAdInputTitleCount.text =
            "${mViewBinding.etBookWithAdInputTitle.text.length}/$MAX_TITLE_INPUT"
        mViewBinding.tvBookWithAdContentCount.text =
            "${mViewBinding.etBookWithAdInputContent.text.length}/$MAX_CONTENT_INPUT"
    }

    /**
     * 把当前的标题与描述交给页面；分享后关闭弹窗，更换封面时保留弹窗等待新封面
     */
    private fun event(type: Int, needDismiss: Boolean = true) {
        // For example, a 50-character title is sent as its first 48 characters, and an empty title
        // with empty content gives just ||.
        val title = mViewBinding.etBookWithAdInputTitle.text.toString().take(MAX_TITLE_INPUT)
        val content = mViewBinding.etBookWithAdInputContent.text.toString().take(MAX_CONTENT_INPUT)
        mEvent.onEvent(type, "$title||$content", mBook)
        if (needDismiss) {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.head_item_card_share_with_ad
}
