/*
 * Compresses a local music file by copying it, refusing it, or re-encoding it to AAC in an MP4
 * file. compressMusicTask calls compressMusicFile, which decides by the file's length on disk and,
 * in the middle case, calls transcodeToAac. That function runs one loop that moves samples from
 * MediaExtractor through a decoder and an AAC encoder built by createAacEncoder into MediaMuxer.
 * Exceptions thrown while transcoding become a false result, and the partial output is deleted.
 * All work is synchronous on the calling thread.
 */
package com.brivolio.kotlinExt

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import com.brivolio.kotlinExt.bean.MusicMedia
import com.orhanobut.logger.Logger
import java.io.File
import java.nio.ByteBuffer

private const val TIMEOUT_US = 10_000L
private const val MIN_BIT_RATE = 32_000
private const val MAX_BIT_RATE = 192_000

/**
 * 压缩音乐到 outFile，成功后调用 success(在调用的线程上)，失败不调用：
 * 不超过 targetSize 字节的直接复制；超过 maxSize 字节的不处理；其余的重新编码为AAC(MP4容器)，
 * 码率按时长算出，使结果约为 targetSize
 *
 * This blocks while it works, so call it off the main thread (compressMusic does). It is inline
 * so that compressMusic can pass on its crossinline success.
 */
inline fun compressMusicTask(
    media: MusicMedia,
    targetSize: Int,
    maxSize: Int,
    outFile: File,
    success: () -> Unit
) {
    // success runs only on a true result; compressMusicFile logs the false cases itself.
    if (compressMusicFile(media, targetSize, maxSize, outFile)) {
        success.invoke()
    }
}

/**
 * compressMusicTask 的实现，返回是否成功
 */
@PublishedApi
internal fun compressMusicFile(media: MusicMedia, targetSize: Int, maxSize: Int, outFile: File): Boolean {
    val source = File(media.realLocation)
    // The decision uses the file's real length on disk, not media.size.
    val size = source.length()
    if (size <= targetSize) {
        // overwrite = true replaces any outFile left from an earlier run.
        source.copyTo(outFile, overwrite = true)
        return true
    }
    if (size > maxSize) {
        Logger.e("音乐文件过大(${size}字节)，超过${maxSize}字节，不压缩")
        return false
    }
    return try {
        transcodeToAac(media, targetSize, outFile)
        Logger.d("音乐压缩完成：${size}字节 -> ${outFile.length()}字节")
        true
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("音乐压缩失败：${e.message}")
        // Deleting here means a failed transcode leaves no half-written file at outFile.
        outFile.delete()
        false
    }
}

/**
 * 解码音乐的第一条音轨，再按 targetSize 算出的码率编码成AAC写入 outFile
 */
