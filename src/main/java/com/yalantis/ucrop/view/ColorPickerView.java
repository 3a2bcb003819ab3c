/*
 * Custom View that keeps the chosen colour as an HSV triple and draws three stacked areas laid out
 * in onSizeChanged: a square shaded from the current hue, a hue bar and a swatch of the selected
 * colour. onTouchEvent decides on ACTION_DOWN which area a drag belongs to. moveTo turns each
 * position into saturation/value or hue, rebuilds the square's shader whenever hue changes, and
 * redraws. setCurrentColor and getSelectedColor convert between the triple and an ARGB int.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * HSV colour picker: a saturation/brightness square for the current hue above a hue bar, and a
 * strip showing the selected colour. Dragging on the square or the bar changes the colour.
 */
public class ColorPickerView extends View {

    private static final int TRACK_NONE = 0;
    private static final int TRACK_SV = 1;
    private static final int TRACK_HUE = 2;

    // 色相、饱和度、明度
    private final float[] hsv = new float[]{0f, 0f, 1f};
    /**
     * Set on ACTION_DOWN and kept until up, cancel or resetViewState, so a drag stays with its
     * starting area even when the finger leaves it; moveTo does nothing while it is TRACK_NONE.
     */
    private int tracking = TRACK_NONE;

    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();
    private final RectF swatchRect = new RectF();
    private final Paint svPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint swatchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Turns the dp sizes used below into pixels; for example, 16 dp of padding is 32 px at density
     * 2.
     */
    private float density;

    public ColorPickerView(Context context) {
        super(context);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
        setBackgroundColor(Color.WHITE);
        // 硬件加速在 API 28 之前画不出两个线性渐变的组合
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Sets the colour the picker shows; its alpha is dropped.
     */
    public void setCurrentColor(int color) {
        Color.colorToHSV(color, hsv);
        // The square's gradient depends on hue, so it is rebuilt before redrawing; before the
        // first layout svRect is empty, and onSizeChanged builds it later.
        updateSvShader();
        invalidate();
    }

    public int getSelectedColor() {
        // The result is always opaque, because HSVToColor with three values sets alpha to 255.
        return Color.HSVToColor(hsv);
    }

    /**
     * Ends any drag left over from the last time the picker was shown, keeping the selected colour.
     */
    public void resetViewState() {
        tracking = TRACK_NONE;
        // The parent can be null when the view is detached; when present, it may intercept touches
        // again.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float pad = 16 * density;
        float gap = 12 * density;
        float hueHeight = 24 * density;
        float swatchHeight = 24 * density;
        // Layout runs from the bottom up: swatch, hue bar 12 dp above it, then the square filling
        // the rest. At density 1 and 300x400, the swatch spans rows 360 to 384, the hue bar 324 to
        // 348 and the square 16 to 312, all from x 16 to 284.
        float bottom = h - pad;
        swatchRect.set(pad, bottom - swatchHeight, w - pad, bottom);
        hueRect.set(pad, swatchRect.top - gap - hueHeight, w - pad, swatchRect.top - gap);
        // The max keeps the square at least one pixel tall on very short views, so its height
        // never reaches zero or below.
        svRect.set(pad, pad, w - pad, Math.max(pad + 1, hueRect.top - gap));
        // Seven stops at 0, 60 … 300 and back to the first colour, so the bar runs a full hue
        // circle from red to red.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        hues[6] = hues[0];
        huePaint.setShader(new LinearGradient(hueRect.left, 0, hueRect.right, 0, hues, null, Shader.TileMode.CLAMP));
        updateSvShader();
    }

    private void updateSvShader() {
        // Without a size there is no gradient to build; onSizeChanged calls this again once svRect
        // is set.
        if (svRect.isEmpty()) return;
        int pureHue = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        Shader saturation = new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, pureHue, Shader.TileMode.CLAMP);
        Shader value = new LinearGradient(0, svRect.top, 0, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // A white-to-pure-hue horizontal gradient is multiplied by a white-to-black vertical one.
        // The top-left is white, the top-right the pure hue and the bottom edge black, matching
        // moveTo's mapping of x to saturation and y to inverted value.
        svPaint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(svRect, svPaint);
        canvas.drawRect(hueRect, huePaint);
        swatchPaint.setColor(getSelectedColor());
        canvas.drawRect(swatchRect, swatchPaint);

        // 标记：深色背景上用白圈，浅色背景上用黑圈
        float x = svRect.left + hsv[1] * svRect.width();
        // On a 268x296 square at 16,16, saturation 0.25 and value 0.75 put the marker at x 83, y
        // 90.
        float y = svRect.top + (1f - hsv[2]) * svRect.height();
        markerPaint.setColor(hsv[2] < 0.5f || hsv[1] > 0.5f ? Color.WHITE : Color.BLACK);
        canvas.drawCircle(x, y, 8 * density, markerPaint);

        // Hue 180 puts the bar marker halfway along the bar; the marker is 6 dp wide and reaches 2
        // dp past the bar at top and bottom.
        float hueX = hueRect.left + hsv[0] / 360f * hueRect.width();
        markerPaint.setColor(Color.BLACK);
        canvas.drawRect(hueX - 3 * density, hueRect.top - 2 * density, hueX + 3 * density, hueRect.bottom + 2 * density, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (svRect.contains(x, y)) {
                    tracking = TRACK_SV;
                } else if (hueRect.contains(x, y) || y >= hueRect.top - 8 * density && y <= hueRect.bottom + 8 * density) {
                    tracking = TRACK_HUE;
                } else {
                    tracking = TRACK_NONE;
                    // Returning false from ACTION_DOWN leaves the gesture to the parent, and the
                    // rest of its events do not reach this view.
                    return false;
                }
                // Keeps a scrolling parent from taking over the drag; the request is released on
                // up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x, y);
                return tracking != TRACK_NONE;
            case MotionEvent.ACTION_UP:
                // A drag that ends with up reports a click, then falls through to the same reset
                // as cancel.
                if (tracking != TRACK_NONE) performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                tracking = TRACK_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float x, float y) {
        if (tracking == TRACK_SV) {
            // Both values are clamped to 0..1, so dragging past the square pins the colour to its
            // edge.
            hsv[1] = clamp((x - svRect.left) / svRect.width());
            hsv[2] = 1f - clamp((y - svRect.top) / svRect.height());
        } else if (tracking == TRACK_HUE) {
            hsv[0] = clamp((x - hueRect.left) / hueRect.width()) * 360f;
            // At the bar's right end clamp gives exactly 360, which is stored as 359.9 so the hue
            // stays below 360.
            if (hsv[0] >= 360f) hsv[0] = 359.9f;
            // Only a hue change alters the square's gradient, so only this branch rebuilds the
            // shader.
            updateSvShader();
        } else {
            return;
        }
        invalidate();
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
