/*
 * Helpers that turn files, bitmaps, network bodies and time values into other forms: an image path
 * into a base64 data string, a Bitmap into PNG or size-limited JPEG bytes, a ResponseBody into a
 * cached file or a MediaStore video, and date strings to and from epoch milliseconds. The cache
 * saver gets its return value from getFileUri, which wraps the file in a FileProvider content URI.
 * The size-limited compressor hands each scaled bitmap back to generateScaledBmp as the next
 * source, so that helper recycles every intermediate bitmap.
 */
package com.brivolio.kotlinExt

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.format.DateFormat
import android.util.Base64
import androidx.core.content.FileProvider
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

/**
 * 图片转base64
 */
fun String.fileToBase64(): String {
    // 加载图片文件
    var inputStream: InputStream? = null
    var data: ByteArray? = null
    var result = ""
    try {
        // The array is sized from available() on the fresh stream and filled by one read, and the
        // encoder uses the count that read returns as the length.
        inputStream = FileInputStream(this)
        //创建一个字符流大小的数组。
        data = ByteArray(inputStream.available())
        //写入数组
        val len = inputStream.read(data)
        //用默认的编码格式进行编码
        result = Base64.encodeToString(data, 0, len, Base64.DEFAULT)
    } catch (e: IOException) {
        // On an IOException result stays empty, so the caller still gets the prefix with no
        // payload.
        e.printStackTrace()
        ToastUtils.show("fileToBase64: 图片转换失败，原因为：$e")
    } finally {
        if (null != inputStream) {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    // The prefix names JPEG whatever the file actually holds.
    return "data:image/jpeg;base64," + result
}


/**
 * 图片转  byteArray 数组
 * @param needRecy 是否回收bmp
 */
fun Bitmap.bmpToByteArray(needRecy: Boolean = false): ByteArray {
    val out = ByteArrayOutputStream()
    // PNG is lossless, so the quality value 80 has no effect here.
    this.compress(Bitmap.CompressFormat.PNG, 80, out)
    val imageByte = out.toByteArray()
    // Recycling happens only after the bytes are copied out; with needRecy true the caller must
    // not use the bitmap afterwards.
    if (needRecy) {
        this.recycle()
    }
    out.close()
    return imageByte
}

fun ResponseBody.saveToLocalCache(context: Context, fileNameString: String): String? {
    val dir = File(context.cacheDir, "hunlihu")
    // mkdir creates only this single level under cacheDir.
    if (!dir.exists()) dir.mkdir()
    val targetFile = File(dir, fileNameString)
    Logger.d("下载的路径：${targetFile.absolutePath}")
    // The sink opens the file for writing from the start, so an existing file of the same name is
    // replaced.
    val bufferedSink = targetFile.sink().buffer()
    bufferedSink.writeAll(this.source())
    bufferedSink.flush()
    bufferedSink.close()
    // Returns null only when getFileUri finds no file.
    return getFileUri(context, targetFile)

}

fun ResponseBody.saveMovieToFile(context: Context, fileNameString: String) : String? {
    val values = ContentValues();
    values.put(MediaStore.Video.Media.DESCRIPTION, "制作的模板"); // 视频的描述
    values.put(MediaStore.Video.Media.DISPLAY_NAME, fileNameString); // 视频的显示名称
    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4"); // 视频的 mime 类型
    values.put(MediaStore.Video.Media.TITLE, fileNameString); // 视频的标题
    // The row is inserted first, and its URI is the target the bytes are streamed into.
    val  uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

    // Both !! throw if the resolver gives no URI or no stream, so this fails with an exception
    // rather than returning null.
    val outputStream = context.contentResolver.openOutputStream(uri!!)!!
    val bufferedSink = outputStream.sink().buffer()
    try {
        bufferedSink.writeAll(this.source())
        bufferedSink.flush()
    } catch (e: Exception) {
        outputStream.close()
        // A failed copy removes the half-written MediaStore entry before rethrowing, so no broken
        // video stays listed.
        context.contentResolver.delete(uri, null, null)
        throw e
    }
    outputStream.close()

    // 通知系统扫描新文件
    val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
        data = uri
    }
    // The scan broadcast carries the content URI from the insert.
    context.sendBroadcast(scanIntent)
    return uri.toString()
}

/**
 * Returns null when the file is null or missing, otherwise a content URI string for it.
 */
fun getFileUri(context: Context, targetFile: File?): String? {
    val targetUri: Uri?
    if (null != targetFile && targetFile.exists()) {
        targetUri = targetFile.let {
            // getUriForFile needs this authority to match a FileProvider declared in the manifest
            // and the file to lie under one of its configured paths, or it throws
            // IllegalArgumentException.
            FileProvider.getUriForFile(
                context, "com.h5.hunlihu.fileprovider", it
            )
        }
        // Read access to the URI is granted to one fixed external package so that app can open the
        // file.
        context.grantUriPermission(
            "com.tencent.mm", targetUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return targetUri.toString()
    }
    return null
}


/**
 * Aims for JPEG bytes no larger than targetSize by halving dimensions and lowering quality; the
 * first check uses allocationByteCount, the decoded in-memory size, while the loop checks the
 * compressed output size.
 */
fun Bitmap.bmpToByteArrayAndCompress(needRecycle: Boolean = true, targetSize: Long = 32 * 1024): ByteArray {
    val fileLengthInKB = this.allocationByteCount / 1024
    Logger.d("compressBmpFileToTargetSize start file.length():$fileLengthInKB" + "KB")
    // 复制一个可变的 Bitmap 用于缩放
    val mHandleBitMap = this.copy(this.config, true)

    val baos = ByteArrayOutputStream()
    // 如果文件大小已经不超过目标大小，直接按原图压缩
    if (this.allocationByteCount <= targetSize) {
        this.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val arrayOfByte = baos.toByteArray()
        baos.close()
        // The mutable copy is not needed on this path, so it is recycled here.
        mHandleBitMap.recycle()
        return arrayOfByte
    }

    // 初始缩小为一半
    var width = this.width / 2
    var height = this.height / 2

    // This first call recycles mHandleBitMap and encodes the half-size image at quality 100 into
    // the still-empty stream.
    var result: Bitmap = generateScaledBmp(mHandleBitMap, width, height, baos, 100)
    var times = 0


    // times is checked before it is incremented, so at most seven more passes run, with quality
    // 90, 80 and so on down to 30; for example 2000x1600 goes to 1000x800, then 500x400, 250x200
    // and onward while the JPEG stays above targetSize.
    while (baos.size() > targetSize && times <= 6) {
        width /= 2
        height /= 2
        times++
        baos.reset() // 清空 ByteArrayOutputStream
        // 每次再缩小一半并降低质量
        result = generateScaledBmp(result, width, height, baos, 100 - times * 10)
    }

    val fileLengthInKB2 = result.allocationByteCount / 1024
    Logger.d("compressBmpFileToTargetSize end file.length():$fileLengthInKB2" + "KB")
    try {
        val byteArray = baos.toByteArray()
        baos.close()
        // result is the final scaled bitmap, which nothing else references once its bytes are
        // taken.
        result.recycle()

        return byteArray
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Reached only when reading the buffer throws.
    return ByteArray(0)
}

// 生成缩放后的 Bitmap
private fun generateScaledBmp(
    scaledBitmap: Bitmap,
    targetDirectoryWidth: Int,
    targetDirectoryHeight: Int,
    baos: ByteArrayOutputStream,
    quality: Int
): Bitmap {
    val targetBitmap = Bitmap.createBitmap(
        targetDirectoryWidth,
        targetDirectoryHeight, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(targetBitmap)
    // A null source rect draws the whole source stretched into the target, so the aspect ratio
    // follows the width and height passed in.
    canvas.drawBitmap(
        scaledBitmap, null,
        Rect(0, 0, targetBitmap.width, targetBitmap.height), null
    )
    // 回收缩放前的 Bitmap （如果不再需要）
    if (!scaledBitmap.isRecycled) {
        // The source is recycled here, so callers must pass a bitmap they no longer need.
        scaledBitmap.recycle()
    }
    // 将缩放后的 Bitmap 放入 ByteArrayOutputStream
    targetBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
    // The JPEG is appended to baos, so the caller resets it before each later pass.
    return targetBitmap
}

/**
 * Parses this string as a local date-time with the given pattern and returns epoch milliseconds.
 */
fun String.conversionStringTime(format: String = "yyyy-MM-dd HH:mm:ss"): Long? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val formatter = DateTimeFormatter.ofPattern(format)
        // On API 26 and above the time is read at a fixed UTC+8 offset, so "1970-01-01 08:00:00"
        // gives 0, and a string that does not match the pattern throws DateTimeParseException
        // here.
        return LocalDateTime.parse(this, formatter).toInstant(ZoneOffset.ofHours(8)).toEpochMilli()
    } else {
        // Below API 26 the device's default time zone is used, and a parse failure falls through
        // to return 0.
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        try {
            val date: Date? = sdf.parse(this)
            return date?.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }
    return 0
}

fun Long.conversionTimeLong(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    // Android's DateFormat formats the millis in the device's default time zone.
    return DateFormat.format(format, this).toString()
}
