/*
 * Bottom sheet that lets the user pick an export image type and an export mode, then reports both
 * through block as one comma-separated string. onCreate picks which mode buttons to show from
 * isPay and wires the clicks. The png and jpg rows update picType and their own highlight. Each
 * mode button reads picType only at the moment it is tapped.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogPosDownChooseBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView

class PosDownChooseDialog(
    context: Context,
    var ids: String,
    var isPay: Int,
    var block: (String) -> Unit
) : BottomPopupView(context) {


    /**
     * Starts as png, so tapping a mode button before touching either type row sends png. Only the
     * two type row handlers change it.
     */
    private var picType = "png" // 当前要导出的图片类型

    /**
     * Bound on first use in onCreate, by which point popupImplView holds the layout inflated from
     * getImplLayoutId.
     */
    private val mBinding by lazy { DialogPosDownChooseBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pos_down_choose
    }

    override fun onCreate() {
        super.onCreate()
        // An isPay of 0 offers the watermark and no-watermark buttons. Any other value offers only
        // the work button.
        if (isPay == 0) {
            mBinding.posDownNoWaterMaskBtnId.visibility = View.VISIBLE
            mBinding.posDownWaterMaskBtnId.visibility = View.VISIBLE
            mBinding.posDownWorkBtnId.visibility = View.GONE
        } else {
            mBinding.posDownNoWaterMaskBtnId.visibility = View.GONE
            mBinding.posDownWaterMaskBtnId.visibility = View.GONE
            mBinding.posDownWorkBtnId.visibility = View.VISIBLE
        }
        iniClick()
    }

    // 初始化点击
    private fun iniClick() {
        mBinding.pngItem setClick {
            choosePng()
            picType = "png"
        }
        mBinding.jpgItem setClick {
            chooseJpg()
            picType = "jpg"
        }
        // Each mode button dismisses first, then passes "code,type" to block. For example,
        // watermark after choosing jpg gives "1,jpg"; the no-watermark and work buttons use codes
        // 2 and 3.
        mBinding.posDownWaterMaskBtnId setClick {
            dismiss()
            block("1,$picType")
        }
        mBinding.posDownNoWaterMaskBtnId setClick {
            dismiss()
            block("2,$picType")
        }
        mBinding.posDownWorkBtnId setClick {
            dismiss()
            block("3,$picType")
        }
    }

// 选中png
    private fun choosePng() {
        // Keeps the two rows mutually exclusive: the chosen row gets the grey fill and its end
        // icon, while the other row is reset to white and its icon is hidden.
        mBinding.pngItem.shapeDrawableBuilder.run {
            solidColor = Color.parseColor("#F4F4F4")
            intoBackground()
        } // 选中背景颜色
        mBinding.jpgItem.shapeDrawableBuilder.run {
            solidColor = Color.WHITE
            intoBackground()
        } // 不选中背景颜色
        mBinding.posDownChoosePngEndIc.visibility = View.VISIBLE
        mBinding.posDownJpgChooseEndIc.visibility = View.GONE
    }
// 选中jpg
    private fun chooseJpg() {
        // Mirrors choosePng with the roles of the two rows swapped.
        mBinding.jpgItem.shapeDrawableBuilder.run {
            solidColor = Color.parseColor("#F4F4F4")
            intoBackground()
        } // 选中背景颜色
        mBinding.pngItem.shapeDrawableBuilder.run {
            solidColor = Color.WHITE
            intoBackground()
        } // 不选中背景颜色
        mBinding.posDownJpgChooseEndIc.visibility = View.VISIBLE
        mBinding.posDownChoosePngEndIc.visibility = View.GONE
    }
}
