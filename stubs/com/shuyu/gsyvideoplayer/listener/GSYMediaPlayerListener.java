// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (not served by any registry): what the shared media manager
// tells the listener set with setListener. Every method does nothing unless overridden.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    default void onPrepared() {
    }

    default void onAutoCompletion() {
    }

    default void onSeekComplete() {
    }

    default void onError(int what, int extra) {
    }

    default void onVideoPause() {
    }

    default void onVideoResume() {
    }
}
