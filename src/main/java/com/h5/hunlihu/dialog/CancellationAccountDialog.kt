/*
 * Shows a centered popup that displays phoneNumber and forwards taps to the caller's dialogClick.
 * The send-code button reports type 1 with a null code, and the confirm button reports type 2 with
 * the typed code. Cancel only dismisses.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.h5.hunlihu.R
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

class CancellationAccountDialog(
    context: Context,
    var phoneNumber: String,
    var mClick: dialogClick,

) : CenterPopupView(context) {

    private val mSendCode by lazy {
        findViewById<TextView>(R.id.tv_dialog_cancellation_send_code)
    }

    private val mInputCode by lazy {
        findViewById<EditText>(R.id.et_dialog_cancellation_input_code)
    }

    private val mPhone by lazy {
        findViewById<TextView>(R.id.shapeTextView)
    }

    private val mVerification by lazy {
        findViewById<TextView>(R.id.tv_dialog_cancellation_tip_ensure)
    }

    private val mCancel by lazy {
        findViewById<TextView>(R.id.tv_dialog_tip_cancel)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_cancellation_account_verification

    override fun onCreate() {
        super.onCreate()
        mPhone.text = phoneNumber
        mCancel.setClick { dismiss() }
        // The dialog sends nothing itself; the caller's onClickEvent decides what type 1 does.
        mSendCode.setClick { mClick.onClickEvent(1, null) }
        mVerification.setClick {
            mClick.onClickEvent(
                2,
                mInputCode.editableText.toString()
            )
        }
    }

    interface dialogClick {
        fun onClickEvent(type: Int, code: String?)
    }

    /**
     * Exposes the send-code view so the caller can change it directly.
     */
    fun getSendTextView(): TextView {
        return mSendCode
    }


}
