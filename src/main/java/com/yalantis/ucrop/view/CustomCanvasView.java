/*
 * Paints a checkerboard background of square cells in two near-white greys across the whole view.
 * The constructors all run the shared setup, and onDraw then fills the view cell by cell using one
 * reused Paint.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomCanvasView extends FrameLayout {

    private Paint gridPaint;
    /**
     * Cell edge length in pixels. It sets both the grid step and the size of each drawn square.
     */
    private int cellSize = 30;
    private Paint rectPaint;

    public CustomCanvasView(Context context) {
        super(context);
        init();
    }

    public CustomCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomCanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // FrameLayout skips onDraw by default, so without this call the checkerboard would never
        // be painted.
        setWillNotDraw(false);
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 绘制网格
        for (int x = 0; x < width; x += cellSize) {
            for (int y = 0; y < height; y += cellSize) {
                // 交错颜色，使用 (行号+列号) % 2 判断奇偶性
                int colorIndex = (x / cellSize + y / cellSize) % 2;
                int baseR = colorIndex == 0 ? 229 : 247; // 229 或 247
                int baseG = colorIndex == 0 ? 231 : 248; // 231 或 248
                int baseB = colorIndex == 0 ? 233 : 249; // 233 或 249
                rectPaint.setColor(Color.rgb(baseR, baseG, baseB));
                canvas.drawRect(x, y, x + cellSize, y + cellSize, rectPaint);
            }
        }

    }
}
