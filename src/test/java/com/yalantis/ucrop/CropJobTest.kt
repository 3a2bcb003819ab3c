package com.yalantis.ucrop

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.EditorJobTest
import com.h5.hunlihu.invitationCard.TemplateWalk
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.EditorWalk.tap
import com.yalantis.ucrop.view.DrawingView
import com.yalantis.ucrop.view.EraserView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.BackendStandIn
import java.io.File
import java.io.FileInputStream

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the screen and the cutout's pixels are drawn for real
class CropJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()
    }

    /** A new process: the FileProvider knows no data directory of an earlier emulated start (it keeps them process-wide). */
    @Before
    fun newProcess() = (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    @Test
    fun aPickedPhotoIsCroppedCutOutOutlinedEditedAndComesBackToThePage() {
        val app = RuntimeEnvironment.getApplication()
        // A 400x600 photo of one flat colour, so any pixel of the picture checked later must be
        // exactly rgb(200, 80, 90) unless a layer tints it.
        EditorJobTest.Gallery.photo = File(app.filesDir, "wedding.png").apply {
            outputStream().use { Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 80, 90)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Robolectric.setupContentProvider(EditorJobTest.Gallery::class.java, "media")
        // Reading the first gallery image's content address opens the photo file written above.
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse("content://media/external/images/media/1")) { FileInputStream(EditorJobTest.Gallery.photo) }
        // Granted beforehand, so no permission request stands between the page's call and the
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val home = StartWalk.toHome()
        StartWalk.logIn("13800001421")
        val editor = EditorWalk.newInvitationEditor(home)
        // The page asks for a 300x400 image for slot img1; the final file's size and the end of
        // the returned script are checked against these values.
        EditorWalk.page(editor).cutAndUploadImg("""{"width":300,"height":400,"id":"img1","quality":90,"cleare_payed":"1"}""")
        StartWalk.settle()
        if (EditorWalk.shown(editor, "同意").isNotEmpty()) tap(editor, "同意")   // the storage note, until the process has it agreed
        val picker = editor.findViewById<View>(R.id.comm_empty_container)
        // Taps the first shown thumbnail of the picker, then lets two seconds of emulated time
        // pass before the crop screen is expected.
        TemplateWalk.tap(editor, TemplateWalk.all(picker).first { it.isShown && it.id == com.luck.picture.lib.R.id.ivPicture }, 2000)
        val toCrop = StartWalk.nextScreen(editor)!!
        val crop = StartWalk.open(UCropActivity::class.java, toCrop)
        // The preview image arrives asynchronously, so 抠图 is tapped only once the preview holds a
        // drawable.
        EditorWalk.waitFor { crop.findViewById<android.widget.ImageView>(R.id.ucrop_stub_preview).drawable != null }
        tap(crop, "抠图")

        val toCutout = StartWalk.nextScreen(crop)!!
        val cutout = StartWalk.open(CropResultActivity::class.java, toCutout)
        EditorWalk.waitFor { cutout.findViewById<android.widget.ImageView>(R.id.image_view_result).drawable != null }
        tap(cutout, "描边")
        // The 描边 tap shows the stroke options as a popup window, not as a new screen.
        val stroke = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(stroke.isShowing)
        // Setting the width to 30 must show 30 in the value label once the main looper has
        // settled.
        stroke.contentView.findViewById<SeekBar>(R.id.sb_stroke_width).progress = 30
        StartWalk.settle()
        assertEquals("30", stroke.contentView.findViewById<TextView>(R.id.tv_stroke_value).text)
        // Picks the second colour swatch, then confirms the outline.
        stroke.contentView.findViewById<android.view.ViewGroup>(R.id.color_container).getChildAt(1).performClick()
        stroke.contentView.findViewById<android.view.View>(R.id.btn_done).performClick()
        StartWalk.settle()

        tap(cutout, "编辑抠图")
        val toEdit = StartWalk.nextScreen(cutout)!!
        val edit = StartWalk.open(EditKtActivity::class.java, toEdit)
        // ready once the image is sized and the repair / erase layers lie over it
        EditorWalk.waitFor { edit.findViewById<android.view.ViewGroup>(R.id.mid_kt_view_frame).childCount >= 3 }
        // the 300x400 picture lies at the frame's centre over the checkerboard, which shows at the frame's visible top-left corner
        val board = edit.findViewById<View>(R.id.canvas_view)
        // Renders the whole window into a bitmap and checks three pixels: the frame centre, and
        // points 148 and 198 px off it, which lie inside a 300x400 picture centred there
        // (half-sizes 150 and 200, leaving a 2 px margin). A fourth pixel, 8 px inside the frame's
        // top-left corner, must match the checkerboard drawn on its own.
        fun pictureCentred(colour: Int) {
            val shown = edit.window.decorView.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(Canvas(this)) } }
            val grid = Bitmap.createBitmap(board.width, board.height, Bitmap.Config.ARGB_8888).apply { board.draw(Canvas(this)) }
            val gridAt = IntArray(2).apply { board.getLocationInWindow(this) }
            val frame = android.graphics.Rect().apply { edit.findViewById<View>(R.id.mid_kt_view_frame).getGlobalVisibleRect(this) }
            val (x, y) = frame.centerX() to frame.centerY()
            assertEquals(listOf(colour, colour, colour), listOf(x to y, x - 148 to y - 198, x + 148 to y + 198).map { shown.getPixel(it.first, it.second) })
            // The checkerboard's own bitmap starts at its window location, so that location is
            // subtracted to reach the same point in it.
            assertEquals(grid.getPixel(frame.left + 8 - gridAt[0], frame.top + 8 - gridAt[1]), shown.getPixel(frame.left + 8, frame.top + 8))
        }
        pictureCentred(Color.rgb(200, 80, 90))
        tap(edit, "修补")
        pictureCentred(Color.rgb(150, 99, 156))   // the photo under the repair mask's blue
        // The brush width starts at 20 in repair mode.
        assertEquals("20", edit.findViewById<TextView>(R.id.tv_stroke_value).text)
        // 撤销 and 恢复 wait for a stroke on the repair layer, then step it back and forth
        val undo = edit.findViewById<View>(R.id.pre_btn)
        val redo = edit.findViewById<View>(R.id.next_btn)
        // Neither button is enabled before any stroke.
        assertFalse(undo.isEnabled || redo.isEnabled)
        val bar = android.graphics.Rect().apply { edit.findViewById<View>(R.id.tv_stroke_rl).getGlobalVisibleRect(this) }
        assertTrue(listOf(undo, redo).none { android.graphics.Rect.intersects(bar, android.graphics.Rect().apply { it.getGlobalVisibleRect(this) }) })   // above the brush bar
        val mask = EditorWalk.find(edit.window.decorView, DrawingView::class.java)!!
        // Five events 20 ms apart sweep x over 50, 70, 90, 110 and 130 at y 80, which draws one
        // short line on the mask.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
            .forEachIndexed { i, action -> mask.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, action, 50f + i * 20, 80f, 0)) }
        // Reads the editor's private stack of repair images, whose filling the wait below also
        // requires.
        val history = EditKtActivity::class.java.getDeclaredField("originCcOperImgArray").apply { isAccessible = true }
        EditorWalk.waitFor { undo.isEnabled && (history.get(edit) as java.util.Stack<*>).isNotEmpty() }   // the stroke's image is made off the main thread
        TemplateWalk.tap(edit, undo)
        // One undo leaves only redo enabled; the following redo reverses that.
        assertTrue(redo.isEnabled && !undo.isEnabled)
        TemplateWalk.tap(edit, redo)
        assertTrue(undo.isEnabled && !redo.isEnabled)
        tap(edit, "重做")   // starts over, with nothing to undo again
        // Confirms the start-over dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        StartWalk.settle()
        assertFalse(undo.isEnabled || redo.isEnabled)
        // an erase stroke: 撤销 then 恢复 gives back the image the stroke left
        tap(edit, "擦除")
        // Erase mode shows the plain photo again, without the repair tint.
        pictureCentred(Color.rgb(200, 80, 90))
        val eraser = EditorWalk.find(edit.window.decorView, EraserView::class.java)!!
        val cutoutImage = EditKtActivity::class.java.getDeclaredField("originalKtImage").apply { isAccessible = true }
        // Erases a line at height y, then checks that undo followed by redo restores a bitmap with
        // the same pixels as the one the stroke produced.
        fun eraseAndStepBack(y: Float) {
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
                .forEachIndexed { i, action -> eraser.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, action, 50f + i * 20, y, 0)) }
            EditorWalk.waitFor { undo.isEnabled }
            val erased = cutoutImage.get(edit) as Bitmap
            TemplateWalk.tap(edit, undo)
            TemplateWalk.tap(edit, redo)
            assertTrue((cutoutImage.get(edit) as Bitmap).sameAs(erased))
        }
        eraseAndStepBack(80f)
        TemplateWalk.tap(edit, undo)   // a new stroke after 撤销 takes the undone one's place
        // A second stroke lower down, at y 250, after the first one has been undone.
        eraseAndStepBack(250f)
        StartWalk.click(edit, R.id.iv_complete)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(edit).resultCode)
        // Robolectric does not pass results between these screens on its own, so the editor's
        // result is handed to the cutout screen by hand.
        shadowOf(cutout).receiveResult(toEdit, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        StartWalk.settle(1500)

        val outlined = CropResultActivity::class.java.getDeclaredField("currentStrokeBitmap").apply { isAccessible = true }
        EditorWalk.waitFor { outlined.get(cutout) != null }   // the outline is drawn off the main thread
        // Completing is tried only after the outline bitmap exists.
        StartWalk.click(cutout, R.id.iv_complete)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(cutout).resultCode)
        shadowOf(crop).receiveResult(toCutout, shadowOf(cutout).resultCode, shadowOf(cutout).resultIntent)
        // The confirm button waits until the crop screen has taken in the returned cutout.
        EditorWalk.waitFor { crop.findViewById<View>(R.id.ucrop_stub_confirm).isEnabled }
        tap(crop, "完成")
        EditorWalk.waitFor { crop.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(crop).resultCode)
        // inJustDecodeBounds reads only the image's size, without decoding its pixels.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(shadowOf(crop).resultIntent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!.path, size)
        assertEquals(300 to 400, size.outWidth to size.outHeight)   // the cutout at the page's size
        shadowOf(editor).receiveResult(toCrop, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)   // the system hands the crop back
        // The script loads asynchronously, so the wait lasts until the last loaded URL ends with
        // the slot id.
        EditorWalk.waitFor { EditorWalk.lastScript(editor).endsWith("-img1')") }
        val script = EditorWalk.lastScript(editor)
        // a cutout reaches the page as a PNG, with the photo slot's id at its end
        assertTrue(script.startsWith("javascript:setCropImg('data:image/png;base64,") && script.endsWith("-img1')"))
    }
}
