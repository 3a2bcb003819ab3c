/*
 * Downloads the audio at mNowUrl into a cutMusic cache folder, cuts the span between the two
 * handle positions with FFmpeg, optionally adds a fade, and uploads the result as multipart audio.
 * File names come from bean.mMuName, which is rewritten in place along the way. A failed cut, fade
 * or upload dismisses the WaitDialog and reports on the main dispatcher, while a successful upload
 * hands the returned music id to uploadSuccessCallback.
 */
package com.h5.hunlihu.dialog

import com.coder.ffmpeg.call.IFFmpegCallBack
import com.coder.ffmpeg.jni.FFmpegCommand
import com.coder.ffmpeg.utils.FFmpegUtils
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger

import java.io.File

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import okio.buffer
import okio.sink

suspend fun MusicCutDialog.startCutCoroutine() {
    val body = mApiServer.downImageByRepose(mNowUrl)
    val file = File(context.cacheDir, "cutMusic")
    if (!file.exists()) {
        file.mkdir()
    }
    // A name without a dot takes the URL's extension, so song plus a URL ending in .mp3 gives
    // song.mp3, and the change is stored back into bean.
    if (!bean.mMuName.contains('.')) {
        val substring = mNowUrl.substring(mNowUrl.lastIndexOf('.'))
        bean.mMuName = bean.mMuName.plus(substring)
    }
    // Full-width brackets become ASCII brackets and slashes are dropped, so the name cannot be
    // read as a subdirectory.
    if (bean.mMuName.contains("【") || bean.mMuName.contains("】")
        || bean.mMuName.contains("/")
    ) {
        bean.mMuName =
            bean.mMuName.replace("【", "[").replace("】", "]").replace("/", "")
    }
    val nowFile =
        File(file, bean.mMuName.replace("\\s".toRegex(), ""))
    // A cached file with the same cleaned name is reused untouched, and the downloaded body is
    // then not written.
    if (!nowFile.exists()) {
        nowFile.createNewFile()
        val sink = nowFile.sink().buffer()
        sink.writeAll(body.source())
        sink.flush()
        sink.close()
    }
    var savePath =
        File(
            file,
            ("(裁剪版)" + bean.mMuName).replace("\\s".toRegex(), "")
        )
    Logger.d("输出一下裁剪后的文件地址:${savePath.absolutePath}")
    // Any earlier cut with this name is removed so FFmpeg writes to a fresh empty file.
    if (savePath.exists()) {
        savePath.delete()
    }
    savePath.createNewFile()
    // Set from onError and read right after runCmd returns, so it reflects only errors reported by
    // then.
    var cutFailed = false
    // Start and length come from the handle positions, rounded to the nearest second. Example:
    // 0.25, 0.75 and totalDur 200000 give start 50 and length 100.
    FFmpegCommand.runCmd(FFmpegUtils.cutAudio(
        nowFile.absolutePath,
        (mLeftPosition * totalDur / 1000).roundToInt(),
        ((mRightPosition * totalDur - mLeftPosition * totalDur) / 1000).roundToInt(),
        savePath.absolutePath
    ), object : IFFmpegCallBack {
        override fun onStart() {
            Logger.d("裁剪开始")
        }

        override fun onProgress(progress: Int, pts: Long) {
            Logger.d("裁剪进度：$progress")
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            Logger.e("裁剪报错了：$errorCode,信息->$errorMsg")
            cutFailed = true
        }

        override fun onComplete() {
            Logger.d("裁剪完成")
        }

        override fun onCancel() {

        }
    })
    if (cutFailed) {
        withContext(Dispatchers.Main) {
            WaitDialog.dismiss()
            ToastUtils.show("裁剪失败")
        }
        return
    }
    //若有淡出
    if (mFadeMode != 0) {
        // addMusicFade returns the file to use from here on, and the existence check below covers
        // its result too.
        savePath = addMusicFade(savePath)
    }
    if (!savePath.exists()) {
        withContext(Dispatchers.Main) {
            WaitDialog.dismiss()
            ToastUtils.show("裁剪失败")
        }
        return
    }
    //上传
    val musicRequest =
        savePath.asRequestBody("audio/mpeg".toMediaType())
    mApiServer.uploadInvitationMusic(
        MultipartBody.Part.createFormData("file", savePath.name, musicRequest)
    ).also {
        if (it.code == 200) {
            withContext(Dispatchers.Main) {
                // A missing music_id is passed on as an empty string.
                val musicId = it.data.jsonObject["music_id"]?.jsonPrimitive?.content
                uploadSuccessCallback(musicId.orEmpty())
                ToastUtils.show("上传成功")
            }
        } else {
            withContext(Dispatchers.Main) {
                WaitDialog.dismiss()
                // A message mentioning the limit of 20 opens MusicMaxTipsDialog instead of the
                // failure toast.
                if (it.message?.contains("上限为20") == true) {
                    XPopup.Builder(context)
                        .asCustom(MusicMaxTipsDialog(context))
                        .show()
                    return@withContext
                }
                ToastUtils.show("上传失败，原因是:${it.message}")
            }
        }
    }
}
