/*
 * Shows a centered popup for one calendar row: on create it adds a tile to the grid for each of
 * four row fields whose value is "1", "2" or "3". It then fills the solar and lunar date text and
 * wires the close, QQ, WeChat chat, WeChat timeline and save buttons. Each share or save tap
 * captures shapeConstraintLayout3 as a fresh bitmap through getViewScreenshot, so what goes out is
 * the card as drawn at that moment. QQ receives the image as a PNG written to the cache directory,
 * WeChat receives a request from buildWechatObject, and saving goes through saveToLocal.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.h5.hunlihu.R
import com.h5.hunlihu.TencentShareUIListener
import com.h5.hunlihu.calendar.bean.getCalendarInfoBean
import com.h5.hunlihu.databinding.DialogCalendarShareBinding
import com.h5.hunlihu.getLunarYear
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.bmpToByteArray
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent

import java.io.File
import java.io.FileOutputStream

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/*
 *日历分享弹窗
 */
class CalendarShareDialog(
    var bean: getCalendarInfoBean.Row,
    var week: String, context: Context
) :
    CenterPopupView(context), KoinComponent {

    /**
     * Bound lazily over popupImplView and first touched inside onCreate after super.onCreate(), so
     * no view access happens before then.
     */
    private val bind by lazy { DialogCalendarShareBinding.bind(popupImplView) }       //dialog布置加载
    /**
     * Both SDK clients come from Koin, so whatever module provides IWXAPI and Tencent must be
     * loaded before this popup is created.
     */
    private val mWechatApi by inject<IWXAPI>()
    private val mTencentApi by inject<Tencent>()

    override fun onCreate() {
        super.onCreate()

        //判断类型
        checkFirstType()
        // The tiles are already added by checkFirstType at this point; the solar date and the week
        // text are joined by two spaces.
        bind.tvDialogCalendarDate.text = bean.mRiqi + "  " + week        //公历日期
        // The part of mRiqim before the first '-' must be a plain integer year, or toInt throws
        // and onCreate fails.
        val temp = bean.mRiqim.split("-")
        bind.tvDialogCalendarLunarDate.text = (getLunarYear(temp[0].toInt()) + bean.mNongli)          //农历日期
        bind.ivCalendarClose.setClick { dismiss() }         //关闭dialog

        //qq分享
        bind.textView41.setClick {
            // The card is captured first so the PNG holds exactly what is on screen when the
            // button is tapped.
            val bitmap = getViewScreenshot()
            // mkdir creates only this one folder level, which is enough because cacheDir itself
            // already exists.
            val file = File("${context.cacheDir}/shareImage")
            if (!file.exists()) {
                file.mkdir()
            }

            // The name depends only on mRiqi1, so sharing the same day again overwrites the
            // earlier file.
            val bmpFile = File("${context.cacheDir}/shareImage", "良辰吉日${bean.mRiqi1}.png")
            // PNG is lossless, so the quality argument of 100 has no effect; use closes the stream
            // even if compress fails.
            FileOutputStream(bmpFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val bundle = Bundle().apply {
                putString("imageLocalUrl", bmpFile.absolutePath)
                putInt("req_type", 5)
                putInt("cflag", 2)
            }
            mTencentApi.shareToQQ(context as AppCompatActivity, bundle, TencentShareUIListener())
            bmpFile.delete()         //清除文件
        }

        //微信分享(朋友)
        bind.textView42.setClick {
            // Both WeChat buttons use the same request builder and differ only in the scene set
            // here.
            mWechatApi.sendReq(buildWechatObject().apply {
                scene = SendMessageToWX.Req.WXSceneSession
            })
        }

        //微信分享(朋友圈)
        bind.textView23.setClick {
            mWechatApi.sendReq(buildWechatObject().apply {
                scene = SendMessageToWX.Req.WXSceneTimeline
            })
        }

        //保存到本地
        bind.textView43.setClick {
            val bitmap = getViewScreenshot()
            bitmap.saveToLocal(context, "良辰吉日${bean.mRiqi1}") {
                ToastUtils.show("保存成功")
            }
        }
    }

    /**
     * Makes three passes, one for each of the values "1", "2" and "3". Within each pass the fields
     * go in the order mNaxu, mCaili, mDinghun, mJiaqu, so tiles are grouped by value first and
     * then by field. For example, mNaxu "3" with mCaili "1" puts the 彩礼 tile before the 纳婿 tile.
     * Any other value adds no tile.
     */
    private fun checkFirstType() {
        //判断1(宜)
        if (bean.mNaxu == "1" || bean.mCaili == "1" || bean.mJiaqu == "1" || bean.mDinghun == "1") {
            if (bean.mNaxu == "1") buildFrameLayout(1, "纳婿")
            if (bean.mCaili == "1") buildFrameLayout(1, "彩礼")
            if (bean.mDinghun == "1") buildFrameLayout(1, "订婚")
            if (bean.mJiaqu == "1") buildFrameLayout(1, "嫁娶")
        }

        //判断2(平)
        if (bean.mNaxu == "2" || bean.mCaili == "2" || bean.mJiaqu == "2" || bean.mDinghun == "2") {
            if (bean.mNaxu == "2") buildFrameLayout(2, "纳婿")
            if (bean.mCaili == "2") buildFrameLayout(2, "彩礼")
            if (bean.mDinghun == "2") buildFrameLayout(2, "订婚")
            if (bean.mJiaqu == "2") buildFrameLayout(2, "嫁娶")
        }

        //判断3(忌)
        if (bean.mNaxu == "3" || bean.mCaili == "3" || bean.mJiaqu == "3" || bean.mDinghun == "3") {
            if (bean.mNaxu == "3") buildFrameLayout(3, "纳婿")
            if (bean.mCaili == "3") buildFrameLayout(3, "彩礼")
            if (bean.mDinghun == "3") buildFrameLayout(3, "订婚")
            if (bean.mJiaqu == "3") buildFrameLayout(3, "嫁娶")
        }
    }

    //构建微信请求对象
    private fun buildWechatObject(): SendMessageToWX.Req {
        val bitmap = getViewScreenshot()

        val localImage = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        localImage.imageData = bitmap.bmpToByteArray()
        msg.mediaObject = localImage
        return SendMessageToWX.Req().apply {
            message = msg
        }
    }

    /**
     * type 1 and 2 pick their own background and icon, and any other number falls to the third
     * set. Only type 1 gets #FFB546 text, and every other type gets #333333.
     */
    private fun buildFrameLayout(type: Int, content: String) {
        val frameLayout = FrameLayout(context).apply {
            foregroundGravity = Gravity.CENTER
            // The row spec is undefined, so GridLayout auto-places each tile. The column weight of
            // 1 makes the tiles share the column width evenly.
            layoutParams = GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f)   //权重是1
            ).apply {
                // setMargins takes raw pixels, so these gaps vary with screen density, unlike the
                // 10dp text size below.
                setMargins(12, 0, 12, 10)
            }

            background = this.context.getResDrawable((when (type) {
                1 -> R.drawable.dialog_calendar_suitable_bg
                2 -> R.drawable.dialog_calendar_ping_bg
                else -> R.drawable.dialog_calendar_unsuitable_bg
            }))
        }

        TextView(frameLayout.context).apply {
            text = content
            val topImg = when (type) {
                1 -> R.drawable.dialog_calendar_yi_ic
                2 -> R.drawable.dialog_calendar_ping_ic
                else -> R.drawable.dialog_calendar_ji_ic
            }
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                this.gravity = Gravity.CENTER
            }

            compoundDrawablePadding = 15
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            typeface = Typeface.DEFAULT_BOLD
            // The icon goes on the start side of the text, which flips to the right in RTL
            // layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(topImg, 0, 0, 0)
            setTextColor(Color.parseColor(if (type == 1) "#FFB546" else "#333333"))
            this.gravity = Gravity.CENTER
        }.let {
            frameLayout.addView(it)
        }

        bind.gridLayout.addView(frameLayout)
    }

    //当前页面截图
    private fun getViewScreenshot(): Bitmap {
        bind.shapeConstraintLayout3.isDrawingCacheEnabled = true
        bind.shapeConstraintLayout3.buildDrawingCache()
        val bitmap = bind.shapeConstraintLayout3.drawingCache
        val screenShot = Bitmap.createBitmap(
            bitmap, 0, 0, bind.shapeConstraintLayout3.width,
            bind.shapeConstraintLayout3.height
        )
        bitmap.recycle()
        bind.shapeConstraintLayout3.destroyDrawingCache()
        bind.shapeConstraintLayout3.isDrawingCacheEnabled = false
        return screenShot
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_calendar_share
    }
}
