/*
 * Wraps a download body so that reading it reports progress to mDownListener. source() returns one
 * lazily built buffered source over a ForwardingSource. Its read calls onStart on the first read
 * and onFailure before rethrowing an IOException. It calls onFinish when the stream returns -1,
 * and otherwise calls onProgress with the fraction read so far. When mDownListener is null, reads
 * pass through with no callbacks.
 */
package com.h5.hunlihu.http

import com.h5.hunlihu.IDownloadListener
import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * 包装下载的ResponseBody，读取时把已读比例报给[mDownListener]
 */
class ProgressResponseBody(private val responseBody: ResponseBody) : ResponseBody() {

    var mDownListener: IDownloadListener? = null

    private val bufferedSource: BufferedSource by lazy { source(responseBody.source()).buffer() }

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource = bufferedSource

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            /**
             * These counters belong to the single ForwardingSource and carry over between read
             * calls, because bufferedSource is built only once.
             */
            var totalBytesRead = 0L
            var started = false

            override fun read(sink: Buffer, byteCount: Long): Long {
                if (!started) {
                    started = true
                    mDownListener?.onStart()
                }
                val bytesRead = try {
                    super.read(sink, byteCount)
                } catch (e: IOException) {
                    mDownListener?.onFailure()
                    throw e
                }
                if (bytesRead == -1L) {
                    mDownListener?.onFinish()
                } else {
                    totalBytesRead += bytesRead
                    // 长度未知时(-1)无法算出比例，不回调进度
                    val length = contentLength()
                    if (length > 0) {
                        // Example: 2,500 of 10,000 declared bytes read gives 0.25, and the value
                        // reaches 1.0 once all declared bytes have been read.
                        mDownListener?.onProgress(totalBytesRead.toFloat() / length)
                    }
                }
                return bytesRead
            }
        }
    }
}
