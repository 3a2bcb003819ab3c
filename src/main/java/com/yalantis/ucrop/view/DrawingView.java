/*
 * Lets the user paint a translucent mask over an image by touch, keeps the accumulated mask in
 * tmpBitmap, and reports results through DrawingCallback. A touch-down starts a new Path and sets
 * up the stroke paint. Every third move bakes the stroke into a copy of tmpBitmap. Touch-up
 * commits the stroke to completedPaths and composites it. An initial filled mask from
 * paintAreaWithPath is kept apart from strokes and is painted again after removeMaskForPath or
 * clearAllMasksExceptInitial rebuild the bitmap from completedPaths. Magnifier previews are
 * cropped from midKtViewFrame, so setMidKtViewFrame must be called for previews to appear.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends FrameLayout {
    // 绘制相关
    private int paintColor = Color.argb(102, 77, 128, 255); // 默认颜色 #4D80FF
    private float paintWidth = 10.0f;
    private boolean allowEditImage = true; // 默认允许编辑图片
    private FrameLayout midKtViewFrame;
    private float tfsScale = 1.0f;
    private Path currentPath = new Path();
    private Paint currentPaint = new Paint();
    /**
     * Committed strokes in drawing order, each with its own Paint snapshot. regenerateTmpBitmap
     * replays them.
     */
    private List<PaintedPath> completedPaths = new ArrayList<>();

    /**
     * Kept so the initial fill can be painted again on top after strokes are removed or cleared.
     */
    private Path initialMaskPath; // 记录初始遮罩路径
    private int initialMaskColor = Color.argb(102, 77, 128, 255); // 初始遮罩颜色 #4D80FF


    /**
     * Accumulated mask at view size, drawn under the live stroke in onDraw. Updates within this
     * class assign a new bitmap rather than drawing into the old one, so bitmaps already handed to
     * callbacks keep their contents.
     */
    public Bitmap tmpBitmap;

    // 指示器视图
    private View touchIndicator;
    private float indicatorDiameter = 50.0f;
    private float imageScaleX = 1.0f;
    private float imageScaleY = 1.0f;
    private Bitmap originalBitmap;

    /**
     * Counts moves across all strokes and is never reset, so the every-third-move throttling
     * carries on from one stroke to the next.
     */
    private int renderCount = 0;
    private PointF lastPoint = new PointF();
    private DrawingCallback drawingCallback;

    // 绘制路径数据类
    private static class PaintedPath {
        Path path;
        Paint paint;
        /**
         * Identity key for removeMaskForPath. It is the same object passed to onPathCreated.
         */
        Path source;

        PaintedPath(Path path, Paint paint) {
            // Copies the path and paint so that later resets of currentPath, or changes to
            // currentPaint, do not alter the stored stroke.
            this.path = new Path(path);
            this.paint = new Paint(paint);
        }
    }

    // 回调接口，用于传递生成的Bitmap和Path
    public interface DrawingCallback {
        void onPathCreated(Path path, Paint paint);// 当路径完成时
        void onInitMaskImage(Bitmap maskBitmap);
        void onEraseImage(Bitmap maskBitmap);
        void onLastMaskImage(Bitmap maskBitmap);
        void onPreviewImage(Bitmap previewImage,PointF currentPoint);
    }

    public DrawingView(Context context) {
        super(context);
        init(context);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // 创建指示器视图
        touchIndicator = new View(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // 颜色 #4C80FF，不透明度 40%
        drawable.setColor(Color.argb(102, 76, 128, 255));
        drawable.setStroke(2, Color.WHITE);
        touchIndicator.setBackground(drawable);
        touchIndicator.setVisibility(View.INVISIBLE);
        // The indicator is a child view that is moved with setX/setY, not drawn on the canvas.
        addView(touchIndicator);

        updateIndicatorSize();


        currentPaint.setAntiAlias(true);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeCap(Paint.Cap.ROUND);
        currentPaint.setStrokeJoin(Paint.Join.ROUND);
        currentPaint.setColor(paintColor);
        currentPaint.setStrokeWidth(paintWidth);

        imageScaleX = 1.0f;
        imageScaleY = 1.0f;
    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (tmpBitmap != null) {
            canvas.drawBitmap(tmpBitmap, 0, 0, null);
        }

        // 绘制当前路径
        if (!currentPath.isEmpty()) {
            canvas.drawPath(currentPath, currentPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches fall through to views beneath while editing is off.
        if (!allowEditImage) return false;

        float x = event.getX();
        float y = event.getY();

        // getAction is not masked, so secondary-pointer actions reach the default branch and go to
        // super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchStart(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(x, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleTouchEnd();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setMidKtViewFrame(FrameLayout frame) {
        this.midKtViewFrame = frame;
    }


    private void handleTouchStart(float x, float y) {
        currentPath.reset();
        currentPath.moveTo(x, y);

        currentPaint.setColor(paintColor);
        currentPaint.setStrokeWidth(paintWidth);
        // A transparent color switches the stroke to CLEAR, making it an eraser. Otherwise SRC
        // replaces pixels outright, so redrawing the same path does not build up alpha.
        currentPaint.setXfermode(paintColor == Color.TRANSPARENT ?
                new PorterDuffXfermode(PorterDuff.Mode.CLEAR) :
                new PorterDuffXfermode(PorterDuff.Mode.SRC));


        updateIndicatorPosition(x, y);
        touchIndicator.setVisibility(View.VISIBLE);
        updateIndicatorSize();

        if (drawingCallback != null) {
            Bitmap previewBitmap = capturePreviewImage(x, y);
            if (previewBitmap != null) {
                drawingCallback.onPreviewImage(previewBitmap, new PointF(x, y));
            }
        }
    }

    private void handleTouchMove(float x, float y) {
        currentPath.lineTo(x, y);
        lastPoint.set(x, y);
        renderCount++;

        // 每3次移动渲染一次减轻性能负担
        if (renderCount % 3 != 0) {
            return;
        }

        Bitmap newBitmap;
        if (tmpBitmap != null) {
            // Draws into a mutable copy rather than into the existing tmpBitmap.
            newBitmap = tmpBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            newBitmap = Bitmap.createBitmap(
                    getWidth(),
                    getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawPath(currentPath, currentPaint);

        tmpBitmap = newBitmap;
        invalidate();
        updateIndicatorPosition(x, y);

        if (drawingCallback != null) {
            // 捕获预览图像，传递当前触摸点
            Bitmap previewBitmap = capturePreviewImage(x, y);
            if (previewBitmap != null) {
                drawingCallback.onPreviewImage(previewBitmap, new PointF(x, y));
            }
        }

    }

    /**
     * Maps view coordinates to bitmap pixels in place. For example, a 1080x1920 view and a 540x960
     * bitmap give a scale of 0.5, so the point (200,400) becomes (100,200).
     */
    public void scalePathToBitmap(Path path, Bitmap bitmap) {
        if (bitmap == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // 计算缩放比例
        float scaleX = (float) bitmap.getWidth() / getWidth();
        float scaleY = (float) bitmap.getHeight() / getHeight();

        // 应用缩放到路径
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        path.transform(matrix);
    }

    /**
     * ACTION_CANCEL also ends here, so a cancelled stroke is committed like a completed one.
     * generateTmpBitmap must run before currentPath.reset because it draws currentPath. The null
     * preview with an empty point tells the listener to close the magnifier.
     */
    private void handleTouchEnd() {
        // 保存当前路径
        Path pathCopy = new Path(currentPath);
        PaintedPath painted = new PaintedPath(new Path(currentPath), new Paint(currentPaint));
        painted.source = pathCopy;
        completedPaths.add(painted);

        // 生成tmpBitmap
        generateTmpBitmap();

        // 通知监听器
        if (drawingCallback != null) {
            Paint paintCopy = new Paint(currentPaint);
            drawingCallback.onPathCreated(pathCopy, paintCopy);
            drawingCallback.onLastMaskImage(tmpBitmap);
            Bitmap emptyBitmap = null;
            drawingCallback.onPreviewImage(emptyBitmap, new PointF());
        }

        // 重置当前路径
        currentPath.reset();
        touchIndicator.setVisibility(View.INVISIBLE);
    }




    /**
     * Discards the stroke without committing it and signals the end of the preview with a null
     * bitmap and a null point.
     */
    private void handleTouchCancel() {
        // 取消操作时也清除Path
        touchIndicator.setVisibility(View.INVISIBLE);
        currentPath.reset();
        // 通知取消
        if (drawingCallback != null) {
            drawingCallback.onPreviewImage(null, null);
        }
    }


    private void updateIndicatorPosition(float x, float y) {
        // 将指示器定位到手指中心
        float indicatorRadius = indicatorDiameter / 2;
        // 考虑边框宽度(2px)在计算中心位置
        float totalRadius = indicatorRadius + 2; // 指示器半径加上边框宽度

        // For example, paintWidth 10 gives radius 5 plus a 2px border, 7 in all. The indicator
        // view is 14px wide, so offsetting by 7 centers it on the finger.
        touchIndicator.setX(x - totalRadius);
        touchIndicator.setY(y - totalRadius);
        touchIndicator.requestLayout();
    }

    /**
     * Crops a square of 105dp from midKtViewFrame's drawing cache around (x,y), treating the point
     * as being in the frame's coordinates. Returns null when there is no frame, no cache, or an
     * empty crop.
     */
    public Bitmap capturePreviewImage(float x, float y) {
        // 直接使用midKtViewFrame截图
        if (midKtViewFrame == null) return null;

        // 准备截图
        midKtViewFrame.setDrawingCacheEnabled(true);
        midKtViewFrame.buildDrawingCache();

        Bitmap viewBitmap = midKtViewFrame.getDrawingCache();
        if (viewBitmap == null) return null;

        int previewSize = dpToPx(105); // 转换105dp为像素

        float cropWidth = previewSize;
        float cropHeight = previewSize;

        // 获取midKtView中的位置
        float containerWidth = midKtViewFrame.getWidth();
        float containerHeight = midKtViewFrame.getHeight();

        // 确保触摸点在容器内
        x = Math.max(0, Math.min(containerWidth - 1, x));
        y = Math.max(0, Math.min(containerHeight - 1, y));

        // 计算裁剪边界
        float halfWidth = cropWidth / 2;
        float halfHeight = cropHeight / 2;

        // With density 3 the square is 315px, so half is 157.5. At x=50, left clamps to 0 and
        // right becomes 315, which shifts the square instead of shrinking it. At x=1070 in a
        // 1080-wide frame, left is 912.5 and right clamps to 1080, so the crop shrinks to 167px.
        float left = Math.max(0, x - halfWidth);
        float top = Math.max(0, y - halfHeight);
        float right = Math.min(containerWidth, left + cropWidth);
        float bottom = Math.min(containerHeight, top + cropHeight);

        // 检查并调整宽高
        if (right <= left || bottom <= top) {
            midKtViewFrame.setDrawingCacheEnabled(false);
            return null;
        }

        // 确定裁剪区域
        int bmpLeft = (int) left;
        int bmpTop = (int) top;

        int actualWidth = (int) (right - left);
        int actualHeight = (int) (bottom - top);

        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(viewBitmap, bmpLeft, bmpTop, actualWidth, actualHeight);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, so the drawing cache is switched off whenever
            // this method builds it, except on the early return when there is no cache.
            midKtViewFrame.setDrawingCacheEnabled(false);
        }

        return result;
    }

    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 105 × 2.625 =
        // 275.625 becomes 276.
        return (int)(dp * density + 0.5f);
    }

    private void generateTmpBitmap() {
        // When the view is not yet measured, tmpBitmap is left unchanged and the committed stroke
        // is not baked.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        Bitmap newBitmap = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newBitmap);
        // 绘制之前的bitmap
        if (tmpBitmap != null) {
            canvas.drawBitmap(tmpBitmap, 0, 0, null);
        }

        // 绘制当前路径
        canvas.drawPath(currentPath, currentPaint);
        // 更新 tmpBitmap
        tmpBitmap = newBitmap;
        // 不调用 invalidate()
    }



    public void setTmpBitmap(Bitmap bitmap) {
        this.tmpBitmap = bitmap;
        invalidate();
    }



    /**
     * The new bitmap is sized from originalBitmap, not from the view, so setOriginalBitmap must be
     * called first. The previous tmpBitmap is drawn at (0,0) without scaling.
     */
    public void paintAreaWithPath(Path path) {
        if (path == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // 保存初始遮罩路径
        initialMaskPath = new Path(path); // 创建新的Path保存

        // 创建新的bitmap来绘制
        Bitmap newBitmap = Bitmap.createBitmap(
                originalBitmap.getWidth(),
                originalBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newBitmap);
        // 绘制之前的bitmap
        if (tmpBitmap != null) {
            canvas.drawBitmap(tmpBitmap, 0, 0, null);
        }

        // 设置画笔
        Paint paint = new Paint();
        paint.setColor(initialMaskColor);
        paint.setStyle(Paint.Style.FILL);

        // 绘制目标区域
        canvas.drawPath(initialMaskPath, paint);

        // 直接更新tmpBitmap
        tmpBitmap = newBitmap;

        if (drawingCallback != null) {
            drawingCallback.onInitMaskImage(newBitmap);
        }

        invalidate();
    }

    public void setImageScale(float scaleX, float scaleY) {
        this.imageScaleX = scaleX;
        this.imageScaleY = scaleY;
    }

    /**
     * Clears a stroke of paintWidth along the path, leaving those pixels fully transparent. The
     * change is only in tmpBitmap and is not recorded in completedPaths.
     */
    public void erasePath(Path path, int erasePaintColor) {
        if (path == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // 创建新的bitmap来绘制
        Bitmap newBitmap = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newBitmap);
        // 绘制之前的bitmap
        if (tmpBitmap != null) {
            canvas.drawBitmap(tmpBitmap, 0, 0, null);
        }

        // 设置画笔
        Paint paint = new Paint();
        paint.setColor(erasePaintColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintWidth);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // 绘制擦除区域
        canvas.drawPath(path, paint);

        // 直接更新tmpBitmap
        tmpBitmap = newBitmap;

        if (drawingCallback != null) {
            drawingCallback.onEraseImage(newBitmap);
        }

        invalidate();
    }


    // 移除单个路径的蒙版
    public void removeMaskForPath(Path path) {
        // 从已完成路径中移除与该Path相同的所有绘制
        for (int i = completedPaths.size() - 1; i >= 0; i--) {
            if (completedPaths.get(i).source == path) {
                completedPaths.remove(i);
            }
        }

        // 重新生成tmpBitmap
        regenerateTmpBitmap();

        if (initialMaskPath != null) {
            paintAreaWithPath(initialMaskPath);
        }
    }

    // 清除除初始路径外的所有蒙版
    public void clearAllMasksExceptInitial() {
        // 仅保留初始遮罩路径
        completedPaths.clear();

        // 如果有当前绘制路径，也清除掉
        currentPath.reset();

        // 重新生成tmpBitmap
        regenerateTmpBitmap();

        // 重新应用初始遮罩
        if (initialMaskPath != null) {
            paintAreaWithPath(initialMaskPath);
        }

        // 触发erase回调
        if (drawingCallback != null) {
            drawingCallback.onEraseImage(tmpBitmap);
        }
    }

    /**
     * Starts from a blank bitmap, so anything not in completedPaths is dropped, including
     * erasePath results, setTmpBitmap content and the initial fill. Each stroke is replayed in
     * order with its own xfermode, so eraser strokes still clear the strokes before them.
     */
    private void regenerateTmpBitmap() {
        // 创建新的bitmap
        tmpBitmap = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(tmpBitmap);

        // 重新绘制所有已完成的路径
        for (PaintedPath pp : completedPaths) {
            canvas.drawPath(pp.path, pp.paint);
        }

        invalidate();
    }



    /**
     * Returns the live reference, which is null until something has been drawn or set.
     */
    public Bitmap getDrawImage() {
        return tmpBitmap;
    }

    /**
     * Takes effect at the next touch-down, when it is copied into currentPaint. Color.TRANSPARENT
     * turns the brush into an eraser.
     */
    public void setPaintColor(int color) {
        this.paintColor = color;
    }

    /**
     * Also resizes the indicator so it keeps matching the brush.
     */
    public void setPaintWidth(float width) {
        this.paintWidth = width;
        currentPaint.setStrokeWidth(width);

        updateIndicatorSize();

    }


    /**
     * Overwrites indicatorDiameter with paintWidth. For example, width 10 gives a 14px square once
     * the 2px border on each side is added.
     */
    private void updateIndicatorSize() {
        // 根据画笔宽度计算指示器直径
        indicatorDiameter = paintWidth; // 使直径等于画笔宽度

        // 确保有指示器视图才更新
        if (touchIndicator != null) {
            // 将宽高加上边框宽度的两倍(左右/上下各2px)
            int sizeWithBorder = (int)(indicatorDiameter + 4); // 加上两侧边框宽度(各2px)

            ViewGroup.LayoutParams params = touchIndicator.getLayoutParams();
            if (params == null) {
                // 确保创建正方形布局参数
                params = new FrameLayout.LayoutParams(sizeWithBorder, sizeWithBorder);
            } else {
                params.width = sizeWithBorder;
                params.height = sizeWithBorder;
            }
            touchIndicator.setLayoutParams(params);
        }
    }


    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public void setTfsScale(float scale) {
        this.tfsScale = scale;
    }

    public void setAllowEditImage(boolean allowEditImage) {
        this.allowEditImage = allowEditImage;
    }

    public void setDrawingCallback(DrawingCallback callback) {
        this.drawingCallback = callback;
    }

    /**
     * Only affects indicator centering until the next updateIndicatorSize, which runs at every
     * touch-down and resets the diameter to paintWidth.
     */
    public void setIndicatorDiameter(float diameter) {
        this.indicatorDiameter = diameter;
    }
}
