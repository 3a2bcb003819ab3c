/*
 * Centred popup that shows download progress. setUpdates takes a fraction, writes it as a
 * two-decimal percentage into two labels, and starts or stops the progress bar animation.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DownloadNewProgressDialogBinding
import com.lxj.xpopup.core.CenterPopupView
import java.math.BigDecimal
import java.math.RoundingMode

class VideoDownProgressDialog(context: Context) : CenterPopupView(context) {

    private val mBinding by lazy { DownloadNewProgressDialogBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.download_new_progress_dialog
    }

    fun setUpdates(progress: Float) {
        // Going through toString avoids binary float noise. For example, 0.456f gives "0.456",
        // times 100 is 45.6000, and rounding to scale 2 gives "45.60".
        val bigDecimal = BigDecimal(progress.toString()).multiply(BigDecimal(100f.toString()))
            .setScale(2, RoundingMode.HALF_UP)
        mBinding.tvDialogDownProgressNow.text = "${bigDecimal}%"
        mBinding.tvDialogDownProgressTips.text = "已下载${bigDecimal}%，请勿关闭APP..."
        // The animation stops once progress reaches 0.99, which is shown as "99.00%".
        if (progress < 0.99f) {
            mBinding.pbDialogDownProgressNow.startAnimation()
        } else {
            mBinding.pbDialogDownProgressNow.stopAnimation()
        }
    }
}
