// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served by any registry): a player view (title with back
// button, start button, fullscreen button) with no video engine: nothing is decoded or shown. setUp keeps the url
// and title; preparing reads only the duration (MediaMetadataRetriever, off the main thread); then start, pause and
// seek keep the state and position (the position runs with the clock while playing) and call the callbacks the app
// sets (VideoAllCallBack, progress listener, the manager's listener).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long TICK_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    protected final ImageView mStartButton;
    protected final ImageView mBackButton;
    protected final TextView mTitleTextView;
    protected final ImageView mFullscreenButton;

    protected String mUrl;
    protected String mTitle;
    /**
     * Kept by setUpLazy but never read in this stub, so nothing is cached, unlike GSYVideoPlayer,
     * which caches the stream while it plays when cacheWithPlay is true.
     */
    protected boolean mCache;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData;
    /**
     * Set but never read in this stub, so it has no effect, unlike GSYVideoPlayer, where the tag
     * marks which view in a list owns the playback.
     */
    protected String mPlayTag = "";
    /**
     * Set but never read in this stub, so no Wi-Fi warning is ever shown, unlike GSYVideoPlayer,
     * which asks before playing over mobile data while this is true.
     */
    protected boolean mNeedShowWifiTip = true;
    private boolean mStartAfterPrepared = true;
    private int mCurrentState = CURRENT_STATE_NORMAL;
    private int mDuration;
    private long mPosition;
    private long mPlayingSince;
    private int mPrepareId;
    private VideoAllCallBack mVideoAllCallBack;
    private GSYVideoProgressListener mProgressListener;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = dp(8);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(mBackButton, new LinearLayout.LayoutParams(dp(32), dp(32)));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleTextView.setPadding(pad, 0, 0, 0);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(mFullscreenButton, new LayoutParams(dp(32), dp(32), Gravity.BOTTOM | Gravity.END));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUpLazy(url, cacheWithPlay, cachePath, null, title);
    }

    /** Keeps the source; nothing is prepared until the start button or startPlayLogic. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData,
                             String title) {
        if (mCurrentState != CURRENT_STATE_NORMAL) release();
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    /** Prepares (reads the duration) and then plays, unless setStartAfterPrepared(false) was called. */
    public void startPlayLogic() {
        prepare();
    }

    /** Prepares and plays, whatever setStartAfterPrepared said. */
    public void startAfterPrepared() {
        mStartAfterPrepared = true;
        if (mCurrentState == CURRENT_STATE_PREPAREING) return;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else if (mCurrentState != CURRENT_STATE_PLAYING) {
            prepare();
        }
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        mStartAfterPrepared = startAfterPrepared;
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        mPosition = getCurrentPositionWhenPlaying();
        mHandler.removeCallbacks(mTick);
        setState(CURRENT_STATE_PAUSE);
        GSYMediaPlayerListener listener = managerListener();
        if (listener != null) listener.onVideoPause();
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Plays on from the kept position (seek tells whether to seek there; without an engine it makes no difference). */
    public void onVideoResume(boolean seek) {
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        play();
        GSYMediaPlayerListener listener = managerListener();
        if (listener != null) listener.onVideoResume();
    }

    /** Stops and goes back to the state after setUp. */
    public void release() {
        mPrepareId++;
        mHandler.removeCallbacks(mTick);
        mPosition = 0;
        mDuration = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    public void seekTo(long position) {
        long clamped = Math.max(0, mDuration > 0 ? Math.min(position, mDuration) : position);
        mPosition = clamped;
        if (mCurrentState == CURRENT_STATE_PLAYING) mPlayingSince = SystemClock.uptimeMillis();
        GSYMediaPlayerListener listener = managerListener();
        if (listener != null) listener.onSeekComplete();
        reportProgress();
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public GSYVideoViewBridge getGsyVideoManager() {
        return GSYVideoManager.instance();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** In ms; 0 until prepared or when the source's duration cannot be read. */
    public int getDuration() {
        return mDuration;
    }

    public int getCurrentPositionWhenPlaying() {
        long position = mPosition;
        if (mCurrentState == CURRENT_STATE_PLAYING) position += SystemClock.uptimeMillis() - mPlayingSince;
        return (int) (mDuration > 0 ? Math.min(position, mDuration) : position);
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    private void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                onVideoResume(false);
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                prepare();
        }
    }

    private void prepare() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.isPlaying()) manager.pause();
        manager.setCurrent(this);
        final String url = mUrl;
        final Map<String, String> headers = mMapHeadData == null ? new HashMap<>() : new HashMap<>(mMapHeadData);
        final int id = ++mPrepareId;
        mPosition = 0;
        setState(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(url, mTitle, this);
        new Thread(() -> {
            Integer duration = readDuration(url, headers);
            mHandler.post(() -> prepared(id, url, duration));
        }, "GSYVideoPlayer-prepare").start();
    }

    private void prepared(int id, String url, Integer duration) {
        if (id != mPrepareId) return;
        if (duration == null) {
            setState(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(url, mTitle, this);
            GSYMediaPlayerListener listener = managerListener();
            // This stub always reports the fixed codes -1 and 0, where GSYVideoPlayer passes on
            // the player's own what and extra codes.
            if (listener != null) listener.onError(-1, 0);
            return;
        }
        mDuration = duration;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(url, mTitle, this);
        GSYMediaPlayerListener listener = managerListener();
        if (listener != null) listener.onPrepared();
        if (mStartAfterPrepared) {
            play();
        } else {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    private void play() {
        GSYVideoManager.instance().setCurrent(this);
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) mPosition = 0;
        mPlayingSince = SystemClock.uptimeMillis();
        setState(CURRENT_STATE_PLAYING);
        mHandler.removeCallbacks(mTick);
        if (mDuration > 0) mHandler.postDelayed(mTick, TICK_MS);
    }

    private void tick() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        if (getCurrentPositionWhenPlaying() >= mDuration) {
            mPosition = mDuration;
            reportProgress();
            setState(CURRENT_STATE_AUTO_COMPLETE);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
            GSYMediaPlayerListener listener = managerListener();
            if (listener != null) listener.onAutoCompletion();
            return;
        }
        reportProgress();
        mHandler.postDelayed(mTick, TICK_MS);
    }

    private void reportProgress() {
        if (mProgressListener == null || mDuration <= 0) return;
        int position = getCurrentPositionWhenPlaying();
        mProgressListener.onProgress((int) (position * 100L / mDuration), 100, position, mDuration);
    }

    private void setState(int state) {
        mCurrentState = state;
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** The manager's listener while this view is the manager's current one. */
    private GSYMediaPlayerListener managerListener() {
        GSYVideoManager manager = GSYVideoManager.instance();
        return manager.isCurrent(this) ? manager.listener() : null;
    }

    /** The duration in ms from the source's metadata (0 if it has none), or null when the source cannot be read. */
    private static Integer readDuration(String url, Map<String, String> headers) {
        if (url == null || url.isEmpty()) return null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, headers);
            } else {
                retriever.setDataSource(url.startsWith("file://") ? url.substring(7) : url);
            }
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : (int) Math.min(Integer.MAX_VALUE, Long.parseLong(ms));
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
