package com.h5.hunlihu.createVideo

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.R
import com.h5.hunlihu.manage.PreLoginChoiceJump
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.EditorWalk
import com.h5.hunlihu.webViewModule.EditorWalk.waitFor
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import server.BackendStandIn
import java.io.File

/** The walk through the MV screens: finding and tapping what shows, the device's photos, a work paid by code. */
object MvWalk {
    /** A new process: no work made in it yet, so the MV home opens on its 首页 (the flag outlives a test's screens), and the
     *  object PreLoginChoiceJump (poster rows read the member flag there) takes this process's view model again. */
    fun newProcess() {
        com.h5.hunlihu.MyApplication.sNeedToVideoList = false
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val field = PreLoginChoiceJump::class.java.getDeclaredField("mMyAndroidViewModel\$delegate")
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), lazy { GlobalContext.get().get<MyAndroidViewModel>() })
    }

    /** The shown list with id [id] (the editors' pages hold one each). */
    fun list(screen: Activity, id: Int): RecyclerView = EditorWalk.find(screen.window.decorView, RecyclerView::class.java) { it.id == id }
        ?: throw AssertionError("no list shown on ${screen.javaClass.simpleName}")

    /** Taps the row at [position] of list [id], or its child [child]. */
    fun tapRow(screen: Activity, id: Int, position: Int, child: Int = 0, millis: Long = 1000) {
        val row = list(screen, id).findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == 0) row else row.findViewById(child)).performClick()
        StartWalk.settle(millis)
    }

    /** The photos on this device: [n] small PNGs in its media store, as the gallery queries and reads them. */
    fun photosOnDevice(n: Int) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val files = (1..n).map { i ->
            File(app.cacheDir, "photo$i.png").also { f ->
                val bmp = Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40 * i % 256, 120, 160)) }
                f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse("content://media/external/images/media/$i")) { f.inputStream() }
            }
        }
        saved.clear()
        val store = MediaStore(files)
        store.attachInfo(app, android.content.pm.ProviderInfo().apply { authority = "media" })
        ShadowContentResolver.registerProviderInternal("media", store)
    }

    /** The names of the files the app saved into the device's media store (its gallery). */
    val saved = mutableListOf<String>()

    private class MediaStore(val files: List<File>) : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
            val offset = args?.getString("android:query-arg-sql-limit")?.substringAfter("offset ", "0")?.trim()?.toInt() ?: 0
            val cols = projection ?: arrayOf("_id", "_data", "mime_type")
            val c = MatrixCursor(cols)
            if (offset == 0 && uri.path!!.endsWith("/file")) files.forEachIndexed { i, f ->
                c.addRow(cols.map { col ->
                    when (col) {
                        "_id" -> i + 1L; "_data" -> f.absolutePath; "mime_type" -> "image/png"; "width" -> 108; "height" -> 192
                        "_size" -> f.length(); "bucket_display_name" -> "Camera"; "_display_name" -> f.name; "bucket_id" -> 1L
                        "date_added", "date_modified" -> 1_700_000_000L + i; else -> 0
                    }
                })
            }
            return c
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = query(uri, p, null as Bundle?, null)
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            saved += values?.getAsString("_display_name") ?: ""
            return Uri.withAppendedPath(uri, (100 + saved.size).toString())
        }
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * Picks [count] photos in the gallery the editor opened on [editor] (the first ones shown), confirms, crops them on
     * the crop screen it starts (完成) and hands the crop back to the editor, as the system returns a result.
     */
    fun pickPhotos(editor: Activity, count: Int) {
        while (shadowOf(editor).nextStartedActivityForResult != null) Unit   // screens started before this pick
        waitFor { runCatching { list(editor, com.luck.picture.lib.R.id.recycler).adapter!!.itemCount >= count }.getOrDefault(false) }
        val grid = list(editor, com.luck.picture.lib.R.id.recycler)
        for (i in 0 until count) {
            // several are ticked; the one photo for a slot that has one is tapped
            val item = grid.findViewHolderForAdapterPosition(i)!!.itemView
            item.findViewById<View>(com.luck.picture.lib.R.id.btnCheck).takeIf { it.isShown }?.performClick() ?: item.performClick()
            StartWalk.settle(200)
        }
        // one photo for a slot that has one returns at its tap; several are confirmed
        if (count == 1) waitFor { shadowOf(editor).peekNextStartedActivityForResult() != null }
        if (shadowOf(editor).peekNextStartedActivityForResult() == null) {
            editor.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()
            waitFor { shadowOf(editor).peekNextStartedActivityForResult() != null }
        }
        val crop = shadowOf(editor).nextStartedActivityForResult
        val cropScreen = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop.intent).setup().get()
        StartWalk.settle(500)
        StartWalk.click(cropScreen, R.id.ucrop_stub_confirm)
        waitFor { cropScreen.isFinishing }
        val done = shadowOf(cropScreen)
        shadowOf(editor).receiveResult(crop.intent, done.resultCode, done.resultIntent)
        while (shadowOf(editor).nextStartedActivity != null) Unit   // the crop screen, done with
        StartWalk.settle(1000)
        waitFor { EditorWalk.shown(editor, "上传中...").isEmpty() }
    }

    /** An MV work paid (m_ispay 1) by code among the tests: the stand-in's purchases end unpaid. */
    fun payWork(mIds: String) {
        val backend = BackendStandIn::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(BackendStandIn)!!
        @Suppress("UNCHECKED_CAST")
        val works = backend.javaClass.getDeclaredField("works").apply { isAccessible = true }.get(backend) as Map<String, List<MutableMap<String, Any>>>
        works.getValue("mv").first { it["m_ids"].toString().trim('"') == mIds }["m_ispay"] = kotlinx.serialization.json.JsonPrimitive(1)
    }

    fun next(screen: Activity): Intent = StartWalk.nextScreen(screen) ?: throw AssertionError("nothing opened from ${screen.javaClass.simpleName}")
}
