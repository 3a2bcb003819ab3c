/*
 * Collects Context, Bitmap, String, File and coroutine-scope extensions for resources, image
 * saving, hashing, directory checks, music compression and the clipboard. Both image savers share
 * the private contentValues and saveImageToStream helpers. From Android Q they insert a pending
 * MediaStore row under Pictures, stream a PNG into it and then clear the pending flag. Below Q
 * they request the storage permission, write a timestamp-named PNG file and register its path with
 * MediaStore. saveToLocal1 reports the outcome through a Boolean callback.
 */
package com.brivolio.kotlinExt

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.bean.MusicMedia
import com.orhanobut.logger.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取drawable
 */
fun Context.getResDrawable(drawableResId: Int): Drawable? {
    // Bounds are set to the intrinsic size so the result can go straight to setCompoundDrawables,
    // which does not size drawables itself.
    return ContextCompat.getDrawable(this, drawableResId)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
}

/**
 * 获取颜色
 */
fun Context.getResColor(
    drawableResId: Int
): Int{
    return ContextCompat.getColor(this, drawableResId)
}

fun Bitmap.saveToLocal1(
    context: Context,
    folderName: String,
    callback: (Boolean) -> Unit
){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        contentValues().apply {
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/${folderName}")
            // IS_PENDING keeps the new row hidden from other apps until the write finishes and the
            // flag is cleared below.
            put(MediaStore.Images.Media.IS_PENDING, true)
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this)
                ?.let { uri ->
                    try {
                        if (!saveImageToStream(this@saveToLocal1, context.contentResolver.openOutputStream(uri))) {
                            callback.invoke(false)
                            // return@let leaves only the let lambda, which still yields Unit, so
                            // the elvis fallback does not call the callback a second time; that
                            // fallback runs only when insert returns null.
                            return@let
                        }
                        put(MediaStore.Images.Media.IS_PENDING,false)
                        context.contentResolver.update(uri,this,null,null)
                        callback.invoke(true)
                    }catch (e:Exception){
                        e.printStackTrace()
                        callback.invoke(false)
                    }
            }?:callback.invoke(false)
        }
    }else{
        // The permission result arrives asynchronously, so the callback runs after this function
        // has already returned.
        XXPermissions.with(context).permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request { _, all ->
                if (!all) {
                    ToastUtils.show("请授予存储权限")
                    callback.invoke(false)
                }else{
                    try {
                        val root = File(context.externalCacheDir.toString() + File.separator + folderName)
                        if (!root.exists()) {
                            root.mkdirs()
                        }
                        val fileName = System.currentTimeMillis().toString() + ".png"
                        val fos = File(root, fileName).run {
                            FileOutputStream(this)
                        }
                        if (!saveImageToStream(this, fos)) {
                            callback.invoke(false)
                            return@request
                        }
                        // The DATA column carries the absolute path so MediaStore can list a file
                        // that was written directly to disk.
                        val contentValues = contentValues().apply {
                            put(
                                MediaStore.Images.Media.DATA, File(root, fileName).absolutePath
                            )
                        }
                        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        callback.invoke(true)
                    }catch (e:Exception){
                        e.printStackTrace()
                        callback.invoke(false)
                    }
                }
            }
    }
}

/**
 * Saves the image to the gallery under Pictures/[folderName] (below Q, with the storage permission,
 * in [folderName] of the external cache); [block] runs only when it was written, a failure shows
 * 保存失败.
 */
