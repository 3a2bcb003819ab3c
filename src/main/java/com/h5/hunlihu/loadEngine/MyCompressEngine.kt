/*
 * Adapts the Luban compressor to the picture selector's CompressEngine. Each selected LocalMedia
 * path is turned into a Uri, the Uri list is handed to Luban, and per-item callbacks write the
 * compressed path back onto the same LocalMedia objects. The listener receives the original
 * mediaList, so results arrive by mutation rather than as a new list. Callback indexes are read as
 * positions in mediaList, which matches because the Uri list is built in the same order.
 */
package com.h5.hunlihu.loadEngine

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.SdkVersionUtils
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class MyCompressEngine() : CompressEngine {
    /**
     * 压缩规则进行自定义
     *
     * @param context   上下文
     * @param mediaList 选中的图片结果
     * @param listener  压缩完成后的回调
     */
    override fun onStartCompress(
        context: Context?,
        mediaList: ArrayList<LocalMedia>,
        listener: OnCallbackListener<ArrayList<LocalMedia>>?
    ) {
        // Content and http paths are already Uri strings and are parsed as they are; anything else
        // is treated as a local file path.
        val compressFileList = mediaList.map { mediaItem ->
            val srcPath = mediaItem.availablePath
            if (PictureMimeType.isContent(srcPath) || PictureMimeType.isHasHttp(srcPath)) {
                Uri.parse(srcPath)
            } else {
                Uri.fromFile(File(srcPath))
            }
        }.toList()
        // The map keeps one entry per item, so this only triggers for an empty selection, which
        // goes back to the listener straight away.
        if (compressFileList.isEmpty()) {
            listener?.onCall(mediaList)
            return
        }
        // 如需监听压缩结果回调，可直接使用以下 API 进行处理
        Luban.with(context).load(compressFileList)
            .ignoreBy(100)
            .filter { srcPath ->
                return@filter PictureMimeType.isUrlHasImage(srcPath) && !PictureMimeType.isHasHttp(
                    srcPath
                )
            }
            .setRenameListener {
                // Keeps the source extension, e.g. "a.png" gives ".png"; a name without a dot gets
                // ".jpg".
                val indexOf = it.lastIndexOf(".")
                val postfix = if (indexOf != -1) it.substring(indexOf) else ".jpg"
                return@setRenameListener DateUtils.getCreateFileName("CMP_") + postfix
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(index: Int, compressFile: File?) {
                    val media = mediaList[index]
                    if (compressFile!!.exists() && !TextUtils.isEmpty(compressFile.absolutePath)) {
                        media.isCompressed = true
                        media.compressPath = compressFile.absolutePath
                        media.sandboxPath = if (SdkVersionUtils.isQ()) media.compressPath else null
                    }
                    // The listener fires once, from whichever callback reports the last position
                    // in mediaList.
                    if (index == mediaList.size - 1) {
                        listener?.onCall(mediaList)
                    }
                }

                override fun onError(index: Int, e: Throwable?) {
                    // An index of -1 is not tied to any item, so it is ignored and does not
                    // trigger the listener.
                    if (index != -1) {
                        val media = mediaList[index]
                        media.isCompressed = false
                        media.compressPath = null
                        media.sandboxPath = null
                        if (index == mediaList.size - 1) {
                            listener?.onCall(mediaList)
                        }
                    }
                }

            }).launch()
    }
}
