/*
 * Screen for cropping an image, built on MyBaseActivity with a CustomCropLayoutBinding and a
 * MyBaseViewModel. It keeps nullable references to a cancel button, a confirm button and two
 * rotate buttons. It also keeps the crop window's size as floats starting at zero, and a crop
 * ratio of aspectRatioX to aspectRatioY.
 */
package com.h5.hunlihu.base

import android.net.Uri
import android.widget.Button
import android.widget.ImageButton
import com.h5.hunlihu.databinding.CustomCropLayoutBinding

class CustomCropActivity : MyBaseActivity<MyBaseViewModel, CustomCropLayoutBinding>() {
    private var cancelButton: Button? = null
    private var confirmButton: Button? = null
    private var rotateLeft: ImageButton? = null
    private var rotateRight: ImageButton? = null
    private var cropWindowWidth = 0f // 裁剪框宽度
    private var cropWindowHeight = 0f // 裁剪框高度
    // 添加r调控截取比例的变量
    var aspectRatioX = 1
    var aspectRatioY = 1
    override fun initView() {
    }
    /**
     * 设置裁剪图像视图
     * @param aspectRatioX 裁剪比例X
     * @param aspectRatioY 裁剪比例Y
     * @param imageUri 图像URI
     */
    private fun setupCropImageView(aspectRatioX: Int, aspectRatioY: Int, imageUri: Uri) {
    }

    // 确认截取的函数
    private fun confirmCrop() {
    }


    override fun initData() {

    }

    override fun initOnClick() {

    }

    override fun initNeedRefreshData() {

    }

    override fun startObserver() {

    }

    override fun restoreData() {

    }

}
