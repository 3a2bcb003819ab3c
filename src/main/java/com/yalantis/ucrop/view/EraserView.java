/*
 * Lets the user erase parts of a bitmap by dragging a finger across it, and shows the result live
 * in a child ImageView. setOriginalImage must run first: it keeps a mutable copy and builds the
 * base bitmap that later strokes are cut into. Touch events flow from onTouchEvent through start,
 * move and end handlers. Move renders the stroke so far onto a copy of the base at a throttled
 * rate. End makes the stroke permanent in the base. The listener receives the changed image, the
 * stroke path, and a magnified crop around the finger for a loupe.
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
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class EraserView extends FrameLayout {
    /**
     * Finished strokes in the order they were made; emptied only by clearAllErasedPaths.
     */
    private final List<Path> recordedPaths = new ArrayList<>();
    /**
     * CLEAR mode turns every pixel under the stroke transparent rather than painting a colour; the
     * round caps and joins keep stroke ends and corners smooth.
     */
    private Paint erasePaint;
    private float brushWidth = 20;
    private Path currentPath = new Path();
    private Bitmap originalBitmap;
    private ImageView previewImageView;
    private Bitmap previewBitmap;
    /**
     * Holds the image with all finished strokes applied; each move frame starts from a copy of it,
     * so a stroke only becomes permanent on finger-up.
     */
    private Bitmap baseErasedBitmap;
    private PointF lastPoint = new PointF();
    private boolean useHighQuality = true;
    private EraserListener listener;
    private boolean isAllowEditImage = true;
    private View touchIndicator;
    private float indicatorDiameter = 20;
    /**
     * Counts move events since the last finger-down; handleTouchMove renders only when it is a
     * multiple of the render interval.
     */
    private int renderCount = 0; // 渲染计数器
    /**
     * Checked on down, move and end to ignore touches; handleTouchCancel resets it to false.
     */
    private boolean isProcessing = false; // 处理状态标志

    public EraserView(Context context) {
        super(context);
        init();
    }

    public EraserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(brushWidth);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        previewImageView = new ImageView(getContext());
        previewImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added before the indicator, so the indicator is drawn on top of the image.
        addView(previewImageView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        touchIndicator = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        int indicatorColor = Color.argb(102, 76, 128, 255);
        shape.setColor(indicatorColor);
        shape.setStroke(2, Color.WHITE);
        touchIndicator.setBackground(shape);
        touchIndicator.setVisibility(View.INVISIBLE);
        addView(touchIndicator);

        setWillNotDraw(false);
    }

    public void setOriginalImage(Bitmap bitmap) {
        // Kept as a mutable ARGB_8888 copy, so erasing never alters the caller's bitmap.
        this.originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        clearAllErasedPaths();
    }

    public void setBrushWidth(float width) {
        this.brushWidth = width;
        erasePaint.setStrokeWidth(width);
        updateIndicatorSize();
    }

    public void setAllowEditImage(boolean allow) {
        this.isAllowEditImage = allow;
    }

    public void setEraserListener(EraserListener listener) {
        this.listener = listener;
    }

    /**
     * 清除所有擦除路径并恢复原图
     */
    public void clearAllErasedPaths() {
        recordedPaths.clear();
        if (originalBitmap != null) {
            // The base and the preview are separate copies, so drawing a live frame cannot alter
            // the restored base.
            baseErasedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            previewBitmap = baseErasedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            previewImageView.setImageBitmap(previewBitmap);

            // 通知原图变更
            if (listener != null) {
                listener.onOriginalImageChanged(previewBitmap);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns before consuming the event, so while editing is off or no image is set, touches
        // go to normal View handling.
        if (!isAllowEditImage || originalBitmap == null) {
            return super.onTouchEvent(event);
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchStart(x, y);
                // Returning true for ACTION_DOWN keeps the MOVE, UP and CANCEL events of this
                // gesture coming to this view.
                return true;

            case MotionEvent.ACTION_MOVE:
                handleTouchMove(x, y);
                return true;

            case MotionEvent.ACTION_UP:
                handleTouchEnd();
                return true;

            case MotionEvent.ACTION_CANCEL:
                handleTouchCancel();
                return true;

            default:
                return super.onTouchEvent(event);
        }
    }

    private void handleTouchStart(float x, float y) {
        if (isProcessing) return; // 处理中时忽略触摸

        lastPoint.set(x, y);
        currentPath.reset();
        currentPath.moveTo(x, y);
        // Resetting here means the first frame of each stroke is drawn on the second move event,
        // when the interval is 2.
        renderCount = 0;

        updateIndicatorPosition(x, y);
        touchIndicator.setVisibility(View.VISIBLE);

        if (listener != null) {
            Bitmap previewImage = capturePreviewImage(x, y);
            listener.onPreviewImage(previewImage, new PointF(x, y));
        }
    }

    private void handleTouchMove(float x, float y) {
        if (isProcessing) return; // 处理中时忽略触摸

        // 添加到当前路径
        currentPath.lineTo(x, y);
        lastPoint.set(x, y);

        // 根据渲染频率决定是否渲染帧
        renderCount++;
        // With high quality on, every 2nd move is drawn; otherwise every 4th. For example, moves 1
        // and 3 only extend the path, while moves 2 and 4 draw it.
        int renderInterval = useHighQuality ? 2 : 4;
        if (renderCount % renderInterval != 0) {
            return;
        }

        // 创建新的位图基于基础位图
        Bitmap tempBitmap = baseErasedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(tempBitmap);

        // 绘制到临时位图
        canvas.drawPath(currentPath, erasePaint);

        // 更新预览图像
        previewBitmap = tempBitmap;
        previewImageView.setImageBitmap(previewBitmap);

        // 通知预览更新
        if (listener != null) {
            listener.onOriginalImageChanged(previewBitmap);

            Bitmap previewImage = capturePreviewImage(x, y);
            listener.onPreviewImage(previewImage, new PointF(x, y));
        }
        // The indicator follows the finger only on rendered frames, so it moves in step with the
        // drawn image.
        updateIndicatorPosition(x, y);
    }


    /**
     * 更新触摸指示器大小
     */
    private void updateIndicatorSize() {
        // The on-screen circle is as wide as the brush stroke.
        indicatorDiameter = brushWidth;
        if (touchIndicator != null) {
            ViewGroup.LayoutParams params = touchIndicator.getLayoutParams();
            params.width = (int) indicatorDiameter;
            params.height = (int) indicatorDiameter;
            touchIndicator.setLayoutParams(params);
        }
    }

    private void handleTouchEnd() {
        touchIndicator.setVisibility(View.INVISIBLE);

        if (!isProcessing && !currentPath.isEmpty()) {
            // 将路径添加到记录中
            Path pathCopy = new Path(currentPath);
            recordedPaths.add(pathCopy);

            Bitmap newBaseBitmap = baseErasedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(newBaseBitmap);

            // 重新绘制所有已记录的路径
            for (Path path : recordedPaths) {
                canvas.drawPath(path, erasePaint);
            }

            baseErasedBitmap = newBaseBitmap;
            // Preview and base become the same bitmap here; this holds because the next move frame
            // draws on a copy of the base, never on the base itself.
            previewBitmap = baseErasedBitmap;
            previewImageView.setImageBitmap(previewBitmap);

            if (listener != null) {
                listener.onOriginalImageChanged(previewBitmap);
                listener.onOriginalPath(pathCopy);
                listener.onFinalImage(previewBitmap);
                // Null image and position tell the listener to hide the magnified preview.
                listener.onPreviewImage(null, null);
            }

            currentPath.reset();
        } else {
            handleTouchCancel();
        }
    }

    private void handleTouchCancel() {
        touchIndicator.setVisibility(View.INVISIBLE);
        currentPath.reset();
        isProcessing = false;

        if (listener != null) {
            listener.onPreviewImage(null, null);
        }
    }

    private void updateIndicatorPosition(float x, float y) {
        // Offsetting by the radius centres the indicator on the touch point; for a 20 px brush at
        // (100, 50), it is placed at (90, 40).
        float radius = indicatorDiameter / 2;
        touchIndicator.setX(x - radius);
        touchIndicator.setY(y - radius);

        ViewGroup.LayoutParams params = touchIndicator.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) indicatorDiameter, (int) indicatorDiameter);
        } else {
            params.width = (int) indicatorDiameter;
            params.height = (int) indicatorDiameter;
        }
        touchIndicator.setLayoutParams(params);
    }

    private Bitmap capturePreviewImage(float touchX, float touchY) {
        if (previewBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float bitmapWidth = previewBitmap.getWidth();
        float bitmapHeight = previewBitmap.getHeight();
        // Undoes FIT_CENTER. Example: a 1000x800 view and a 2000x1000 bitmap give scale min(0.5,
        // 0.8) = 0.5, a 1000x500 image and offsets 0 and 150. A touch at (500, 400) then maps to
        // bitmap point (1000, 500).
        float scale = Math.min(viewWidth / bitmapWidth, viewHeight / bitmapHeight);

        float imageOffsetX = (viewWidth - bitmapWidth * scale) / 2;
        float imageOffsetY = (viewHeight - bitmapHeight * scale) / 2;
        float bitmapX = (touchX - imageOffsetX) / scale;
        float bitmapY = (touchY - imageOffsetY) / scale;
        bitmapX = Math.max(0, Math.min(bitmapWidth - 1, bitmapX));
        bitmapY = Math.max(0, Math.min(bitmapHeight - 1, bitmapY));

        // 设置截取区域的大小为放大镜尺寸
        float captureSize = dpToPx(105);
        float halfSize = captureSize / 2;

        float left = Math.max(0, bitmapX - halfSize);
        float top = Math.max(0, bitmapY - halfSize);
        // Near an edge the crop shrinks instead of shifting. At bitmapX 1990 on a 2000-wide
        // bitmap, left is 1885 and right is 2000, so the crop is 115 wide and the dot sits
        // off-centre.
        float right = Math.min(bitmapWidth, left + captureSize);
        float bottom = Math.min(bitmapHeight, captureSize + top);

        if (right <= left || bottom <= top) {
            return null;
        }

        try {
            // 从预览位图中截取区域
            Bitmap capturedBitmap = Bitmap.createBitmap(previewBitmap, (int) left, (int) top,
                    (int) (right - left), (int) (bottom - top));

            // 在截取的位图上绘制指示圆点
            Canvas canvas = new Canvas(capturedBitmap);

            // 计算指示圆点的位置（触摸点）
            float circleX = bitmapX - (int) left;
            float circleY = bitmapY - (int) top;
            float radius = brushWidth / 2;

            // 绘制指示圆点
            Paint circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setColor(Color.argb(102, 76, 128, 255)); // 半透明蓝色
            circlePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(circleX, circleY, radius, circlePaint);

            // 绘制边框
            Paint borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2);
            canvas.drawCircle(circleX, circleY, radius, borderPaint);

            return capturedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 105 dp at density
        // 2.625 is 275.625, which gives 276.
        return (int) (dp * density + 0.5f);
    }

    private Bitmap scaleBitmap(Bitmap source, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept; 400x200 into 100x100
        // uses 0.25 across and 0.5 down.
        float scaleX = width / (float) source.getWidth();
        float scaleY = height / (float) source.getHeight();
        matrix.postScale(scaleX, scaleY);

        // Bitmap filtering smooths the scaled pixels instead of sampling the nearest one.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, matrix, paint);
        return result;
    }

    /**
     * On finger-up the callbacks arrive in this order: onOriginalImageChanged, onOriginalPath,
     * onFinalImage, then onPreviewImage with nulls. The path is in view coordinates.
     */
    public interface EraserListener {
        void onOriginalPath(Path path);

        void onPreviewImage(Bitmap image, PointF position);

        void onFinalImage(Bitmap finalImage);

        void onOriginalImageChanged(Bitmap finalImage);
    }

}
