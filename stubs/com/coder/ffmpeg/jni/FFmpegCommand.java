// Stand-in for FFmpegCommand (not served by any registry). The native ffmpeg engine cannot run here: getMediaInfo
// reads what Android's MediaMetadataRetriever / MediaExtractor can tell, and runCmd copies the command's input file
// (after -i) to its output file (the last argument) unchanged, with no cut and no fade, then reports completion.
package com.coder.ffmpeg.jni;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.coder.ffmpeg.call.IFFmpegCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FFmpegCommand {

    private static final String TAG = "FFmpegCommand";

    /** getMediaInfo types: duration in microseconds. */
    public static final int INFO_DURATION = 0;
    /** getMediaInfo types: audio channel count. */
    public static final int INFO_AUDIO_CHANNELS = 5;
    /** getMediaInfo types: audio sample rate in Hz. */
    public static final int INFO_AUDIO_SAMPLE_RATE = 6;
    /** getMediaInfo types: bit rate in bits per second. */
    public static final int INFO_BIT_RATE = 7;

    private FFmpegCommand() {
    }

    /** The asked value of the media file, or null when Android cannot tell it (or the type is another). */
    public static Integer getMediaInfo(String path, int type) {
        try {
            switch (type) {
                case INFO_DURATION: {
                    String ms = retrieve(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
                    return ms == null ? null : (int) Math.min(Integer.MAX_VALUE, Long.parseLong(ms) * 1000);
                }
                case INFO_BIT_RATE: {
                    String bitRate = retrieve(path, MediaMetadataRetriever.METADATA_KEY_BITRATE);
                    return bitRate == null ? null : Integer.valueOf(bitRate);
                }
                case INFO_AUDIO_CHANNELS:
                    return audioFormatValue(path, MediaFormat.KEY_CHANNEL_COUNT);
                case INFO_AUDIO_SAMPLE_RATE:
                    return audioFormatValue(path, MediaFormat.KEY_SAMPLE_RATE);
                default:
                    return null;
            }
        } catch (RuntimeException | IOException e) {
            Log.w(TAG, "getMediaInfo(" + path + ", " + type + "): " + e);
            return null;
        }
    }

    /** Runs on the calling thread: copies the input to the output and reports the steps to the callback. */
    public static void runCmd(String[] cmd, IFFmpegCallBack callBack) {
        String input = null;
        for (int i = 0; i + 1 < cmd.length; i++) {
            if ("-i".equals(cmd[i])) input = cmd[i + 1];
        }
        String output = cmd.length > 0 ? cmd[cmd.length - 1] : null;
        if (callBack != null) callBack.onStart();
        if (input == null || output == null || output.equals(input)) {
            if (callBack != null) callBack.onError(1, "no input (-i) and output file in the command");
            return;
        }
        Log.w(TAG, "runCmd: no ffmpeg engine here, " + input + " is copied to " + output + " unchanged");
        File source = new File(input);
        long total = Math.max(1, source.length());
        long copied = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            int lastProgress = -1;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                copied += read;
                int progress = (int) (copied * 100 / total);
                if (progress != lastProgress && callBack != null) callBack.onProgress(progress, 0L);
                lastProgress = progress;
            }
        } catch (IOException e) {
            if (callBack != null) callBack.onError(2, e.getMessage());
            return;
        }
        if (callBack != null) callBack.onComplete();
    }

    private static String retrieve(String path, int key) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } finally {
            retriever.release();
        }
    }

    private static Integer audioFormatValue(String path, String key) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/") && format.containsKey(key)) {
                    return format.getInteger(key);
                }
            }
            return null;
        } finally {
            extractor.release();
        }
    }
}
