// Stand-in for GSYVideoPlayer's IPlayerManager (not served by any registry): the media player under the manager.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
    void stop();
}
