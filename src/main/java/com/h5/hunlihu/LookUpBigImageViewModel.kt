/*
 * Downloads an image by URL into the app's cache, or reuses an earlier copy, and publishes the
 * local file's URI through mDownUrl. The file name is the URL's last path segment with its query
 * string inserted before the first dot. That name is looked up under a hunlihu folder in cacheDir
 * before any network call is made.
 */
package com.h5.hunlihu

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.base.MyBaseViewModel
import com.brivolio.kotlinExt.getFileUri
import com.brivolio.kotlinExt.saveToLocalCache
import com.orhanobut.logger.Logger
import java.io.File
import kotlinx.coroutines.delay

class LookUpBigImageViewModel : MyBaseViewModel() {

    val mDownUrl = MutableLiveData<String>()

    /**
     * 根据图片地址，获取图片 内容，并且下载
     */
    fun downImage(url: String, context: Context) {
        launchTask {

            val imageName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("?"))
            val downTime = url.substring(url.lastIndexOf("?") + 1, url.length)
            val stringBuilder = StringBuilder(imageName)

            // For example, .../pic.jpg?1700 gives pic_1700.jpg. The URL needs a '?' after its last
            // '/', and the name needs a dot, or the substring or insert calls throw.
            stringBuilder.insert(stringBuilder.indexOf("."), "_$downTime")

            Logger.e("输出的文件名为:$stringBuilder")

            delay(500)

            if (File(
                    context.cacheDir,
                    "hunlihu${File.separator}${stringBuilder}"
                ).exists()
            ) {
                //存在的话
                val localFileUrl = getFileUri(context, File(context.cacheDir,
                    "hunlihu${File.separator}${stringBuilder}"))

                Logger.e("打印当前保存图片地址:$localFileUrl")

                mDownUrl.value = localFileUrl!!
            } else {
                //不存在的话
                val downImageByRepose = mApiServer.downImageByRepose(url)

                val localFile = downImageByRepose.saveToLocalCache(context, stringBuilder.toString())

                Logger.e("打印当前下载图片地址:$localFile")

                mDownUrl.value = localFile!!
            }

        }
    }

}
