/*
 * Centered popup that shows the user's remaining mAdTimes count and what spending one gives, then
 * reports a pay choice to the caller. The text is rebuilt whenever DataManage.userInfoData emits,
 * and MyApplication.mIsWhoUI decides the wording and the pay-button color. Both buttons dismiss
 * it.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.manage.DataManage
import com.hjq.shape.view.ShapeTextView
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BuyChoiceRemoveAdDialog(context: Context,var mPayCallback: payCallback) : CenterPopupView(context),
    KoinComponent {
    val mDataManage: DataManage by inject()
    val mMyAndroidViewModel:MyAndroidViewModel by inject()
    override fun getImplLayoutId() = R.layout.dialog_buy_choice_remove_da

    /**
     * The only way a choice leaves this dialog; cancelling reports nothing.
     */
    interface payCallback{
        fun setPayType(msg: String)
    }

    override fun onCreate() {
        super.onCreate()
        val mCancel = findViewById<ShapeTextView>(R.id.tv_dialog_choice_remove_ad_cancel)
        val mPay= findViewById<ShapeTextView>(R.id.tv_dialog_choice_remove_ad_pay)
        val mContent = findViewById<ShapeTextView>(R.id.tv_buy_choice_remove_ad_what_ad)
        mContent.setLineSpacing(6f.dpToPx(context),1f)
        // Observed with the popup as lifecycle owner, so the whole text is rebuilt from scratch on
        // each emission.
        mDataManage.userInfoData.observe(this){
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append("当前剩余")
            // Arguments are evaluated left to right, so the start is read before append runs and
            // the end after it. With "当前剩余" (length 4) and mAdTimes 3, only index 4..5 is colored.
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FF002F")), spannableStringBuilder.length, spannableStringBuilder.append(it.mAdTimes.toString()).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append("张纯享券|")
            // Same trick colors just the appended usage note, including its newline.
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FF002F")), spannableStringBuilder.length, spannableStringBuilder.append("本次使用1张\n").length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The "pos" case adds uncolored text and recolors the pay button; otherwise a
            // separately colored feature list is added and the button keeps its layout color.
            if(MyApplication.mIsWhoUI=="pos"){
                spannableStringBuilder.append("\n去水印后当前作品\n可下载高清无水印版本")
                mPay.shapeDrawableBuilder.setSolidColor(Color.parseColor("#6768D1")).intoBackground()
            }else{
                spannableStringBuilder.append("升级后本作品享受所有会员功能 ")
                val mColor = "#A87524"
                spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor(mColor)), spannableStringBuilder.length, spannableStringBuilder.append("\n<无广告/查访客/永保存/转赠 送呈/自定义音乐/恢复删除等>").length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            val mContentSpannableStringBuilder = SpannedString(spannableStringBuilder)
            mContent.text=mContentSpannableStringBuilder
        }
        // The callback runs before dismiss, while the popup is still showing.
        mPay.setClick { _ ->
            mPayCallback.setPayType("single")

            dismiss()

        }
        mCancel.setClick {
            dismiss()
        }
    }
}
