// Stand-in for GSYVideoPlayer's GSYVideoViewBridge (not served by any registry): the media manager as a player view
// sees it (times in ms).
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public interface GSYVideoViewBridge {
    void start();

    void pause();

    void stop();

    void seekTo(long time);

    long getDuration();

    long getCurrentPosition();

    boolean isPlaying();

    void setListener(GSYMediaPlayerListener listener);

    void releaseMediaPlayer();

    IPlayerManager getPlayer();
}
