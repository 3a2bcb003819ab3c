package snow.player;

/**
 * 播放模式枚举
 */
public enum PlayMode {

    /**
     * 列表循环
     */
    PLAYLIST_LOOP,

    /**
     * 单项循环
     */
    LOOP,

    /**
     * 随机播放
     */
    SHUFFLE
}
