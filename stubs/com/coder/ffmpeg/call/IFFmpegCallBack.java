// Stand-in for FFmpegCommand's IFFmpegCallBack (not served by any registry): the course of one command.
package com.coder.ffmpeg.call;

public interface IFFmpegCallBack {
    void onStart();

    void onProgress(int progress, long pts);

    void onComplete();

    void onError(int errorCode, String errorMsg);

    void onCancel();
}
