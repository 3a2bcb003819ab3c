/*
 * Shows a bottom sheet for paying to export a video. It picks a tip image from the pixel size and
 * can swap in the alternate tip text. It turns the 《…》 part of the terms line into a link and
 * wires the buttons. Tapping either option item restyles both items and relabels the buy button.
 * The buy handler later reads the second item's check icon to decide which pay code to pass, with
 * ids, to ChoicePayTypeDialog.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogVideoThirtyPayBinding
import com.h5.hunlihu.invitationCard.userInfo.CouponCenterActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toClickSpan
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class VideoThirtyPayDialog(context: Context, var ids: String, var isBq: Boolean = false, var pixel: String = "", var block: () -> Unit) :BottomPopupView(context) {

    private val mBinding by lazy { DialogVideoThirtyPayBinding.bind(popupImplView) }

    override fun getImplLayoutId()  = R.layout.dialog_video_thirty_pay

    override fun onCreate() {
        super.onCreate()
        // 分割字符串
        val pixelArray = pixel.split("*")
        if (pixelArray.size == 2) {
            // 转换为整数
            val val1 = pixelArray[0].toIntOrNull()
            val val2 = pixelArray[1].toIntOrNull()

            // 判断是否转换成功
            if (val1 != null && val2 != null) {
                // For "1920*1080", 1920 > 1080 picks the _hb image; equal values such as "720*720"
                // fall through to the _sb image.
                if (val1 > val2) {
                    mBinding.tvDialogVideoThDialogTips.setImageResource(R.drawable.tv_dialog_video_th_dialog_tips_hb)
                    println("横屏")
                } else {
                    mBinding.tvDialogVideoThDialogTips.setImageResource(R.drawable.tv_dialog_video_th_dialog_tips_sb)
                    println("竖屏")
                }
            } else {
                println("分辨率格式错误：非数字")
            }
        } else {
            println("分辨率格式错误：分割后元素数量异常")
        }

        // INVISIBLE keeps the space of textTips while textTipsbq shows, but GONE collapses the tip
        // image entirely.
        if (isBq){
            mBinding.textTipsbq.visibility = View.VISIBLE
            mBinding.textTips.visibility = View.INVISIBLE
            mBinding.tvDialogVideoThDialogTips.visibility = View.GONE


        }
        // Without LinkMovementMethod the click span set below would be drawn but would not react
        // to taps.
        mBinding.bTips.movementMethod = LinkMovementMethod.getInstance()

        val sb = mBinding.bTips.text

        // Relies on bTips containing both 《 and 》; for "同意《协议》" the range is 2..6, ending one past
        // the closing mark.
        mBinding.bTips.text = mBinding.bTips.text.toClickSpan(
            IntRange(sb.indexOf("《"),sb.indexOf("》") + 1),
            Color.parseColor("#FD4365"),
            false){
            context.startActivity(WebViewActivity.newInstance((context),"https://agreements.example/app/agreement/gmxy.html",""))
        }
        iniClick()
    }

    private fun iniClick() {
        mBinding.goQzh.setClick {
            this.dismiss()
            context.startActivity(Intent(context,CouponCenterActivity::class.java))
        }

        // A GONE second check icon, the state chooseFirstItem leaves, sends "mv"; a visible one,
        // the state chooseSecondItem leaves, sends "mv2".
        mBinding.tvDialogVideoThBuy.setClick {
             if (mBinding.invSecondChooseEndIc.visibility == View.GONE)
                 XPopup.Builder(context).asCustom(
                     ChoicePayTypeDialog(context, lifecycleScope,ids,"mv")).show()
            else
                 XPopup.Builder(context).asCustom(
                     ChoicePayTypeDialog(context, lifecycleScope,ids,"mv2")).show()
        }
        mBinding.tvDialogVideoThClose.setClick {
            this.dismiss()
        }
        mBinding.firstItem.setClick {
            chooseFirstItem()
        }
        mBinding.secondItem.setClick {
            chooseSecondItem()
        }
    }

    /**
     * Grey marks the chosen item and white the other. The check icons and the buy label must
     * change together, because the buy handler decides the pay code from the icon state.
     */
    private fun chooseFirstItem(){
        mBinding.firstItem.shapeDrawableBuilder.apply {
            solidColor = Color.parseColor("#F4F4F4")
        }.intoBackground()
        mBinding.secondItem.shapeDrawableBuilder.apply {
            solidColor = Color.parseColor("#FFFFFF")
        }.intoBackground()
        mBinding.invFirstChooseEndIc.visibility = View.VISIBLE
        mBinding.invSecondChooseEndIc.visibility = View.GONE
        mBinding.tvDialogVideoThBuy.text = "支付￥30并导出"
    }
    private fun chooseSecondItem(){
        mBinding.secondItem.shapeDrawableBuilder.apply {
            solidColor = Color.parseColor("#F4F4F4")
        }.intoBackground()
        mBinding.firstItem.shapeDrawableBuilder.apply {
            solidColor = Color.parseColor("#FFFFFF")
        }.intoBackground()
        mBinding.invSecondChooseEndIc.visibility = View.VISIBLE
        mBinding.invFirstChooseEndIc.visibility = View.GONE
        mBinding.tvDialogVideoThBuy.text = "支付￥49.8并导出"
    }

}
