/*
 * Draws a rounded horizontal bar whose filled part is width times a 0..1 progress, covered by
 * diagonal stripes. Progress comes from the spb_progress attribute or setMNowProgress, and both
 * paths clamp it. startAnimation runs an endless animator that sets mOffset each frame. onDraw
 * repaints the track, the clipped fill and the stripes shifted by that offset. stopAnimation or
 * detaching from the window cancels the animator.
 */
package com.brivolio.customview.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.brivolio.customview.R;

/**
 * 斜线进度条：已完成的部分填充颜色并画上斜线，startAnimation 后斜线向右移动表示正在处理。
 * mNowProgress 为 0 到 1 的进度
 */
public class SlashProgressBar extends View {
    private int mProgressColor;
    private int mSlashColor;
    private int mTrackColor;
    private float mNowProgress;
    // How far the slashes have moved, from 0 up to one slash period.
    private float mOffset = 0f;
    private ValueAnimator mAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mClipPath = new Path();

    public SlashProgressBar(Context context) {
        this(context, null);
    }

    public SlashProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlashProgressBar);
        mProgressColor = typedArray.getColor(R.styleable.SlashProgressBar_spb_progressColor, Color.parseColor("#4FC8D6"));
        mSlashColor = typedArray.getColor(R.styleable.SlashProgressBar_spb_slashColor, Color.parseColor("#8FE0E9"));
        mTrackColor = typedArray.getColor(R.styleable.SlashProgressBar_spb_trackColor, Color.parseColor("#EEEEEE"));
        // Clamped from the start too, so a layout value such as 1.5 draws as a full bar.
        mNowProgress = clamp(typedArray.getFloat(R.styleable.SlashProgressBar_spb_progress, 0f));
        typedArray.recycle();
    }

    public float getMNowProgress() {
        return mNowProgress;
    }

    /**
     * 设置进度，超出 0 到 1 的值按 0 或 1 处理
     */
    public void setMNowProgress(float progress) {
        mNowProgress = clamp(progress);
        invalidate();
    }

    private static float clamp(float progress) {
        return Math.max(0f, Math.min(1f, progress));
    }

    /**
     * Stripes repeat every 1.5 view heights, e.g. 60 px for a 40 px bar. This follows the current
     * height, so the pattern rescales if the view is resized.
     */
    private float slashPeriod() {
        return getHeight() * 1.5f;
    }

    /**
     * 斜线开始移动，已在移动时不重新开始
     */
    public void startAnimation() {
        if (mAnimator != null) {
            return;
        }
        // A non-null mAnimator is the running flag. The 0..1 value is scaled to one period, so
        // each 800 ms cycle moves the stripes exactly one period. The restart at 0 is invisible
        // because the pattern repeats every period.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(800);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mOffset = (float) animation.getAnimatedValue() * slashPeriod();
            invalidate();
        });
        mAnimator.start();
    }

    /**
     * 斜线停止移动
     */
    public void stopAnimation() {
        // Does not reset mOffset or redraw, so the stripes stay frozen where they stopped.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        // A radius of half the height turns both ends into semicircles.
        float radius = height / 2f;
        // Track
        mPaint.setColor(mTrackColor);
        mRect.set(0, 0, getWidth(), height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float progressWidth = getWidth() * mNowProgress;
        // At zero progress only the track is drawn, with no clip and no canvas save.
        if (progressWidth <= 0) {
            return;
        }
        // Done part, clipped to its rounded shape so the slashes stay inside it.
        mRect.set(0, 0, progressWidth, height);
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Paired with restore, so the clip applies only to the fill and the stripes and not to
        // later drawing on this canvas.
        canvas.save();
        canvas.clipPath(mClipPath);
        mPaint.setColor(mProgressColor);
        canvas.drawRect(mRect, mPaint);
        mPaint.setColor(mSlashColor);
        float period = slashPeriod();
        float slashWidth = period / 2f;
        // Each stripe is a 45-degree parallelogram, half a period thick. Starting two periods left
        // of 0 and stopping one period past the fill means stripes always come in from the left
        // and reach the right edge at any offset. E.g. with height 40: period 60, stripe 30 wide,
        // first stripe at x = -120 + mOffset.
        for (float x = -period * 2 + mOffset; x < progressWidth + period; x += period) {
            Path slash = new Path();
            slash.moveTo(x, height);
            slash.lineTo(x + height, 0);
            slash.lineTo(x + height + slashWidth, 0);
            slash.lineTo(x + slashWidth, height);
            slash.close();
            canvas.drawPath(slash, mPaint);
        }
        canvas.restore();
    }
}
