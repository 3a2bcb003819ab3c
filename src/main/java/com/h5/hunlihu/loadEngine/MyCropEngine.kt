/*
 * Prepares a selected image for cropping with UCrop and launches the crop screen from the given
 * fragment. Work starts on an IO coroutine: the media path becomes an input Uri, images reported
 * as larger than 6 MB are re-encoded to a smaller JPEG, and an output file in the app's Sandbox
 * pictures folder is chosen. It then moves to the main dispatcher to configure UCrop with the
 * shared options, attach the extra parameters when a token is set, start the crop screen, and
 * close the loading dialog shown at the beginning. The context field serves the dialog, the
 * content resolver and the sandbox folder alike.
 */
package com.h5.hunlihu.loadEngine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.fragment.app.Fragment
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.LoadingDialogUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 图片裁剪引擎
 */
class MyCropEngine(
    var context: Context,
    val buildOptions: UCrop.Options,
    var token: String = "",
    var ids: String = "",
    var version: String = "",
    var isShowKtBtn: String = "0",
    var mvShowKtBtnList: ArrayList<String> = arrayListOf()
) : CropEngine {

    override fun onStartCrop(
        fragment: Fragment, currentLocalMedia: LocalMedia, dataSource: ArrayList<LocalMedia>,
        requestCode: Int
    ) {
        LoadingDialogUtils.show(context)
        CoroutineScope(Dispatchers.IO).launch {
            // 1.路径
            val currentCropPath: String = currentLocalMedia.availablePath
            val inputUri: Uri = if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(
                    currentCropPath
                )
            ) {
                Uri.parse(currentCropPath)
            } else {
                Uri.fromFile(File(currentCropPath))
            }
            var cropInputUri = inputUri

            // 2.压缩处理
            val fileSize = getFileSizeInBytes(context, inputUri)
            // The threshold is 6 * 1024 * 1024 = 6,291,456 bytes; a size of -1 from a failed read
            // never passes it.
            if (fileSize > 6 * 1024 * 1024) {
                Log.e("开始裁剪--压缩开始", "压缩开始")
                try {
                    // If decoding or writing fails, cropInputUri keeps the original Uri and
                    // cropping goes ahead on the uncompressed image.
                    cropInputUri = compressImage(context, inputUri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.e("开始裁剪--压缩完成", "压缩完成")
            }
            val destinationFileName = DateUtils.getCreateFileName("CROP_") + ".jpg"//输出UCrop目标Uri
            val sandboxPath = getSandboxPath()
            val outputUri: Uri = Uri.fromFile(File(sandboxPath, destinationFileName))
            // The paths of every item in dataSource are passed to UCrop alongside the single image
            // being cropped.
            val allImages = ArrayList<String>()
            for (media in dataSource) {
                allImages.add(media.availablePath)
            }
            // UCrop is started and the dialog dismissed on the main thread, after all file work on
            // IO has finished.
            CoroutineScope(Dispatchers.Main).launch {
                Log.e("开始裁剪--开始调起裁剪界面", "开始调起裁剪界面--$allImages")
                val uCrop = UCrop.of(cropInputUri, outputUri, allImages)
                uCrop.withOptions(buildOptions)
                // The extra parameters are only set when token has non-blank text; otherwise UCrop
                // runs with buildOptions alone.
                if (!token.isBlank()) uCrop.setKtParams(
                    token,
                    version,
                    ids,
                    isShowKtBtn,
                    mvShowKtBtnList,
                    MyApplication.mIsWhoUI
                )
                uCrop.start(context, fragment, requestCode)
                Log.e("开始裁剪--调起裁剪界面", "调起裁剪界面")
                LoadingDialogUtils.dismiss()
            }
        }
    }

    private fun getSandboxPath(): String {
        val externalFilesDir: File = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val customFile: File = File(externalFilesDir.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    private fun getFileSizeInBytes(context: Context, uri: Uri): Long {
        val contentResolver = context.contentResolver
        var fileSize: Long = -1
        try {
            val inputStream = contentResolver.openInputStream(uri)
            if (inputStream != null) {
                // Uses the byte count the opened stream reports as available; -1 is returned when
                // the stream cannot be opened or read.
                fileSize = inputStream.available().toLong()
                inputStream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fileSize
    }

    /**
     * Decodes the full image, writes it as a JPEG at quality 80 to a UUID-named file in the
     * sandbox folder, and returns that file's Uri; any exception reaches the caller's try block.
     */
    private fun compressImage(context: Context, uri: Uri): Uri {
        Log.e("开始裁剪--111","111")
        // 1. 从 Uri 解码出 Bitmap
        val originalBitmap = getBitmapFromUri(context, uri)
        Log.e("开始裁剪--222","222")
        // 2. 创建压缩后的输出文件
        val fileName = UUID.randomUUID().toString() + ".jpg"
        Log.e("开始裁剪--333","333")
        val compressedFile = File(getSandboxPath(), fileName)
        Log.e("开始裁剪--444","444")
        // 3. 写入压缩数据
        FileOutputStream(compressedFile).use { out ->
            Log.e("开始裁剪--555","555")
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            Log.e("开始裁剪--666","666")
        }
        originalBitmap.recycle() // 释放资源

        // 4. 返回压缩图片的 Uri
        return Uri.fromFile(compressedFile)
    }

    private fun getBitmapFromUri(context: Context, uri: Uri): Bitmap {
        val inputStream = context.contentResolver.openInputStream(uri)
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false // 不仅解码边界，还要加载完整 Bitmap
        }
        val bitmap = inputStream.use { BitmapFactory.decodeStream(it, null, options) }
        // decodeStream yields null for data it cannot decode, and the non-null assertion then
        // throws, which onStartCrop catches.
        return bitmap!!
    }

}
