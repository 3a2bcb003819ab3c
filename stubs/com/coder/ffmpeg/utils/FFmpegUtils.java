// Stand-in for FFmpegCommand's FFmpegUtils (not served by any registry): builds the ffmpeg command lines that the app
// hands to FFmpegCommand.runCmd (times in seconds).
package com.coder.ffmpeg.utils;

public class FFmpegUtils {

    private FFmpegUtils() {
    }

    public static String[] cutAudio(String srcFile, int startTime, int duration, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-ss", String.valueOf(startTime), "-t",
                String.valueOf(duration), "-acodec", "copy", targetFile};
    }

    public static String[] audioFadeIn(String srcFile, String targetFile, int start, int duration) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-af", "afade=t=in:st=" + start + ":d=" + duration,
                targetFile};
    }

    public static String[] audioFadeOut(String srcFile, String targetFile, int start, int duration) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-af", "afade=t=out:st=" + start + ":d=" + duration,
                targetFile};
    }
}