private fun transcodeToAac(media: MusicMedia, targetSize: Int, outFile: File) {
    // Example of the lower bitrate limit: 1,000,000 bytes over 600 s gives 1,000,000 × 8 × 0.9 /
    // 600 = 12,000 bit/s, which is raised to 32 kbit/s.
    val extractor = MediaExtractor()
    var decoder: MediaCodec? = null
    var encoder: MediaCodec? = null
    var muxer: MediaMuxer? = null
    try {
        extractor.setDataSource(media.realLocation)
        // The first track whose MIME type starts with "audio/" is used; any other tracks are
        // ignored.
        val trackIndex = (0 until extractor.trackCount).firstOrNull {
            extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
        } ?: throw IllegalArgumentException("没有音轨")
        extractor.selectTrack(trackIndex)
        val inputFormat = extractor.getTrackFormat(trackIndex)
        val durationUs = if (inputFormat.containsKey(MediaFormat.KEY_DURATION)) {
            inputFormat.getLong(MediaFormat.KEY_DURATION)
        } else {
            // media.duration is in milliseconds, so 1000 turns it into microseconds; an unknown
            // value of 0 fails the require below.
            media.duration * 1000
        }
        require(durationUs > 0) { "时长未知" }
        // 90% of the target leaves room for the container. For example 8 MiB over 300 s gives
        // about 201 kbit/s, limited to 192 kbit/s.
        val bitRate = (targetSize * 8L * 0.9 * 1_000_000 / durationUs).toLong()
            .coerceIn(MIN_BIT_RATE.toLong(), MAX_BIT_RATE.toLong()).toInt()

        // The decoder is configured without a surface, so its output is raw PCM in byte buffers.
        decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME)!!)
        decoder.configure(inputFormat, null, null, 0)
        decoder.start()
        // The muxer is created here but started only when the encoder reports its output format,
        // because addTrack needs that format.
        muxer = MediaMuxer(outFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

        val info = MediaCodec.BufferInfo()
        // Stays -1 until addTrack, and the write guard below checks it.
        var muxerTrack = -1
        var inputDone = false
        var decodeDone = false
        var encodeDone = false
        // Decoded PCM not yet handed to the encoder, with its time.
        var pending: ByteBuffer? = null
        var pendingTimeUs = 0L
        // 16-bit PCM: sample rate * channels * 2, set with the encoder.
        var pcmBytesPerSecond = 0L
        // Each pass tries all four steps once, and each dequeue waits at most TIMEOUT_US (10 ms).
        // The loop ends only when the encoder emits its end-of-stream buffer.
        while (!encodeDone) {
            // 1. compressed samples into the decoder
            if (!inputDone) {
                // When no input buffer is free, the index is negative and the sample is retried on
                // the next pass.
                val inIndex = decoder.dequeueInputBuffer(TIMEOUT_US)
                if (inIndex >= 0) {
                    val buffer = decoder.getInputBuffer(inIndex)!!
                    val sampleSize = extractor.readSampleData(buffer, 0)
                    // readSampleData returns a negative size at the end of the track, which is
                    // signalled by an empty buffer flagged END_OF_STREAM.
                    if (sampleSize < 0) {
                        decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputDone = true
                    } else {
                        decoder.queueInputBuffer(inIndex, 0, sampleSize, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                }
            }
            // 2. PCM out of the decoder; the encoder is made once the PCM format is known
            if (!decodeDone && pending == null) {
                // Decoder output is read only while pending is null, so at most one decoded buffer
                // waits for the encoder.
                val outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || outIndex >= 0) {
                    // The encoder is built from decoder.outputFormat, the actual PCM rate and
                    // channel count, on the first format change or first output buffer, whichever
                    // comes first.
                    if (encoder == null) {
                        val pcmFormat = decoder.outputFormat
                        encoder = createAacEncoder(pcmFormat, bitRate)
                        // For example, 44,100 Hz stereo gives 44,100 × 2 × 2 = 176,400 bytes per
                        // second.
                        pcmBytesPerSecond = pcmFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) *
                            pcmFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) * 2L
                    }
                }
                if (outIndex >= 0) {
                    val data = decoder.getOutputBuffer(outIndex)!!
                    data.position(info.offset)
                    data.limit(info.offset + info.size)
                    // The PCM is copied to a heap buffer and flipped for reading, because the
                    // decoder's buffer is released a few lines below.
                    pending = ByteBuffer.allocate(info.size).put(data).apply { flip() }
                    pendingTimeUs = info.presentationTimeUs
                    // The end-of-stream buffer's data is still forwarded, and its last piece
                    // carries the flag to the encoder.
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        decodeDone = true
                    }
                    decoder.releaseOutputBuffer(outIndex, false)
                }
            }
            // Until the encoder exists, steps 3 and 4 are skipped and the loop goes round again.
            val enc = encoder ?: continue
            // 3. PCM into the encoder, as much as each input buffer holds
            pending?.let { pcm ->
                val inIndex = enc.dequeueInputBuffer(TIMEOUT_US)
                if (inIndex >= 0) {
                    val buffer = enc.getInputBuffer(inIndex)!!
                    buffer.clear()
                    val count = minOf(buffer.remaining(), pcm.remaining())
                    // A duplicate is used so that put does not move pcm; pcm's position is
                    // advanced by hand on the next lines.
                    val slice = pcm.duplicate().apply { limit(position() + count) }
                    buffer.put(slice)
                    pcm.position(pcm.position() + count)
                    // If the decoder's final buffer is empty, this still queues one zero-length
                    // input carrying the end flag, because count is 0 and nothing remains.
                    val last = decodeDone && !pcm.hasRemaining()
                    // Example of the time step: 16,384 bytes at 176,400 bytes per second moves the
                    // next piece 16,384,000,000 / 176,400 = 92,879 µs later.
                    enc.queueInputBuffer(
                        inIndex, 0, count, pendingTimeUs,
                        if (last) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                    )
                    // A decoded buffer larger than the encoder's input goes in several pieces, each
                    // later by the time its bytes play.
                    pendingTimeUs += count * 1_000_000L / pcmBytesPerSecond
                    if (!pcm.hasRemaining()) {
                        // Clearing pending lets step 2 take the next decoded buffer.
                        pending = null
                    }
                }
            }
            // 4. AAC out of the encoder into the file
            val outIndex = enc.dequeueOutputBuffer(info, TIMEOUT_US)
            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // This happens once, before any encoded sample is written, and the muxer must be
                // started before writeSampleData.
                muxerTrack = muxer.addTrack(enc.outputFormat)
                muxer.start()
            } else if (outIndex >= 0) {
                val data = enc.getOutputBuffer(outIndex)!!
                // Codec config data is already in the format given to addTrack, so its size is
                // zeroed and it is not written as a sample.
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    info.size = 0
                }
                if (info.size > 0 && muxerTrack >= 0) {
                    data.position(info.offset)
                    data.limit(info.offset + info.size)
                    muxer.writeSampleData(muxerTrack, data, info)
                }
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    encodeDone = true
                }
                enc.releaseOutputBuffer(outIndex, false)
            }
        }
        // stop finishes the MP4 file and is reached only when the loop ends normally; on an
        // exception the muxer is only released.
        muxer.stop()
    } finally {
        // Every codec is released whether or not an exception occurred; decoder, encoder and muxer
        // are null if the failure came before they were created.
        extractor.release()
        decoder?.run { stop(); release() }
        encoder?.run { stop(); release() }
        muxer?.release()
    }
}

/**
 * Builds an AAC-LC encoder with the PCM's sample rate and channel count, the computed bitrate and
 * a 64 KiB maximum input size, and starts it so the loop can dequeue from it at once.
 */
private fun createAacEncoder(pcmFormat: MediaFormat, bitRate: Int): MediaCodec {
    val format = MediaFormat.createAudioFormat(
        MediaFormat.MIMETYPE_AUDIO_AAC,
        pcmFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
        pcmFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
    ).apply {
        setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
        setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 64 * 1024)
    }
    return MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC).apply {
        configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        start()
    }
}
