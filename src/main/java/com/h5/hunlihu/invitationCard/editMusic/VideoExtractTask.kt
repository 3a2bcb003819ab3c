/*
 * Pulls audio out of a chosen video for the editor. After a half-second pause, it shows a wait
 * dialog on the main thread. It then gives the activity a new MediaExtractor and calls
 * spiltAudioFromVideo. If an exception is thrown, it toasts and logs the message and closes the
 * dialog; on success this task does not close it.
 */
package com.h5.hunlihu.invitationCard.editMusic

import android.media.MediaExtractor
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * @property activity EditMusicMainActivity
 * @property media LocalMedia
 * @constructor
 */
class VideoExtractTask(private val activity: EditMusicMainActivity, private val media: LocalMedia) {

    suspend fun run() {
        delay(500L)
        withContext(Dispatchers.Main) {
            WaitDialog.show("正在提取中...")
        }
        try {
            activity.mediaExtra = MediaExtractor()
            activity.spiltAudioFromVideo(media)
        } catch (e: Exception) {
            ToastUtils.show("提取失败，原因是:" + e.message)
            Logger.d("提取失败了，原因是:" + e.message)
            WaitDialog.dismiss()
        }
    }
}
