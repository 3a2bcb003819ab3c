package com.yalantis.ucrop

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.widget.SeekBar
import android.widget.TextView
import com.h5.hunlihu.R
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.EditorWalk.tap
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.entity.LocalMedia
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CropJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    @Test
    fun aPickedPhotoIsCroppedCutOutOutlinedEditedAndComesBackToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val home = StartWalk.toHome()
        StartWalk.logIn("13800001421")
        val editor = EditorWalk.newInvitationEditor(home)
        EditorWalk.page(editor).cutAndUploadImg("""{"width":600,"height":800,"id":"img1","quality":90,"cleare_payed":"1"}""")
        StartWalk.settle()
        tap(editor, "同意")
        // the picker's part: the photo the user takes in it comes to the crop engine
        val photo = File(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "wedding.jpg")
        photo.outputStream().use { Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 80, 90)) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val picker = editor.supportFragmentManager.fragments.first { it is PictureSelectorFragment } as PictureSelectorFragment
        picker.dispatchCameraMediaResult(LocalMedia.generateLocalMedia(editor, photo.path))
        val toCrop = StartWalk.nextScreen(editor)!!
        val crop = StartWalk.open(UCropActivity::class.java, toCrop).also { StartWalk.settle(1500) }
        tap(crop, "抠图")

        val toCutout = StartWalk.nextScreen(crop)!!
        val cutout = StartWalk.open(CropResultActivity::class.java, toCutout).also { StartWalk.settle(1500) }
        tap(cutout, "描边")
        val stroke = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(stroke.isShowing)
        stroke.contentView.findViewById<SeekBar>(R.id.sb_stroke_width).progress = 30
        StartWalk.settle()
        assertEquals("30", stroke.contentView.findViewById<TextView>(R.id.tv_stroke_value).text)
        stroke.contentView.findViewById<android.view.ViewGroup>(R.id.color_container).getChildAt(1).performClick()
        stroke.contentView.findViewById<android.view.View>(R.id.btn_done).performClick()
        StartWalk.settle()

        tap(cutout, "编辑抠图")
        val toEdit = StartWalk.nextScreen(cutout)!!
        val edit = StartWalk.open(EditKtActivity::class.java, toEdit).also { StartWalk.settle(1500) }
        tap(edit, "修补")
        assertEquals("20", edit.findViewById<TextView>(R.id.tv_stroke_value).text)
        StartWalk.click(edit, R.id.iv_complete)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(edit).resultCode)
        shadowOf(cutout).receiveResult(toEdit, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        StartWalk.settle(1500)

        StartWalk.click(cutout, R.id.iv_complete)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(cutout).resultCode)
        shadowOf(crop).receiveResult(toCutout, shadowOf(cutout).resultCode, shadowOf(cutout).resultIntent)
        StartWalk.settle(1500)
        tap(crop, "完成", millis = 1500)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(crop).resultCode)
        // the system hands the crop screen's result to the picker that asked for it
        picker.onActivityResult(Crop.REQUEST_CROP, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        StartWalk.settle(1500)
        val script = EditorWalk.lastScript(editor)
        assertTrue(script.startsWith("javascript:setCropImg('data:image/png;base64,") && script.endsWith("-img1')"))
    }
}
