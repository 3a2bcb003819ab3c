// Stand-in for libpag's PAGView (its native code loads on no JVM host; see PAGFile): a plain view that plays a
// composition's timeline: while playing, the progress runs from 0 to 1 over the composition's duration (none for
// a file without readable layers) and the flush listeners are told of each frame. It draws nothing.
package org.libpag;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    public interface PAGFlushListener {
        void onFlush();
    }

    private final List<PAGFlushListener> flushListeners = new ArrayList<>();
    private PAGFile composition;
    private double progress;
    private boolean playing;
    private long playStartMs;
    private double playStartProgress;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            long durationMs = duration() / 1000;
            if (durationMs > 0) {
                double elapsed = (SystemClock.uptimeMillis() - playStartMs) / (double) durationMs;
                progress = (playStartProgress + elapsed) % 1.0;
            }
            flush();
            postOnAnimation(this);
        }
    };

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
        progress = 0;
        flush();
    }

    /** In microseconds. */
    public long duration() {
        return composition == null ? 0 : composition.duration();
    }

    public void play() {
        if (playing) return;
        playing = true;
        playStartMs = SystemClock.uptimeMillis();
        playStartProgress = progress;
        postOnAnimation(frame);
    }

    public void stop() {
        playing = false;
        removeCallbacks(frame);
    }

    public boolean isPlaying() {
        return playing;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double value) {
        progress = Math.max(0.0, Math.min(1.0, value));
        playStartMs = SystemClock.uptimeMillis();
        playStartProgress = progress;
    }

    public boolean flush() {
        invalidate();
        for (PAGFlushListener listener : new ArrayList<>(flushListeners)) {
            listener.onFlush();
        }
        return true;
    }

    public void addPAGFlushListener(PAGFlushListener listener) {
        if (listener != null && !flushListeners.contains(listener)) flushListeners.add(listener);
    }

    public void removePAGFlushListener(PAGFlushListener listener) {
        flushListeners.remove(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
