/*
 * Bottom popup that lets the user pick one of two items and passes the pick to the caller when the
 * download button is tapped. The type field holds the pick as "bq" or "cq". Tapping an item
 * repaints both item backgrounds and shows only the chosen item's end icon, then updates type. The
 * download button hands type to block and then dismisses the popup.
 */
package com.h5.hunlihu.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogMvDownChooseBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class MvDownChooseDialog(context: Context,var block:(type:String)->Unit):
    BottomPopupView(context) {

    private val mBinding by lazy {
        DialogMvDownChooseBinding.bind(popupImplView)
    }

    /**
     * Defaults to "bq", so confirming without tapping either item passes "bq" to block.
     */
    private var type = "bq"

    override fun onCreate() {
        super.onCreate()
        iniClick()
    }

    /**
     * 点击事件
     */
    private fun iniClick() {

        mBinding.cqItem setClick {
            chooseCq()
            type = "cq"
        }

        mBinding.bqItem setClick {
            chooseBq()
            type = "bq"
        }

        mBinding.mvDownWorkBtnId setClick {
            // Runs before dismiss so the caller receives the current type while the popup is still
            // open.
            block(type)
            dismiss()
        }

        mBinding.close  setClick {
            dismiss()
        }
    }

    /**
     * 当前选择的是cq
     */
    private fun chooseCq(){
        // Gives the chosen item the grey fill and resets the other to white, because either item
        // may have been highlighted before.
        mBinding.cqItem.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F4F4F4")).intoBackground()
        mBinding.bqItem.shapeDrawableBuilder.setSolidColor(Color.WHITE).intoBackground()
        mBinding.mvDownChooseCqEndIc.visibility = VISIBLE
        mBinding.mvDownBqChooseEndIc.visibility = GONE
    }

    /**
     * 当前选择的是bq
     */
    private fun chooseBq(){
        mBinding.bqItem.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F4F4F4")).intoBackground()
        mBinding.cqItem.shapeDrawableBuilder.setSolidColor(Color.WHITE).intoBackground()
        mBinding.mvDownBqChooseEndIc.visibility = VISIBLE
        mBinding.mvDownChooseCqEndIc.visibility = GONE
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_mv_down_choose
    }
}
