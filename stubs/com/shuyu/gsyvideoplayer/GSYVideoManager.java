// Stand-in for GSYVideoPlayer's GSYVideoManager (not served by any registry): the one media manager that all player
// views share, as in the library: it acts on the player view that last started or prepared.
package com.shuyu.gsyvideoplayer;

import android.util.Log;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer mCurrent;
    private GSYMediaPlayerListener mListener;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Pauses whatever plays. */
    public static void onPause() {
        INSTANCE.pause();
    }

    /** Stops and forgets whatever plays. */
    public static void releaseAllVideos() {
        INSTANCE.releaseMediaPlayer();
    }

    /** Makes the player view the one this manager acts on. */
    public void setCurrent(StandardGSYVideoPlayer player) {
        mCurrent = player;
    }

    public boolean isCurrent(StandardGSYVideoPlayer player) {
        return mCurrent == player;
    }

    /** The listener set with setListener, or null. */
    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    /** An app event through the manager: nothing in this tree listens, so it is only logged. */
    public void onEvent(int code, String message) {
        Log.i("GSYVideoManager", "onEvent(" + code + ", " + message + ")");
    }

    @Override
    public void start() {
        if (mCurrent != null) mCurrent.onVideoResume(false);
    }

    @Override
    public void pause() {
        if (mCurrent != null) mCurrent.onVideoPause();
    }

    @Override
    public void stop() {
        if (mCurrent != null) mCurrent.release();
    }

    @Override
    public void seekTo(long time) {
        if (mCurrent != null) mCurrent.seekTo(time);
    }

    @Override
    public long getDuration() {
        return mCurrent == null ? 0 : mCurrent.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mCurrent == null ? 0 : mCurrent.getCurrentPositionWhenPlaying();
    }

    @Override
    public boolean isPlaying() {
        return mCurrent != null && mCurrent.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public void releaseMediaPlayer() {
        if (mCurrent != null) mCurrent.release();
        mCurrent = null;
    }

    @Override
    public IPlayerManager getPlayer() {
        return this::stop;
    }
}
