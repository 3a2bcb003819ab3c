/*
 * Shows a centred confirmation popup with title, content, optional tip text and a confirm button.
 * The confirm button runs the caller's block and then closes the popup, while cancel only closes
 * it. All text and the button colour are applied in onCreate, which is where the lazily found
 * views are first touched.
 */
package com.h5.hunlihu.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.hjq.shape.view.ShapeTextView
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class TipDialog(
    context: Context,
    private val mTitleString: CharSequence,
    private val mContentString: CharSequence,
    private val mEnsureString: String,
    private val mTipsString: CharSequence? = "",
    var block: () -> Unit,
) : CenterPopupView(context) {
    /**
     * Each view is looked up on first access without locking, and every access happens in
     * onCreate.
     */
    private val mTitle: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.tv_dialog_tip_title)
    }

    private val mTips: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.tv_dialog_tip_tips)
    }

    private val mContent: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.tv_dialog_tip_content)
    }

    private val mEnsure: ShapeTextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.tv_dialog_cancellation_tip_ensure)
    }

    private val mCancel: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.tv_dialog_tip_cancel)
    }

    override fun onCreate() {
        super.onCreate()
        mTitle.text = mTitleString

        // Tips default to an empty string. The link movement method lets any clickable spans in
        // the tips respond to taps.
        mTips.text = mTipsString
        mTips.movementMethod = LinkMovementMethod.getInstance()

        mEnsure.text = mEnsureString

        mContent.text = mContentString

        // Confirm button colour follows the active UI theme
        mEnsure.shapeDrawableBuilder.apply {
            // The colour is picked from MyApplication.mIsWhoUI: "mv" and "pos" each get their own
            // colour, and any other value falls back to the third.
            setSolidColor(
                when (MyApplication.mIsWhoUI) {
                    "mv" -> {
                        Color.parseColor("#03D8CE")
                    }
                    "pos" -> {
                        Color.parseColor("#6768D1")
                    }
                    else -> {
                        Color.parseColor("#FF7585")
                    }
                }
            )

            intoBackground()
        }

        // The block runs before dismiss, so an exception thrown from it leaves the dialog open.
        mEnsure.setClick {
            block.invoke()
            dismiss()
        }
        mCancel.setClick {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tip
    }
}
