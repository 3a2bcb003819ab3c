/*
 * A listener for a download's start, progress fraction, finish and failure.
 */
package com.h5.hunlihu

/**
 * 下载进度回调，progress为0到1之间已读字节所占的比例
 */
interface IDownloadListener {
    fun onStart()

    fun onProgress(progress: Float)

    fun onFinish()

    fun onFailure()
}
