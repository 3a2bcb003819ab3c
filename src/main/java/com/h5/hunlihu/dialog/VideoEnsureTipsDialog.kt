/*
 * Centred confirm dialog with a title, content text, two relabelable buttons and an optional close
 * icon. Every run of digits in the content, and the confirm button background, is painted in a
 * theme colour chosen from the host activity or a global UI flag. Cancel dismisses, runs
 * cancelBlock, and on WebViewActivity editor pages calls the page's PopupClose script. Confirm
 * dismisses and then runs block, while the close icon only dismisses.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogVideoEnsureTipsBinding
import com.h5.hunlihu.invitationCard.home.InviteCardShareWithAdActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView
import java.util.regex.Pattern

class VideoEnsureTipsDialog(
    context: Context,
    var title: String,
    var contentStr: CharSequence,
    var cancelString: String = "取消",
    var ensureString: String = "确认",
    var showRightClose: Boolean = false,
    var cancelBlock: (() -> Unit)? = null,
    var block: () -> Unit,
) : CenterPopupView(context) {

    private val mBinding by lazy { DialogVideoEnsureTipsBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        // Converting to String drops any spans already present in contentStr.
        val style = SpannableString(contentStr.toString())
        // Each maximal digit run is matched: "3 of 12" gets spans on [0,1) and [5,7).
        val pattern = Pattern.compile("\\d+")
        val matcher = pattern.matcher(style)

        while (matcher.find()) {
            // A fresh span is needed per match, because setting the same span object again would
            // move it rather than add a second one.
            val colorSpan = ForegroundColorSpan(getThemeColor())
            style.setSpan(
                colorSpan,
                matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.tvDialogVideoEnsureTipsTitle.text = title
        mBinding.tvDialogVideoEnsureTipsContent.text = style
        mBinding.tvDialogVideoEnsureTipsEnsure.text = ensureString
        mBinding.tvDialogVideoEnsureTipsCancel.text = cancelString
        mBinding.tvDialogVideoEnsureTipsContent.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvDialogVideoEnsureTipsContent.setHintTextColor(Color.TRANSPARENT)
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        mBinding.ivDialogClose.visibility = if (!showRightClose) View.INVISIBLE else View.VISIBLE
        mBinding.tvDialogVideoEnsureTipsEnsure.shapeDrawableBuilder.setSolidColor(getThemeColor())
            .intoBackground()
        mBinding.tvDialogVideoEnsureTipsCancel.setClick {
            dismiss()
            cancelBlock?.invoke()
            if (context is WebViewActivity) {
                val activity = context as WebViewActivity
                // Matches either editor URL prefix anywhere in the loaded link.
                if (activity.mLinkUrl
                        .contains("https://sa.app.example/spage/src/H5editor?ids=") ||
                    activity.mLinkUrl
                        .contains("https://sa.app.example/spage/src/H5editor?p_ids=")
                ) {
                    activity.mViewBinding.wvLoad.loadUrl("javascript:PopupClose()")
                }
            }
        }
        mBinding.ivDialogClose.setClick {
            dismiss()
        }
        mBinding.tvDialogVideoEnsureTipsEnsure.setClick {
            dismiss()
            block()
        }
    }

    private fun getThemeColor(): Int {
        // Order matters: an InviteCardShareWithAdActivity host takes this colour whatever mIsWhoUI
        // holds, and unknown flag values fall to the last colour.
        return when {
            context is InviteCardShareWithAdActivity -> Color.parseColor("#03D8CE")
            MyApplication.mIsWhoUI == "mv" -> {
                Color.parseColor("#03D8CE")
            }
            MyApplication.mIsWhoUI == "pos" -> {
                Color.parseColor("#6768D1")
            }
            else -> {
                Color.parseColor("#FF7585")
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_ensure_tips
    }
}
