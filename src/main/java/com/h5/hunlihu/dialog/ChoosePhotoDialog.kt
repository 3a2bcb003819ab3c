/*
 * Presents a bottom popup whose layout is an empty frame and, each time the popup is shown,
 * launches a PictureSelector image gallery inside that frame. The gallery shows images in three
 * columns, allows up to three picks, returns at once on a single pick, crops through MyCropEngine
 * with the UCrop options given to the constructor and loads thumbnails with Glide.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.h5.hunlihu.R
import com.h5.hunlihu.loadEngine.GlideEngine
import com.h5.hunlihu.loadEngine.MyCropEngine
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.core.BottomPopupView
import com.yalantis.ucrop.UCrop

class ChoosePhotoDialog(context: Context, var options: UCrop.Options) :
    BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onShow() {
        super.onShow()
        val comm_empty_container: View = findViewById(R.id.comm_empty_container)
        // The cast requires the popup to be built with an AppCompatActivity context; any other
        // context throws ClassCastException here.
        val pictureSelector: PictureSelectionModel = PictureSelector.create(context as AppCompatActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageSpanCount(3)
            .isDirectReturnSingle(true)
            .setMaxSelectNum(3)
            .setCropEngine(MyCropEngine(context, options))
            .setImageEngine(
                GlideEngine.createGlideEngine()
            )
        pictureSelector.buildLaunch(comm_empty_container.id,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                }

                override fun onCancel() {
                }

            })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.comm_emtpy_frame_layout
    }
}
