/*
 * A StandardGSYVideoPlayer with four of its built-in controls hidden as soon as the base
 * constructor has built them.
 */
package com.brivolio.customview.videoPlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 没有控制界面的播放器：不显示返回、标题、开始和全屏按钮，播放、暂停和进度由页面自己的控件操作
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        this(context, null);
    }

    public EmptyControlVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // These views exist only once super has returned, so they are hidden here and not earlier.
        mBackButton.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.GONE);
        mStartButton.setVisibility(View.GONE);
        mFullscreenButton.setVisibility(View.GONE);
    }
}
