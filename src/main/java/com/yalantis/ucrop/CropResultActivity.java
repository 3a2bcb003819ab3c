/*
 * Loads the image from the "kt_path" Uri extra, lets the user pan and pinch-zoom it through one
 * shared Matrix, and draws an outlined copy through StrokeImageHelper whenever the outline width
 * or color changes. The width comes from a SeekBar in a bottom popup and is divided by 3 before it
 * reaches the helper. The color comes from a row of round buttons or from a color picker dialog.
 * The helper hands each rendered bitmap back through onStrokeReady, which stores it and shows it
 * under the current matrix. No outline can be drawn until Glide finishes loading, because
 * strokeHelper is only created in that callback. Completing saves the latest outlined bitmap to a
 * temp file and returns its Uri together with the plain Uri, the color and the slider value.
 */
package com.yalantis.ucrop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.yalantis.ucrop.util.ImageUtil;
import com.yalantis.ucrop.util.StrokeImageHelper;
import com.yalantis.ucrop.view.ColorPickerView;

/**
 * Implements StrokeCallback so StrokeImageHelper can pass rendered bitmaps back, and acts as the
 * click listener for the four toolbar views wired in onCreate.
 */
public class CropResultActivity extends AppCompatActivity implements View.OnClickListener, StrokeImageHelper.StrokeCallback {
    /**
     * Notified only when a preset color button is tapped, not when the picker dialog is confirmed;
     * it is set only through setColorSelectedListener.
     */
    private OnColorSelectedListener colorSelectedListener;
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private ImageView imageViewResult;
    private StrokeImageHelper strokeHelper;
    /**
     * Bitmap from the first Glide load; applyColorToOriginalBitmap does nothing while this is null
     * or recycled.
     */
    private Bitmap originalBitmap;
    /**
     * Input image Uri. It is replaced by the edited Uri when EditKtActivity returns, sent to
     * EditKtActivity, and handed back unchanged on cancel.
     */
    private Uri ktPath;
    /**
     * Uri of the image without the outline, set once a load is ready and returned as an extra on
     * completion.
     */
    private Uri lastKtUriWithOutStroke;
    private PopupWindow strokePopupWindow;

    private Dialog colorPickerDialog;
    private ColorPickerView colorPickerView;

    // 缩放还原相关变量
    private static final float SCALE_THRESHOLD = 1.1f;
    /**
     * Snapshot of the centered fit matrix, used as the snap-back target when a drag ends without
     * zoom.
     */
    private Matrix initialMatrix = new Matrix();
    private boolean isScaledUp = false;

    // 描边后的位图
    private Bitmap currentStrokeBitmap;

    // 默认描边粗细
    private int currentStrokeWidth = 20;
    /**
     * Overwritten in onCreate by the "strokeColor" extra.
     */
    private int strokeColor = Color.WHITE;  // 默认颜色

    /**
     * When null, applyColorToOriginalBitmap reads currentStrokeWidth instead of a live slider
     * value.
     */
    private SeekBar sb_stroke_width;
    private TextView tv_stroke_value;
    /**
     * Bound to the main looper so its runnables touch views on the UI thread; onStartTrackingTouch
     * and onDestroy both remove pending debounceRunnable callbacks.
     */
    private Handler debounceHandler = new Handler(Looper.getMainLooper());
    /**
     * Field initializer version, replaced when initStrokePopupWindow runs in onCreate.
     */
    private Runnable debounceRunnable = new Runnable() {
        @Override
        public void run() {
            if (strokeHelper != null && sb_stroke_width != null) {
                int progress = sb_stroke_width.getProgress();
                // Progress 0 is skipped, so the outline is never re-rendered at zero width from
                // this path.
                if (progress != 0) {
                    strokeHelper.updateStrokeWidth(progress / 3, strokeColor, CropResultActivity.this);
                }
            }
        }
    };
    private static final int DEBOUNCE_DELAY = 50; // 防抖延迟时间（毫秒）

    private int selectedColor = Color.RED;

    // 颜色按钮容器
    private LinearLayout colorContainer;
    /**
     * Overwritten by selectColorButton, which createColorButtons always calls at the end.
     */
    private int selectedIndex = 1; // 选中的颜色索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity_crop_result);

