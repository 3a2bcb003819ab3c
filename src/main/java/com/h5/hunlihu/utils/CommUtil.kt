/*
 * Cuts a time range out of an audio source with ffmpeg. getCutVideoFile takes its Context from
 * Koin's global container, so Koin must already be started. It prepares the cutMusic cache folder,
 * replaces any earlier output of the same name and returns the target File. When ffmpeg reports an
 * error the callback deletes that file, so the returned path may not exist.
 */
package com.h5.hunlihu.utils

import android.content.Context
import com.coder.ffmpeg.call.IFFmpegCallBack
import com.coder.ffmpeg.jni.FFmpegCommand
import com.coder.ffmpeg.utils.FFmpegUtils
import com.orhanobut.logger.Logger
import org.koin.core.context.GlobalContext
import java.io.File

object CommUtil {

    /**
     * 用ffmpeg截取音频(或视频的声音)从startMs到endMs(毫秒)的一段，存到缓存目录cutMusic下。
     * 在调用线程上同步执行，要放在IO线程里调用
     * @param url 本地路径或网络地址
     * @return 截取后的文件
     */
    @JvmStatic
    fun getCutVideoFile(startMs: Float, endMs: Float, url: String): File {
        val context = GlobalContext.get().get<Context>()
        val dir = File(context.cacheDir, "cutMusic")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // 文件名取地址最后一段(去掉参数)，前面加上截取区间，不同区间互不覆盖
        val name = url.substringAfterLast('/').substringBefore('?').ifBlank { "music.mp3" }
        // Example: startMs 1500.7, endMs 9000 and a url ending in song.mp3?t=1 give
        // cut_1500_9000_song.mp3.
        val file = File(dir, "cut_${startMs.toLong()}_${endMs.toLong()}_$name")
        if (file.exists()) {
            file.delete()
        }
        val startSecond = (startMs / 1000).toInt()
        // Both values are truncated to whole seconds: 1500 to 9000 ms becomes a start of 1 s and a
        // duration of 7 s.
        val duration = ((endMs - startMs) / 1000).toInt()
        FFmpegCommand.runCmd(
            FFmpegUtils.cutAudio(url, startSecond, duration, file.absolutePath),
            object : IFFmpegCallBack {
                override fun onStart() {
                }

                override fun onProgress(progress: Int, pts: Long) {
                }

                override fun onComplete() {
                    Logger.d("音乐截取完成:${file.absolutePath}")
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    Logger.e("音乐截取失败:$errorCode $errorMsg")
                    if (file.exists()) {
                        file.delete()
                    }
                }

                override fun onCancel() {
                }
            })
        return file
    }
}
