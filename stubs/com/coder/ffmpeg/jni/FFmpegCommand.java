// Stand-in for FFmpegCommand (not served by any registry; its native engine cannot load on the JVM). It hands the
// work to Debian's ffmpeg package: runCmd runs the command line (FFmpegUtils puts "ffmpeg" first) as the `ffmpeg`
// program and reports its progress, completion or failure to the callback; getMediaInfo asks `ffprobe`.
package com.coder.ffmpeg.jni;

import android.util.Log;

import com.coder.ffmpeg.call.IFFmpegCallBack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCommand {

    private static final String TAG = "FFmpegCommand";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):([\\d.]+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):([\\d.]+)");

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

    /** The asked value of the media file as ffprobe tells it, or null when it cannot (or the type is another). */
    public static Integer getMediaInfo(String path, int type) {
        String entry = type == INFO_DURATION ? "format=duration" : type == INFO_BIT_RATE ? "format=bit_rate"
                : type == INFO_AUDIO_CHANNELS ? "stream=channels" : type == INFO_AUDIO_SAMPLE_RATE ? "stream=sample_rate" : null;
        if (entry == null) return null;
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", entry,
                    "-of", "csv=p=0", path).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(probe.getInputStream()))) {
                out = in.readLine();
            }
            if (probe.waitFor() != 0 || out == null) return null;
            double value = Double.parseDouble(out.trim());
            return (int) Math.min(Integer.MAX_VALUE, type == INFO_DURATION ? value * 1_000_000 : value);
        } catch (IOException | InterruptedException | NumberFormatException e) {
            Log.w(TAG, "getMediaInfo(" + path + ", " + type + "): " + e);
            return null;
        }
    }

    /** Runs the command on the calling thread until ffmpeg ends; progress is the output time of the whole length. */
    public static void runCmd(String[] cmd, IFFmpegCallBack callBack) {
        Log.i(TAG, "runCmd: " + String.join(" ", cmd));
        int t = Arrays.asList(cmd).indexOf("-t");
        double total = t >= 0 && t + 1 < cmd.length ? Double.parseDouble(cmd[t + 1]) : 0;
        String last = "";
        if (callBack != null) callBack.onStart();
        Process ffmpeg = null;
        try {
            ffmpeg = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            ffmpeg.getOutputStream().close();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(ffmpeg.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; last = line) {
                    Matcher duration = DURATION.matcher(line);
                    if (total <= 0 && duration.find()) total = seconds(duration);
                    Matcher time = TIME.matcher(line);
                    if (time.find() && total > 0 && callBack != null) {
                        callBack.onProgress((int) Math.min(100, seconds(time) * 100 / total), (long) (seconds(time) * 1_000_000));
                    }
                }
            }
            int exit = ffmpeg.waitFor();
            if (callBack == null) return;
            if (exit == 0) callBack.onComplete();
            else callBack.onError(exit, last);
        } catch (IOException e) {
            if (callBack != null) callBack.onError(-1, e.getMessage());
        } catch (InterruptedException e) {
            ffmpeg.destroy();
            if (callBack != null) callBack.onCancel();
        }
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }
}