fun Bitmap.saveToLocal(
    context: Context,
    folderName: String,
    block: () -> Unit
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        contentValues().apply {
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/${folderName}")
            put(MediaStore.Images.Media.IS_PENDING, true)
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this)
            // The && short-circuits, so a null uri never opens a stream; a null uri and a failed
            // write both end in the toast.
            if (uri != null && saveImageToStream(this@saveToLocal, context.contentResolver.openOutputStream(uri))) {
                // Clearing the pending flag and updating the row publishes the image before block
                // runs.
                put(MediaStore.Images.Media.IS_PENDING, false)
                context.contentResolver.update(uri, this, null, null)
                block.invoke()
            } else {
                ToastUtils.show("保存失败")
            }
        }
    }else{
        XXPermissions.with(context).permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request { _, all ->
                if (!all) {
                    ToastUtils.show("请授予存储权限")
                }else{
                    val root = File(context.externalCacheDir.toString() + File.separator + folderName)
                    Logger.e("保存地址为:${root.absolutePath}")
                    if (!root.exists()) {
                        root.mkdirs()
                    }
                    val fileName = System.currentTimeMillis().toString() + ".png"
                    val fos = File(root, fileName).run {
                        FileOutputStream(this)
                    }
                    if (saveImageToStream(this, fos)) {
                        val contentValues = contentValues().apply {
                            put(MediaStore.Images.Media.DATA, File(root, fileName).absolutePath)
                        }
                        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        block.invoke()
                    } else {
                        ToastUtils.show("保存失败")
                    }
                }
            }
    }
}

fun String.toMD5(): String {
    val hash: ByteArray = try {
        MessageDigest.getInstance("md5").digest(this.toByteArray(Charsets.UTF_8))
    } catch (e: NoSuchAlgorithmException) {
        // The checked exception is rethrown unchecked, so callers need no handler.
        throw RuntimeException("没有md5这个算法！")
    }
    // BigInteger with sign 1 reads the digest as a positive number, and toString(16) drops leading
    // zeros; the padding restores 32 lowercase hex digits, e.g. a digest starting with byte 0x0a
    // prints as 31 digits and gets one zero prepended.
    val hex = BigInteger(1, hash).toString(16).run {
        val zeros = 32 - length
        val sb = StringBuilder()
        for (i in 0 until zeros) sb.append("0")
        sb.toString() + this
    }
    return hex
}

/**
 * Builds a fresh set on each call so each saver can add its own keys; DATE_ADDED is in seconds and
 * DATE_TAKEN in milliseconds, as MediaStore expects.
 */
private fun contentValues():ContentValues{
    return ContentValues().apply {
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
    }
}

/**
 * True when the image was written and the stream closed.
 */
private fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?): Boolean {
    // A null stream, which openOutputStream may return, counts as a failure.
    if (outputStream != null) {
        try {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            val written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.close()
            // The stream is closed even when compress returns false, and that false is passed on
            // as the result.
            return written
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return false
}

/**
 * With the defaults, an existing path is left untouched and a missing one is created as a
 * directory tree; the receiver is returned for chaining.
 */
fun File.checkFileIsExist(
    ifExist:(File)->Unit = { },
    ifNoExist:(File)->Unit = { it.mkdirs() }
):File{
    if (this.exists()){
        ifExist.invoke(this)
    }else{
        ifNoExist.invoke(this)
    }
    return this
}

inline fun LifecycleCoroutineScope.compressMusic(
    media: MusicMedia,
    file: File,
    noinline success:()->Unit
){
    // launchWhenResumed starts the block, and suspends it, only while the lifecycle is at least
    // RESUMED; withContext then moves the work onto the IO dispatcher.
    launchWhenResumed {
        withContext(Dispatchers.IO){
            // The two sizes passed are 8 MiB and 20 MiB; success is handed on as a value, which is
            // why it is marked noinline.
            compressMusicTask(
                media,
                8 * 1024 * 1024,
                20 * 1024 * 1024,
                file,
                success
            )
        }
    }
}

fun Context.copyToClipboard(message : String) {
    // Below API 11 only the older text-only clipboard service exists, so the else branch sets
    // plain text through it.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is a fixed string; only the message is the copied content.
        val clip = ClipData.newPlainText("label", message)
        clipboard.setPrimaryClip(clip)
    } else {
        val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
        clipboard.text = message
    }
}
