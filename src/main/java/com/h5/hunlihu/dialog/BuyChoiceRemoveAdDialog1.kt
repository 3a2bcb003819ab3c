/*
 * A bottom popup that offers two ways to remove ads: a single payment or buying a membership. Once
 * the view exists, onCreate wires every control; the pay button picks a type string from the
 * global MyApplication.mIsWhoUI and hands it to mPayCallback, while both membership entries open
 * InvitationVipCenterActivity. The statement text gets a colored clickable span that opens the
 * agreement page in WebViewActivity.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toClickSpan
import com.lxj.xpopup.core.BottomPopupView
import kotlin.ranges.IntRange
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 *
 * @describe 选择去除广告的方式对话框,邀请卡需要购买vip
 *
 */
class BuyChoiceRemoveAdDialog1 @JvmOverloads constructor(context: Context, var mPayCallback: payCallback
) :
    BottomPopupView(context), KoinComponent {
    //购买方式点击的回调
    interface payCallback {
        //获取购买的方式,海报传"poster"，视频传"mv"，生成邀请卡传"inv"
        fun setPayType(msg: String)
    }

    val mDataManage: DataManage by inject()

    override fun onCreate() {
        super.onCreate()
        //取消
        val mCancel = findViewById<ImageView>(R.id.tv_dialog_choice_remove_ad_cancel)
        //单次支付
        val mPay = findViewById<ImageView>(R.id.tv_dialog_choice_remove_ad_pay)
        //开通会员
        val mToVip = findViewById<ImageView>(R.id.buy)
        //查看特权
        val cktq=findViewById<TextView>(R.id.ckhy)
        //用户协议
        val statement = findViewById<TextView>(R.id.tv_dialog_choice_remove_ad_statement)

        //设置可点击的span字体
        statement.movementMethod = LinkMovementMethod.getInstance()
        // The span covers the text from the first 《 up to one past the first 》, so the closing
        // bracket is part of the link; both indexes are taken from the current text before it is
        // replaced.
        statement.text = statement.text.toClickSpan(
            IntRange(
                statement.text.indexOf("《", 0, false),
                statement.text.indexOf("》", 0, false) + 1
            ),
            Color.parseColor("#FD4365")
        ) {
            context.startActivity(
                WebViewActivity.newInstance(
                    context,
                    "https://sa.wedding-app.example/app/agreement/gmxy.html",
                    ""
                )
            )
        }
        // Only "pos" maps to "poster" and only "mv" to "mv"; any other mIsWhoUI value falls
        // through to "inv". The callback runs before the popup is dismissed.
        mPay.setClick {
            if (MyApplication.mIsWhoUI == "pos") {
                mPayCallback.setPayType("poster")
            }else if(MyApplication.mIsWhoUI=="mv"){
                mPayCallback.setPayType("mv")
            } else {
                mPayCallback.setPayType("inv")
            }
            dismiss()
        }
        mToVip.setClick {
            dismiss()
            context.startActivity(Intent(context, InvitationVipCenterActivity::class.java))
        }
        // The privilege-view text does the same thing as the membership button: close, then open
        // the member center.
        cktq.setClick {
            dismiss()
            context.startActivity(Intent(context, InvitationVipCenterActivity::class.java))
        }
        mCancel.setClick {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog1_buy_choice_remove_da
    }
}
