/*
 * Shows a centred notice that music uploads are limited to 20 songs. It uses the
 * dialog_buy_choice_remove_da layout, looks up three of its ShapeTextViews by id, and rewrites the
 * message text. The Koin-injected fields resolve only when first accessed.
 */
package com.h5.hunlihu.dialog

import android.content.Context

import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.R
import com.h5.hunlihu.manage.DataManage
import com.hjq.shape.view.ShapeTextView
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * @Dec 超过音乐最大选择数目
 */
class MusicMaxTipsDialog(context: Context) : CenterPopupView(context), KoinComponent {
    val mDataManage: DataManage by inject()
    val mMyAndroidViewModel: MyAndroidViewModel by inject()

    override fun onCreate() {
        super.onCreate()
        val mTvDialogChoiceRemoveAdCancel = findViewById<ShapeTextView>(R.id.tv_dialog_choice_remove_ad_cancel)
        val mTvDialogChoiceRemoveAdPay = findViewById<ShapeTextView>(R.id.tv_dialog_choice_remove_ad_pay)
        val mTvBuyChoiceRemoveAdWhatAd = findViewById<ShapeTextView>(R.id.tv_buy_choice_remove_ad_what_ad)
        // Adds 6 dp of extra spacing between the two message lines, with the line-height
        // multiplier left at 1.
        mTvBuyChoiceRemoveAdWhatAd.setLineSpacing(6f.dpToPx(context), 1f)
        mTvBuyChoiceRemoveAdWhatAd.text = """
            为保证效率和流畅音乐上传限20首
            请删除不需要的歌曲后再上传
        """.trimIndent()
        mTvDialogChoiceRemoveAdCancel.setClick { dismiss() }
        // Both buttons only close the popup, so neither button starts any other action.
        mTvDialogChoiceRemoveAdPay.setClick { dismiss() }
    }

    override fun getImplLayoutId() = R.layout.dialog_buy_choice_remove_da
}