        // 初始化视图
        imageViewResult = findViewById(R.id.image_view_result);
        ImageView ivCancel = findViewById(R.id.iv_cancel);
        ImageView iv_complete = findViewById(R.id.iv_complete);
        View llEditCrop = findViewById(R.id.ll_edit_crop);
        View llStroke = findViewById(R.id.ll_stroke);

        // 设置点击监听器
        llEditCrop.setOnClickListener(this);
        llStroke.setOnClickListener(this);

        ivCancel.setOnClickListener(this);
        iv_complete.setOnClickListener(this);


        // 获取传入的图片URI
        ktPath = getIntent().getParcelableExtra("kt_path");
        strokeColor = getIntent().getIntExtra("strokeColor", 0);
        currentStrokeWidth = getIntent().getIntExtra("currentStrokeWidth", 0);
        // Without a Uri the activity finishes at once; the return also skips the touch setup and
        // the popup creation.
        if (ktPath == null) {
            // 处理错误：没有图片路径
            finishWithError("图片Uri为空");
            return;
        }

        // 加载图片（使用Glide）
        loadImage(ktPath);

        // 设置图片缩放和平移
        imageViewResult.setScaleType(ImageView.ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(this, new ScaleListener());

        // 设置触摸监听器进行缩放和平移
        imageViewResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScaleDetector.onTouchEvent(event);

                // Masking strips the pointer index so secondary pointer actions match the
                // constants below.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Snapshotting at touch down lets each move rebuild the transform from the
                        // start position instead of adding offsets frame by frame.
                        savedMatrix.set(matrix);
                        startPoint.set(event.getX(), event.getY());
                        mode = DRAG;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A second finger starts zoom only if the fingers are more than 10 px
                        // apart, which keeps the later ratio newDist / oldDist away from tiny
                        // divisors.
                        oldDist = spacing(event);
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(midPoint, event);
                            mode = ZOOM;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // A drag applies the total offset since touch down: starting at (100,200)
                        // and now at (130,180), it translates the saved matrix by (30,-20).
                        if (mode == DRAG) {
                            matrix.set(savedMatrix);
                            float dx = event.getX() - startPoint.x;
                            float dy = event.getY() - startPoint.y;
                            matrix.postTranslate(dx, dy);
                        } else if (mode == ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // 检查当前缩放比例是否超过阈值
                        float[] initialValues = new float[9];
                        initialMatrix.getValues(initialValues);
                        // Compares the live x scale against the initial one times 1.1.
                        isScaledUp = getScale() > initialValues[Matrix.MSCALE_X] * SCALE_THRESHOLD;

                        // 如果当前缩放比例小于阈值且处于拖动模式，恢复到初始状态
                        if (mode == DRAG && !isScaledUp) {
                            matrix.set(initialMatrix);
                            imageViewResult.setImageMatrix(matrix);
                        }
                        mode = NONE;
                        break;
                }

                // Returning true consumes the stream, so the view keeps receiving move and up
                // events after the first down.
                imageViewResult.setImageMatrix(matrix);
                return true;
            }
        });

        // 初始化PopupWindow
        initStrokePopupWindow();
    }

    /**
     * Builds the stroke settings popup once during onCreate; the ll_stroke click shows it later.
     */
    private void initStrokePopupWindow() {
        // 1. 加载PopupWindow布局
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_stroke_settings, null);

        // 2. 创建PopupWindow（宽度铺满，高度自适应）
        strokePopupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                ViewGroup.LayoutParams.WRAP_CONTENT  // 高度
        );

        // 3. 设置动画
        strokePopupWindow.setAnimationStyle(R.style.PopupAnimation);

        // 4. 设置背景
        strokePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 透明背景（避免遮挡主页面）

        // 5. 设置外部点击可关闭
        strokePopupWindow.setOutsideTouchable(true);

        // 6. 设置焦点（确保可以获取触摸事件）
        strokePopupWindow.setFocusable(true);

        // 7.初始化控件
        ImageView btnDone = popupView.findViewById(R.id.btn_done);
        SeekBar sbStrokeWidth = popupView.findViewById(R.id.sb_stroke_width);
        TextView tvStrokeValue = popupView.findViewById(R.id.tv_stroke_value);

        // 初始化 debounceRunnable
        debounceRunnable = new Runnable() {
            @Override
            public void run() {
                if (strokeHelper != null) {
                    // 将 SeekBar 进度转换为实际描边宽度
                    debounceRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (strokeHelper != null) {
                                int actualWidth = sbStrokeWidth.getProgress() / 3;
                                strokeHelper.updateStrokeWidth(actualWidth, strokeColor, CropResultActivity.this);
                            }
                        }
                    };
                }
            }
        };


        // 8. 设置SeekBar初始值
        sbStrokeWidth.setProgress(currentStrokeWidth);
        tvStrokeValue.setText(String.valueOf(currentStrokeWidth));


        // 9. SeekBar滑动监听（实时更新描边宽度）
        sbStrokeWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int lastProgress = -1;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the raw value and the label change while dragging; the helper is called
                // once the finger lifts.
                currentStrokeWidth = progress;
                tvStrokeValue.setText(String.valueOf(progress));
                // 更新文本框位置
                updateTextViewPosition(seekBar, tvStrokeValue, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 开始滑动时移除防抖任务，避免滑动过程中频繁处理
                debounceHandler.removeCallbacks(debounceRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 滑动结束后立即更新描边宽度，保证最终结果的准确性
                if (strokeHelper != null) {
                    // The final value is applied once: progress 40 gives an outline width of 13.
                    int actualWidth = currentStrokeWidth / 3;
                    strokeHelper.updateStrokeWidth(actualWidth, strokeColor, CropResultActivity.this);
                }
            }
        });

        // 颜色容器
        colorContainer = popupView.findViewById(R.id.color_container);

        // 创建颜色按钮
        createColorButtons();


        // 设置SeekBar初始位置
        sbStrokeWidth.post(new Runnable() {
            @Override
            public void run() {
                // 重新测量SeekBar和文本框
                sbStrokeWidth.measure(
                        View.MeasureSpec.makeMeasureSpec(sbStrokeWidth.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(sbStrokeWidth.getHeight(), View.MeasureSpec.EXACTLY)
                );
                tvStrokeValue.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );

                // 设置默认进度
                int defaultProgress = currentStrokeWidth == 20 ? 20 : currentStrokeWidth;
                sbStrokeWidth.setProgress(defaultProgress);
                tvStrokeValue.setText(String.valueOf(defaultProgress));

                // 更新文本框位置
                updateTextViewPosition(sbStrokeWidth, tvStrokeValue, defaultProgress);
            }
        });


        // 10. 完成按钮点击事件（关闭弹窗）
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strokePopupWindow.dismiss();
            }
        });

    }

    // 更新文本框位置的方法
    private void updateTextViewPosition(SeekBar seekBar, TextView textView, int progress) {
        // 确保SeekBar已经完成布局
        if (seekBar.getWidth() <= 0 || textView.getWidth() <= 0) {
            // 如果视图尺寸不正确，稍后再试
            seekBar.post(() -> updateTextViewPosition(seekBar, textView, progress));
            return;
        }

        // 计算滑块位置
        float max = seekBar.getMax();
        float percent = progress / max;
        // Usable track width. With a 400 px SeekBar and 16 px padding on each side, the track is
        // 368 px.
        int seekBarWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();

        // 计算滑块中心位置
        int thumbPos = (int) (percent * seekBarWidth + seekBar.getLeft() - textView.getWidth() / 2.0f);

        // 确保文本框不会超出屏幕
        thumbPos = Math.max(0, Math.min(thumbPos, seekBar.getRootView().getWidth() - textView.getWidth()));

        // 设置文本框位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.leftMargin = thumbPos;
        textView.setLayoutParams(params);

        // 请求重新布局
        textView.requestLayout();
    }



    // 缩放和平移相关变量
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger distance at the start of a pinch; the ratio in ACTION_MOVE divides by it.
     */
    private float oldDist = 1f;
    /**
     * Running product of detector factors, clamped to 0.1 to 5. The clamp applies to this field
     * only; the matrix receives the raw factor.
     */
    private float scale = 1f;
    /**
     * Reused buffer for getScale, so no array is allocated per touch event.
     */
    private float[] matrixValues = new float[9];
    private ScaleGestureDetector mScaleDetector;

    // 触摸模式
    private int mode = NONE;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    /**
     * Decodes the Uri with Glide and shows it. The listener also initializes the stroke helper and
     * the first outline.
     */
    private void loadImage(Uri uri) {
        try {
            Glide.with(this)
                    .asBitmap()
                    .load(uri)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Loading failure ends the activity with RESULT_CANCELED and an
                            // "error_message" extra.
                            finishWithError("图片加载失败：" + e.getMessage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // 初始化bitmap和描边工具
                            originalBitmap = resource;
                            // The helper is bound to this bitmap; every later width or color
                            // change re-renders from it.
                            strokeHelper = new StrokeImageHelper(originalBitmap);
                            // 在图片加载完成后，确保图片正确显示
                            imageViewResult.post(() -> {
                                // 保存原始URI用于重置
                                lastKtUriWithOutStroke = uri;

                                // 设置图片居中显示
                                setImageCentered(resource);

                                // 保存初始变换矩阵
                                initialMatrix.set(imageViewResult.getImageMatrix());

                                // 初始描边
                                int actualWidth = currentStrokeWidth / 3;
                                strokeHelper.imageWithInitialStroke(actualWidth, strokeColor, CropResultActivity.this);
                            });
                            return false; // 必须返回 false，否则图片不会显示
                        }
                    })
                    .placeholder(null)
                    .error((RequestBuilder<Bitmap>) null)
                    .into(imageViewResult);

            // 保存当前矩阵作为初始矩阵
            imageViewResult.post(new Runnable() {
                @Override
                public void run() {
                    initialMatrix.set(imageViewResult.getImageMatrix());
                }
            });
        } catch (Exception e) {
            finishWithError("图片加载失败：" + e.getMessage());
        }
    }

    /**
     * 使用 Matrix 设置图片居中显示
     */
    private void setImageCentered(Bitmap bitmap) {
        if (bitmap == null || imageViewResult == null) return;

        int viewWidth = imageViewResult.getWidth();
        int viewHeight = imageViewResult.getHeight();

        if (viewWidth <= 0 || viewHeight <= 0) return;

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // 计算缩放比例以适应视图
        float scaleX = (float) viewWidth / bitmapWidth;
        float scaleY = (float) viewHeight / bitmapHeight;
        float scale = Math.min(scaleX, scaleY);

        // 重置矩阵
        matrix.reset();

        // 先缩放
        matrix.postScale(scale, scale);

        // 再平移到中心
        float dx = (viewWidth - bitmapWidth * scale) / 2f;
        float dy = (viewHeight - bitmapHeight * scale) / 2f;
        // Translating after scaling keeps dx and dy in view pixels.
        matrix.postTranslate(dx, dy);

        // 应用矩阵
        imageViewResult.setImageMatrix(matrix);
    }

    /**
     * Runs on every touch event alongside the manual switch in onCreate, applying each incremental
     * factor at the gesture focus.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            scale = Math.max(0.1f, Math.min(scale, 5.0f));

            matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                    detector.getFocusX(), detector.getFocusY());
            imageViewResult.setImageMatrix(matrix);
            return true;
        }
    }

    /**
     * 计算两点间距离
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两点中点
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 获取当前缩放比例
     */
    private float getScale() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_cancel) {
            // Cancel hands back the current ktPath, which is the edited Uri if an edit came back.
            finishWithResult(RESULT_CANCELED);
        } else if (id == R.id.iv_complete) {
            // 将描边后的图片返回给UCropActivity
            returnLastKtBitmapToUCropActivity();
        } else if (id == R.id.ll_edit_crop) {
            // 启动编辑裁剪功能：跳转到EditKtActivity
            Intent intent = new Intent(this, EditKtActivity.class);
            intent.putExtra("kt_path", ktPath);
            // Request code 101 must match the check in onActivityResult.
            startActivityForResult(intent, 101); // 使用requestCode来接收结果
        } else if (id == R.id.ll_stroke) {
            // 显示PopupWindow
            if (strokePopupWindow != null && !strokePopupWindow.isShowing()) {
                // 显示在屏幕底部
                View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
                strokePopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Saves the latest outlined bitmap and returns it to the caller. It finishes as cancelled,
     * with no extras, when no outline was rendered yet or the save returns null.
     */
    private void returnLastKtBitmapToUCropActivity() {
        // 1. 检查 currentStrokeBitmap 是否有效
        if (currentStrokeBitmap == null || currentStrokeBitmap.isRecycled()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // 2. 从bitmap得到uri
        Uri lastKtUri = ImageUtil.saveBitmapToTempFile(this, currentStrokeBitmap, "cropped_kt_image");

        // 如果 lastKtUri 为空
        if (lastKtUri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // 3. 尝试返回有效的结果
        Intent resultIntent = new Intent();

        // 3.1 返回描边后的图片路径
        resultIntent.putExtra("kt_result_path", lastKtUri);
        // 3.2 返回原始裁剪后的图片路径（未应用描边）
        resultIntent.putExtra("lastKtUriWithOutStroke", lastKtUriWithOutStroke);
        // 3.3 用户选择的描边颜色
        resultIntent.putExtra("strokeColor", strokeColor);
        // 3.4 描边宽度
        resultIntent.putExtra("currentStrokeWidth", currentStrokeWidth);

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    // 用于创建颜色按钮的背景
    private GradientDrawable createButtonBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL); // 圆形
        drawable.setColor(color);
        // 如果是白色，添加灰色边框
        if (color == Color.WHITE) {
            drawable.setStroke(1, 0xFFCCCCCC);
        }
        return drawable;
    }

    // 获取按钮对应的颜色
    private Integer getButtonColor(Button button) {
        // The picker button has no tag, so this returns null for it, and selectColorButton leaves
        // its wheel background alone.
        Object tag = button.getTag();
        return (tag instanceof Integer) ? (Integer) tag : null;
    }

    // 创建颜色按钮的方法
    private void createColorButtons() {
        // 确保colorContainer不为空
        if (colorContainer == null) {
            Log.e("ColorPicker", "colorContainer is null, cannot create buttons");
            return;
        }

        // 清空已有按钮
        colorContainer.removeAllViews();

        // 创建第一个特殊按钮（用于打开颜色选择器）
        createSpecialColorButton();
        // 创建其他颜色按钮
        int[] colors = {
                Color.WHITE, Color.GRAY, Color.DKGRAY, Color.BLACK,
                Color.rgb(255, 165, 0), // 橙色
                Color.CYAN, Color.MAGENTA, Color.rgb(128, 0, 128), Color.LTGRAY,
                Color.GREEN, Color.BLUE, Color.YELLOW, Color.RED,
                Color.rgb(165, 42, 42)  // 棕色，RGB格式
        };

        // At density 3.0 this gives 90 px buttons and 45 px margins.
        int buttonSize = dpToPx(30); // 设置按钮大小
        int buttonMargin = dpToPx(15); // 设置按钮边距

        // One params object is shared by every preset button.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                buttonSize, buttonSize);
        params.setMargins(buttonMargin, 0, 0, 5); // 设置按钮之间的间距

        for (int i = 0; i < colors.length; i++) {
            final int color = colors[i];
            final Button button = new Button(this);
            button.setLayoutParams(params);

            button.setBackgroundColor(color); // 设置背景色
            button.setPadding(0, 0, 0, 0);
            // The tag is the only link between a button and its color; selectColorButton and the
            // click handler read it back.
            button.setTag(color); // 将颜色值存储在按钮的tag中

            // These backgrounds are overwritten when selectColorButton runs at the end of this
            // method.
            if (color == Color.WHITE) {
                button.setBackgroundResource(R.drawable.white_color_button_background);
            } else {
                button.setBackgroundResource(R.drawable.color_button_background);
            }

            // 为按钮设置点击事件
            button.setOnClickListener(v -> {
                // 获取点击按钮的索引
                int index = colorContainer.indexOfChild(v);

                if (index != -1) {
                    selectColorButton(index);

                    if (index == 0) {
                        // 点击第一个按钮（特殊按钮），打开颜色选择器
                        showColorPicker();
                    }else{
                        // 点击其他颜色按钮，通知回调并应用颜色到图片
                        if (colorSelectedListener != null) {
                            colorSelectedListener.onColorSelected((Integer) v.getTag());
                        }
                        // Re-renders the outline in this color and records it as strokeColor.
                        applyColorToOriginalBitmap((Integer) v.getTag());
                    }


                }
            });

            colorContainer.addView(button);
        }

        // 设置初始选中状态（选中与当前描边颜色匹配的按钮，否则选中特殊按钮）
        int colorIndex = findColorIndex(colors, strokeColor);
        if (colorIndex != -1) {
            selectColorButton(colorIndex + 1);
        }else{
            selectColorButton(0);
        }
    }

    /**
     * Linear search returning the first exact ARGB match, or -1.
     */
    private int findColorIndex(int[] colors, int strokeColor) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == strokeColor) {
                return i;
            }
        }
        return -1;
    }


    // 创建打开颜色选择器的特殊按钮
    private void createSpecialColorButton() {
        Button specialButton = new Button(this);
        int buttonSize = dpToPx(30); // 设置按钮大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                buttonSize, buttonSize);
        params.setMargins(0, 0, 0, 0); // 首个按钮无边距

        specialButton.setLayoutParams(params);
        specialButton.setPadding(0, 0, 0, 0);
        specialButton.setBackgroundResource(R.drawable.color_wheel_normal);

        specialButton.setOnClickListener(v -> {
            selectColorButton(0);
            showColorPicker();
        });

        colorContainer.addView(specialButton);
    }

    // 选择颜色按钮的方法
    private void selectColorButton(int index) {
        selectedIndex = index;

        // 更新所有按钮的显示状态
        for (int i = 0; i < colorContainer.getChildCount(); i++) {
            View child = colorContainer.getChildAt(i);
            if (child instanceof Button) {
                Button button = (Button) child;
                Integer color = getButtonColor(button);

                if (color != null) {
                    // 创建圆形背景
                    GradientDrawable circleBackground = new GradientDrawable();
                    circleBackground.setShape(GradientDrawable.OVAL);
                    circleBackground.setColor(color);

                    // 对于白色，添加一个浅灰色边框
                    if (color == Color.WHITE) {
                        circleBackground.setStroke(dpToPx(1), 0xFFCCCCCC);
                    }

                    // Index 0 is the picker button and never gets a ring.
                    if (i == selectedIndex && i != 0) { // 0是特殊按钮，不添加选择指示器
                        // 创建选择指示器
                        Drawable selectionIndicator = createSelectionIndicator(i);
                        // 创建带有选择指示器的前景
                        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                                circleBackground, selectionIndicator
                        });
                        // 调整内部背景的位置，使指示器圈显示在外圈白色里面
                        layerDrawable.setLayerInset(1, dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
                        button.setBackground(layerDrawable);
                    } else {
                        // 非选中状态只显示圆形背景
                        button.setBackground(circleBackground);
                    }
                }
            }
        }
    }



    // 创建选择指示器
    private Drawable createSelectionIndicator(int index) {
        GradientDrawable indicator = new GradientDrawable();
        indicator.setShape(GradientDrawable.OVAL);
        // 内部背景设置为透明色，这样内圈会显示底层的原始颜色
        indicator.setColor(Color.TRANSPARENT);

        // 对于白色按钮，使用灰色指示环；对于其他颜色，使用白色指示环
        if (index == 1) { // 白色按钮有灰色背景
            indicator.setStroke(dpToPx(1), 0xFFCCCCCC);
        } else {
            indicator.setStroke(dpToPx(1), Color.WHITE);
        }

        return indicator;
    }

    /**
     * Builds the dialog once and reuses it, resetting the picker view state before each show.
     */
    private void showColorPicker() {
        // 如果对话框和视图还没创建，先创建
        if (colorPickerDialog == null) {
            createColorPickerDialog();
        }

        // 重置视图状态，但不重新创建视图
        if (colorPickerView != null) {
            colorPickerView.resetViewState();
        }

        // 显示对话框
        colorPickerDialog.show();
    }

    /**
     * setCurrentColor runs only when the dialog is first built; later openings rely on
     * resetViewState.
     */
    private void createColorPickerDialog() {
        colorPickerDialog = new Dialog(this);
        colorPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        colorPickerDialog.setContentView(R.layout.dialog_color_picker);

        // 获取视图引用
        colorPickerView = colorPickerDialog.findViewById(R.id.color_picker_view);
        Button btnCancel = colorPickerDialog.findViewById(R.id.btn_cancel_color);
        Button btnConfirm = colorPickerDialog.findViewById(R.id.btn_confirm_color);

        // 设置初始颜色
        colorPickerView.setCurrentColor(strokeColor);

        // 设置按钮监听器
        btnCancel.setOnClickListener(v -> {
            colorPickerDialog.dismiss();
        });

        // Confirming applies the picked color and stores it, but leaves the button row selection
        // as it was.
        btnConfirm.setOnClickListener(v -> {
            int selectedColor = colorPickerView.getSelectedColor();
            applyColorToOriginalBitmap(selectedColor);
            strokeColor = selectedColor;
            colorPickerDialog.dismiss();
        });

        // 设置窗口属性
        Window window = colorPickerDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.PopupAnimation);
        }
    }

    // 将颜色应用到原始位图
    private void applyColorToOriginalBitmap(int color) {
        // 确保有原始位图和描边工具
        if (originalBitmap == null || originalBitmap.isRecycled() || strokeHelper == null) {
            return;
        }

        // 调用StrokeImageHelper的updateStrokeWidth方法应用新颜色
        int currentWidth = sb_stroke_width != null ? sb_stroke_width.getProgress() : currentStrokeWidth;
        strokeHelper.updateStrokeWidth(currentWidth / 3, color, this);

        // 更新当前颜色
        strokeColor = color;

    }

    // 根据颜色更新颜色按钮的选择状态
    private void updateColorButtonSelection(int color) {
        // 查找与给定颜色相匹配的按钮并选中它
        for (int i = 0; i < colorContainer.getChildCount(); i++) {
            View child = colorContainer.getChildAt(i);
            if (child instanceof Button) {
                Button button = (Button) child;
                Integer buttonColor = (Integer) button.getTag();

                if (buttonColor != null && buttonColor == color) {
                    selectColorButton(i);
                    return;
                }
            }
        }

        // 如果没找到匹配的颜色，选择第一个特殊按钮
        selectColorButton(0);
    }

    // 辅助方法：dp转px
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    // 设置颜色选择监听器
    public void setColorSelectedListener(OnColorSelectedListener listener) {
        this.colorSelectedListener = listener;
    }


    private void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("kt_path", ktPath);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Finishes with RESULT_CANCELED and an "error_message" extra, so the caller can tell an error
     * from a plain cancel.
     */
    private void finishWithError(String message) {
        Intent intent = new Intent();
        intent.putExtra("error_message", message);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onStrokeReady(Bitmap strokeBitmap) {
        // 1.存储描边后的位图结果
        if (strokeBitmap != null) {
            currentStrokeBitmap = strokeBitmap;
            runOnUiThread(() -> {
                imageViewResult.setImageBitmap(strokeBitmap);
                // 保持用户当前的平移和缩放
                imageViewResult.setImageMatrix(matrix);
            });
        }
    }

    /**
     * 接收EditKtActivity的编辑结果，更新图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only a successful result from the edit screen with an "edited_kt_path" extra replaces
        // the image.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            // 获取编辑后的图片Uri
            Uri editedKtPath = data.getParcelableExtra("edited_kt_path");
            
            if (editedKtPath != null) {
                // 更新ktPath为编辑后的图片
                ktPath = editedKtPath;
                
                // 重新加载图片
                loadEditedImage(editedKtPath);
            }
        }
    }

    /**
     * 加载编辑后的图片
     */
    private void loadEditedImage(Uri editedKtPath) {
        try {
            // 加载编辑后的图片
            Glide.with(this)
                    .asBitmap()
                    .load(editedKtPath)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, 
                                                   Target<Bitmap> target, boolean isFirstResource) {
                            Log.e("CropResultActivity", "编辑后的图片加载失败", e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, 
                                                      Target<Bitmap> target, DataSource dataSource, 
                                                      boolean isFirstResource) {
                            // 更新最后的Uri（无描边版本）
                            lastKtUriWithOutStroke = editedKtPath;
                            
                            // 如果有描边工具，基于编辑后的图片重新加载
                            if (strokeHelper != null) {
                                strokeHelper = new StrokeImageHelper(resource);
                                strokeHelper.imageWithInitialStroke(currentStrokeWidth/3, strokeColor, CropResultActivity.this);
                            }
                            
                            return false;
                        }
                    })
                    .placeholder(null)
                    .error((RequestBuilder<Bitmap>) null)
                    .into(imageViewResult);
            
            // 更新初始矩阵
            imageViewResult.post(() -> {
                initialMatrix.set(imageViewResult.getImageMatrix());
            });
            
        } catch (Exception e) {
            Log.e("CropResultActivity", "加载编辑后图片异常", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 清理 debounceRunnable
        debounceHandler.removeCallbacks(debounceRunnable);

        // 清理 PopupWindow
        if (strokePopupWindow != null && strokePopupWindow.isShowing()) {
            strokePopupWindow.dismiss();
        }
        strokePopupWindow = null;

        // 清理 Dialog
        if (colorPickerDialog != null && colorPickerDialog.isShowing()) {
            colorPickerDialog.dismiss();
        }
        colorPickerDialog = null;

        // 清理手势检测器
        mScaleDetector = null;

        // 清理矩阵引用
        matrix = null;
        savedMatrix = null;
    }
}
