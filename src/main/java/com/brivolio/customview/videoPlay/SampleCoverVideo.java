/*
 * A StandardGSYVideoPlayer with a full-size cover image placed under its controls. The constructor
 * installs an internal VideoAllCallBack that hides the cover when playback is prepared and shows
 * it again on completion or error. That callback then passes the event to the caller's callback.
 * setVideoAllCallBack only stores the caller's callback, so the internal one stays in place.
 * setUpLazy and release also bring the cover back.
 */
package com.brivolio.customview.videoPlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.Map;

/**
 * 带封面的播放器：mCoverImage 显示封面(由调用方加载图片)，开始播放后隐藏，播放完、出错、
 * 重新设置视频或释放后再显示
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    /**
     * Public so the caller can load the image into it. It fills the player and crops the image to
     * fill.
     */
    public final ImageView mCoverImage;
    @Nullable
    private VideoAllCallBack mUserCallBack;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 puts the cover under the title bar and the buttons, so they stay tappable.
        addView(mCoverImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The player reports to this wrapper, which shows or hides the cover and passes every
        // event on to the callback the caller sets.
        super.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                if (mUserCallBack != null) mUserCallBack.onStartPrepared(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // Hidden once the source is prepared, so playback replaces the cover.
                mCoverImage.setVisibility(View.GONE);
                if (mUserCallBack != null) mUserCallBack.onPrepared(url, objects);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                if (mUserCallBack != null) mUserCallBack.onClickStartIcon(url, objects);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                if (mUserCallBack != null) mUserCallBack.onClickStop(url, objects);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                if (mUserCallBack != null) mUserCallBack.onClickResume(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Shown again when playback ends, and likewise on error below, so the cover is
                // what stays on screen.
                mCoverImage.setVisibility(View.VISIBLE);
                if (mUserCallBack != null) mUserCallBack.onAutoComplete(url, objects);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                mCoverImage.setVisibility(View.VISIBLE);
                if (mUserCallBack != null) mUserCallBack.onPlayError(url, objects);
            }
        });
    }

    @Override
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        // Keeps the internal callback as the player's own callback. The caller's callback receives
        // only what the internal one passes on.
        mUserCallBack = callBack;
    }

    @Override
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData,
                             String title) {
        // The base setup runs first, and then the cover is shown for the new source.
        boolean result = super.setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, title);
        // The base constructor may call this before mCoverImage exists.
        if (mCoverImage != null) {
            mCoverImage.setVisibility(View.VISIBLE);
        }
        return result;
    }

    @Override
    public void release() {
        // The cover is shown after the base release, so a released player shows it instead of an
        // empty area.
        super.release();
        if (mCoverImage != null) {
            mCoverImage.setVisibility(View.VISIBLE);
        }
    }
}
