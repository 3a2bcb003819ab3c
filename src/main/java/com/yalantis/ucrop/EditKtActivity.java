/*
 * Lets the user touch up a cut-out image, loaded from the "kt_path" Uri, and returns the result as
 * a saved file Uri. Once Glide has loaded the image, the frame is sized to fit between the canvas
 * top and the stroke bar. The cut-out and the original image from YLDDTools are scaled down to
 * that frame, and setMb then overlays a DrawingView for healing and an EraserView for erasing.
 * Edits flow back through view callbacks into three parallel stacks. The size of tempOperImgArray
 * serves as the undo/redo cursor into the mask stack and the cut-out stack. Dragging and pinching
 * transform midKtView through one shared Matrix.
 */
package com.yalantis.ucrop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.yalantis.ucrop.util.ImageUtil;
import com.yalantis.ucrop.util.YLDDTools;
import com.yalantis.ucrop.view.BottomView;
import com.yalantis.ucrop.view.CustomCanvasView;
import com.yalantis.ucrop.view.DrawingView;
import com.yalantis.ucrop.view.EraserView;

import java.util.Stack;

/**
 * Implements OnClickListener so initViews can register the activity itself on every toolbar
 * button; onClick then dispatches by view id.
 */
public class EditKtActivity extends AppCompatActivity implements View.OnClickListener {
    //缩放比例
    private float sdfScale = 1;
    /**
     * Sent by checkPermission and matched again in onRequestPermissionsResult to recognise the
     * storage permission answer.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
// 将初始矩阵定义为成员变量

    private Matrix initialMatrix = new Matrix();
   /**
    * Created in setMb and null until the Glide load has finished, which is why the switch methods
    * and the seek bar listener test it first.
    */
   private DrawingView maskView;
   /**
    * Created alongside maskView in setMb; shares its layout params, so the eraser covers exactly
    * the same pixels as the mask.
    */
   private EraserView eraserView;
    /**
     * Container whose layout params are recomputed from the image aspect ratio; it hosts midKtView
     * plus the mask and eraser overlays.
     */
    private FrameLayout midKtViewFrame;
    /**
     * Shows either the original or the cut-out bitmap; it uses the MATRIX scale type so the touch
     * listener can pan and zoom it.
     */
    private ImageView midKtView;
    /**
     * Magnifier-style preview filled by the onPreviewImage callbacks of both overlay views and
     * hidden when they pass null.
     */
    private ImageView preViewImageView;
    /**
     * Its height is set in initScreenSizes, and its top edge is the upper bound used when
     * measuring the available height for the image frame.
     */
    private CustomCanvasView canvasView;

    private ImageView cancelBtn;
    /**
     * Bottom tab bar; setupCallbacks reacts to its tab titles, and the code also sets its selected
     * index directly.
     */
    private BottomView bView;
    private ImageView closeBtn;
    private ImageView completeBtn;

    /**
     * Toggle between healing (selected) and erase (not selected); onClick flips it and switches
     * the overlay to match.
     */
    private ImageView rBtn;
    /**
     * Undo button; enabled and given its icon in updateOperButtons according to the stack sizes.
     */
    private ImageView preBtn;
    /**
     * Redo button; enabled only while the mask stack holds entries beyond the cursor.
     */
    private ImageView nextBtn;

    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Fed every touch event on midKtView before the manual drag/zoom handling, and it scales the
     * same shared matrix through ScaleListener.
     */
    private ScaleGestureDetector mScaleDetector;
    private Matrix imageMatrix = new Matrix();
    /**
     * One of NONE, DRAG or ZOOM; it decides what ACTION_MOVE does and whether ACTION_UP snaps the
     * image back.
     */
    private  int mode;
    private float currentScale = 1f;
    private GestureDetector gestureDetector;
    /**
     * A horizontal matrix scale above 1.1 counts as zoomed in, so a release after a drag below
     * that value restores initialMatrix.
     */
    private static final float SCALE_THRESHOLD = 1.1f;
    /**
     * Recomputed on each finger lift from getScale().
     */
    private boolean isScaledUp = false;

    private Path currentPath;
    private float lastX;
    private float lastY;
    private SeekBar slider;



    //实时改变宽度取值
    private float paintWidth = 20;



// 定义原始尺寸
    private int mOriginalWidth;
    /**
     * mOriginalWidth and this field hold the loaded bitmap's full pixel size before any resizing;
     * the result is scaled back to them on completion.
     */
    private int mOriginalHeight;
// 原始的图像
    private Bitmap originalImage;
//    抠图后的原始图片
    private Bitmap originalKtImage;
 //   原始的抠图备份
   private Bitmap originalCopyKtImage;
    //初始的修补蒙版图片
   private Bitmap initaXbMaskImage;
//    编辑后的最终图片
    private Bitmap finalKtImage;
//    多次重置后重新调整图片大小
private Bitmap reSizeOriginalImage;
    /**
     * Together with reSizeOriginalImage, caches the frame-sized copies built by showMb so repeated
     * calls reuse them.
     */
    private Bitmap reSizeOriginalKtImage;


// 缩放比例
    private float scaleRatio = 1.0f;

    /**
     * Stroke-width bar, shown only while a healing or erase mode is active; it is hidden again on
     * cancel and on reset.
     */
    private RelativeLayout strokeLayout;
    private SeekBar sbStrokeWidth;
    private TextView tvStrokeValue;

    /**
     * NONE, DRAG and ZOOM are the values of mode used by the touch listener's state machine.
     */
    private static final int NONE = 0; // 无操作
    private static final int DRAG = 1; // 拖动操作
    private static final int ZOOM = 2; // 缩放操作




    /*采用双栈方案，即使用单独的栈来存储编辑操作的状态。撤销 (undo) 和重做 (redo)
     操作可以通过操作这个编辑操作状态栈来实现。
     这种方案适用于需要对历史操作进行细粒度控制和管理的情况。*/

//    临时的操作栈
    private Stack<String> tempOperImgArray = new Stack<>();

//    原始的涂抹修补操作栈
    private Stack<Bitmap> originXbOperImgArray = new Stack<>();

//    原始的抠除操作栈
    private Stack<Bitmap> originCcOperImgArray = new Stack<>();

    private float minScale = 0.5f; // 最小缩放比例，例如，0.5表示最小缩小到原始大小的50%
    private float maxScale = 5.0f; // 最大缩放比例，例如，5.0表示最大放大到原始大小的5倍
    private PointF focusPoint = new PointF();
    /**
     * Snapshot of matrix taken at finger down; every move rebuilds from it, so offsets and scale
     * factors are relative to the gesture start and do not compound.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * Screen position of the first finger at ACTION_DOWN, the origin of the drag delta.
     */
    private PointF startPoint = new PointF();
    /**
     * Live transform applied to midKtView; both the touch listener and ScaleListener write to it.
     */
    private Matrix matrix = new Matrix();
    /**
     * Midpoint of the two fingers at ACTION_POINTER_DOWN, used as the pivot for distance-based
     * zoom.
     */
    private PointF midPoint = new PointF();
    /**
     * Finger spacing when the second pointer goes down; the denominator of the zoom factor.
     */
    private float oldDist = 1f;
    /**
     * Accumulated pinch factor kept by ScaleListener, clamped to the range 0.1 to 5.
     */
    private float scale = 1f;
    /**
     * Reusable buffer for Matrix.getValues, so getScale does not allocate on every finger lift.
     */
    private float[] matrixValues = new float[9]; // 9 elements for 3x3 matrix

//------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews runs, because initViews calls findViewById for
        // every control.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_kt);

        // Runs before loadImage, because the Glide callback uses canvasView, midKtViewFrame and
        // the buttons found here.
        initViews();
        getIntent();
        // The cut-out to edit arrives as a parcelable Uri under "kt_path".
        Uri path = getIntent().getParcelableExtra("kt_path");
        // The uncut source comes from a static holder; it must be non-null by the time the Glide
        // callback resizes it, since resizeImageWithoutLoss throws IllegalArgumentException on
        // null.
        originalImage = YLDDTools.originalBitmap;
        // Asynchronous; all sizing and overlay setup happens later in the Glide success listener.
        loadImage(path);

        //屏幕尺寸
        initScreenSizes();

        // Without the MATRIX scale type, ImageView ignores setImageMatrix and the pan and zoom
        // below would have no visible effect.
        midKtView.setScaleType(ImageView.ScaleType.MATRIX);
//        初始化缩放手势监听
        mScaleDetector = new ScaleGestureDetector(this, new ScaleListener());

//设置缩放与平移：

        midKtView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector sees the event first. In ZOOM moves the matrix is then reset from
                // savedMatrix, so the distance-ratio scale replaces the detector's scale from the
                // same event.
                mScaleDetector.onTouchEvent(event);
                // Masking strips the pointer index bits, so second-finger events match
                // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Starting a single-finger drag freezes the current transform as the base
                        // for this gesture.
                        savedMatrix.set(matrix);
                        startPoint.set(event.getX(), event.getY());
                        mode = DRAG;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Spacings of 10px or less are ignored, so a tiny initial distance cannot
                        // produce huge zoom ratios.
                        oldDist = spacing(event);
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(midPoint, event);
                            mode = ZOOM;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The drag offset is the total displacement since ACTION_DOWN applied to
                        // the snapshot; for example, a start at (100,200) and a current position
                        // of (130,180) give postTranslate(30,-20).
                        if (mode == DRAG ) {
                            matrix.set(savedMatrix);
                            float dx = event.getX() - startPoint.x; // Calculate horizontal movement
                            float dy = event.getY() - startPoint.y; // Calculate vertical movement
                            matrix.postTranslate(dx, dy); // Apply translation
                            midKtView.setImageMatrix(matrix);
                        } else if (mode == ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                // A ratio of current to initial spacing, e.g. 200px growing to
                                // 300px gives 1.5, applied around the fixed midpoint from the
                                // second finger down.
                                float scaleFactor = newDist / oldDist;
                                matrix.postScale(scaleFactor, scaleFactor, midPoint.x, midPoint.y);
                            }
                        }

                        // Pushes the updated matrix to the view on every move, drag or zoom.
                        midKtView.setImageMatrix(matrix);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // getScale reads the matrix's x scale, so any lift of a finger
                        // re-evaluates whether the image is zoomed in.
                        isScaledUp  = getScale() > SCALE_THRESHOLD;

                        // 在拖动操作的 ACTION_UP 事件中，未放大时恢复初始矩阵
                        if (mode == DRAG && !isScaledUp) {
                            // A drag released while not zoomed past the threshold snaps the image
                            // back to the stored initial matrix.
                            matrix.set(initialMatrix);
                            midKtView.setImageMatrix(matrix);
                        }

                        // Resetting mode means a lingering finger's moves do nothing until a new
                        // DOWN or POINTER_DOWN arrives.
                        mode = NONE;

                        break;
                }

                // Reapplied for every action so the view always reflects matrix after the branch
                // logic.
                midKtView.setImageMatrix(matrix);

                // Returning true keeps this view receiving the rest of the gesture stream.
                return true;
            }
        });




    }



    /**
     * Loads the cut-out at full resolution. On success it waits for layout, sizes the frame to the
     * image's aspect ratio, shrinks both bitmaps to that frame, and posts setMb, which builds the
     * overlay views.
     */
    private void loadImage(Uri path) {
            try {
                // 使用 Glide 加载图片，并添加监听器
                Glide.with(this)
                        .asBitmap()
                        .load(path)
                        .override(Target.SIZE_ORIGINAL)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // 处理加载失败的情况
                                Toast.makeText(EditKtActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
                                // A failed load closes the screen; returning false still lets
                                // Glide finish its own error handling on the target.
                                finish();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // 图片加载成功
                                // 在这个监听器中获取图像的原始尺寸
                                mOriginalWidth = resource.getWidth();
                                // Recorded from the full-size resource (SIZE_ORIGINAL) so the
                                // finished edit can be scaled back to these exact dimensions.
                                mOriginalHeight = resource.getHeight();

                                int screenWidth = getResources().getDisplayMetrics().widthPixels;

                                RelativeLayout strokeRl = findViewById(R.id.tv_stroke_rl);
                                Toolbar toolbar =  findViewById(R.id.toolbar);

                                strokeRl.setVisibility(View.VISIBLE);
                                // Posting defers measurement until after layout, so getTop on
                                // canvasView and strokeRl return real positions.
                                strokeRl.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int canvasTop = canvasView.getTop();
                                        int strokeTop = strokeRl.getTop();
                                        // Vertical space for the image: from the top of the canvas
                                        // down to the top of the stroke bar.
                                        int availableHeight = strokeTop - canvasTop;
                                        strokeRl.setVisibility(View.INVISIBLE);
                                        int originalWidth = resource.getWidth();
                                        int originalHeight = resource.getHeight();
                                        float aspectRatio = (float) originalWidth / originalHeight;
                                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) midKtViewFrame.getLayoutParams();
                                        // 为了保证图片不被截断，同时保持其原始比例需要将宽度或高度同样压缩
                                        if (originalWidth > originalHeight) {                                            // 如果图片宽度大于高度
                                            // Landscape images fill the screen width; e.g.
                                            // 1200x800 on a 1080px-wide screen gives an aspect
                                            // ratio of 1.5 and a 1080x720 frame.
                                            layoutParams.width = screenWidth;
                                            layoutParams.height = (int) (screenWidth / aspectRatio);
                                        } else {
                                            // Portrait or square images fill the available height;
                                            // e.g. 800x1200 with 1500px available gives a
                                            // 1000x1500 frame.
                                            layoutParams.height = availableHeight;                                            // 如果图片高度大于宽度
                                            layoutParams.width = (int) (availableHeight * aspectRatio);
                                        }
                                        midKtViewFrame.setLayoutParams(layoutParams);
                                        // 按新的布局尺寸调整图像大小

                                         originalKtImage = resizeImageWithoutLoss(resource, layoutParams.width, layoutParams.height);
                                          // Both bitmaps are shrunk to the same frame box, so mask
                                          // strokes line up with both; bitmaps already within the
                                          // box are returned as the same object.
                                          originalImage =  resizeImageWithoutLoss(originalImage, layoutParams.width, layoutParams.height);

                                        int  kWidth = originalKtImage.getWidth();
                                        int kHeight = originalKtImage.getHeight();
                                        // The undo baseline and the current result start as the
                                        // same bitmap reference as the working cut-out.
                                        originalCopyKtImage = originalKtImage;
                                        finalKtImage = originalKtImage;

                                        //设置初始默认矩阵
                                        midKtViewFrame.post(new Runnable() {
                                            // Deferred once more so the frame has applied its new
                                            // layout params before the overlays are added.
                                            @Override
                                            public void run() {

//                                最好保存好初始矩阵
                                                initialMatrix.set(midKtViewFrame.getMatrix());
                                                // The overlays are sized to the resized cut-out's
                                                // pixel dimensions, which fit inside the frame and
                                                // are centred in it.
                                                setMb(kWidth,kHeight,layoutParams.leftMargin,layoutParams.topMargin,false);
                                            }
                                        });
                                        // This runs before the posted setMb, so a tab tapped in
                                        // between reaches switch methods that return early while
                                        // the overlays are still null.
                                        setupCallbacks();
                                    }
                                });



                                // Returning false lets Glide go on to set the bitmap into
                                // midKtView.
                                return false;
                            }
                        })
                        .placeholder(null) // 可选：在加载期间显示的占位符
                        .error((Object) null) // 可选：加载错误时显示的图像
                        .into(midKtView); // 指定 ImageView 来显示图像
            } catch (Exception e) {
                // Exceptions thrown synchronously while building the request are only logged; the
                // screen stays open.
                e.printStackTrace(); // 处理加载图片时的异常
            }
        }


    /**
     * Adds a fresh mask and eraser overlay, each kWidth x kHeight and centred in the frame. It
     * gives midKtView the same layout params, so all three overlap pixel for pixel. After layout
     * it wires the undo stacks and seeds the initial mask.
     */
    private void setMb(int kWidth, int kHeight,int leftMargin,int rightMargin,Boolean hasReset) {


        // 添加新的 DrawingView 和 EraserView 到 midKtViewFrame
        maskView = new DrawingView(this);
        maskView.setBackgroundColor(Color.TRANSPARENT); // 设置透明背景

        // New overlays start with the current stroke width from the seek bar.
        maskView.setPaintWidth(paintWidth);
//    半透明的蓝色
        maskView.setPaintColor(Color.argb(102, 77, 128, 255)); // 40% transparency

        // The mask draws over the original image, so healing strokes can take pixels from the
        // uncut source.
        maskView.setOriginalBitmap(originalImage);
        maskView.setMidKtViewFrame(midKtViewFrame);
        eraserView = new EraserView(this);

        eraserView.setBrushWidth(paintWidth);



        FrameLayout.LayoutParams maskViewLayoutParams = new FrameLayout.LayoutParams(
                kWidth,
                kHeight
        );
        maskViewLayoutParams.gravity = Gravity.CENTER;
        maskView.setLayoutParams(maskViewLayoutParams);
        // One LayoutParams instance is shared by the mask, the eraser and midKtView, keeping their
        // sizes identical.
        eraserView.setLayoutParams(maskViewLayoutParams);
        midKtView.setLayoutParams(maskViewLayoutParams);
        midKtViewFrame.addView(maskView);
        midKtViewFrame.addView(eraserView);
        // Both overlays stay hidden until the user picks healing or erase.
        maskView.setVisibility(View.INVISIBLE);
        eraserView.setVisibility(View.INVISIBLE);


        // Posted so the callbacks and the initial mask are set only after maskView has its
        // measured size.
        maskView.post(new Runnable() {
            @Override
            public void run() {
                // 在maskView布局完成后设置蒙版涂抹类的回调接口
                maskView.setDrawingCallback(new DrawingView.DrawingCallback() {
                    // A finished healing stroke is composited in the background and recorded as a
                    // cut-out step; the matching mask step comes separately through
                    // onLastMaskImage.
                    @Override
                    public void onPathCreated(Path path,Paint paint) {
                        // Compositing runs on a worker thread, and the push onto
                        // originCcOperImgArray is posted to the main thread. finalKtImage and
                        // originalKtImage are plain fields written from this thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 根据path在原图基础上生成抠图，合成到最终图片
                                // 然后记录这一次的新图片到栈中
                             Path newPath= new Path(path);


                                // Builds the piece of the original that lies under the stroke at
                                // the current brush width, scaled against midKtView's on-screen
                                // size.
                                Bitmap  kImg = ImageUtil.imageFromOriginalImage(originalImage, newPath,paintWidth,midKtView.getWidth(),midKtView.getHeight());
                                //  将新的抠图合成到最终图片
                                if ((finalKtImage != null)) {
                                    // Each stroke is layered on the result so far; only the first
                                    // stroke, with no result yet, becomes the result itself.
                                    finalKtImage  = ImageUtil.compositeImages(finalKtImage, kImg);
                                }
                                else{
                                    finalKtImage = kImg;
                                }
                                //存入循环前进后退操作栈
                                Bitmap pushedImage = finalKtImage;
                                // The local copy pins this stroke's bitmap for the lambda; the
                                // push runs on the main thread, where undo and redo read the
                                // stacks.
                                runOnUiThread(() -> originCcOperImgArray.push(pushedImage));
                                originalKtImage = finalKtImage;


                            }
                        }).start();

                    }

                    // Records a mask step from the eraser path. Any redo tail is dropped first;
                    // e.g. with 5 mask entries and a cursor of 3, indices 3 and 4 are cleared,
                    // then the push brings both sizes to 4.
                    @Override
                    public void onEraseImage(Bitmap bitmap) {
//                    涂抹分割，并且存在于正式的操作栈里
                        if(!originXbOperImgArray.isEmpty() && (originXbOperImgArray.size() >= tempOperImgArray.size())){
//                       先清除此次执行位置后后面记录的所有操作记录
                            originXbOperImgArray.subList(tempOperImgArray.size(), originXbOperImgArray.size()).clear();
                        }
//                        先记录原始备份
                        originXbOperImgArray.push(bitmap);
                        // The string stack carries no data; only its size matters, as the count of
                        // applied steps.
                        tempOperImgArray.push("");
                        updateOperButtons();
                    }

                    // Healing counterpart of onEraseImage; it trims the redo tail of both stacks
                    // to the cursor before recording the new mask state.
                    @Override
                    public void onLastMaskImage(Bitmap bitmap) {
//                        先清除操作栈内当前位置后面的记录后再加入
                        if(!originXbOperImgArray.isEmpty() && (originXbOperImgArray.size() >= tempOperImgArray.size()) && (originCcOperImgArray.size() >= tempOperImgArray.size())){
                            originXbOperImgArray.subList(tempOperImgArray.size(), originXbOperImgArray.size()).clear();
                            originCcOperImgArray.subList(tempOperImgArray.size(), originCcOperImgArray.size()).clear();
                        }
                        originXbOperImgArray.push(bitmap);
                        tempOperImgArray.push("");
                        updateOperButtons();
                    }

                    @Override
                    public void onInitMaskImage(Bitmap bitmap) {
                        // Kept as the mask shown when undo returns to the start or the user
                        // resets.
                        initaXbMaskImage = bitmap;
                    }

                    // Shows the preview bitmap while the view supplies one and hides it when given
                    // null.
                    @Override
                    public void onPreviewImage(Bitmap bitmap, PointF point) {
                        if (bitmap != null) {
                            preViewImageView.setImageBitmap(bitmap);
                            preViewImageView.setVisibility(View.VISIBLE);
                        } else {
                            preViewImageView.setVisibility(View.GONE);
                        }
                    }
                });


                // Tracing the non-transparent area of the cut-out is done off the main thread;
                // painting it onto the mask is posted back, and a null path leaves the mask empty.
                new Thread(() -> {
                    //首次加载图片时，根据抠图生成初始蒙版
                    Path path = ImageUtil.generateNonTransparentPathForImage(originalKtImage);
                    runOnUiThread(()->{
                        if (path != null) {
                            maskView.paintAreaWithPath(path);
                        }
                    });
                }).start();



            }
        });

        eraserView.post(new Runnable() {
            @Override
            public void run() {

                eraserView.setEraserListener(new EraserView.EraserListener() {


                    // Any bitmap the eraser reports becomes both the working cut-out and the
                    // result, and is displayed on the main thread.
                    @Override
                    public void onOriginalImageChanged(Bitmap modifiedBitmap) {
                        // 接收修改后的Bitmap对象，更新originalKtImage
                        originalKtImage = modifiedBitmap;
                        finalKtImage = modifiedBitmap;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 将修改后的Bitmap对象设置到midKtView上
                                midKtView.setImageBitmap(originalKtImage);
                            }
                        });

                    }

                    // Records the eraser's cut-out after a stroke. For example, with a cursor of 3
                    // and 4 cut-out entries, indices 2 and 3 are cleared and the push leaves 3
                    // entries, matching the cursor.
                    @Override
                    public void onFinalImage(Bitmap bitmap) {
//                    原始抠除操作类的在记录抠除操作后用户的的记录都需要清除
                        // onOriginalPath has already pushed this stroke's mask step (onEraseImage),
                        // so the records to clear start one below the cursor.
                        if(!originCcOperImgArray.isEmpty() && (originCcOperImgArray.size() >= tempOperImgArray.size()) ){
//                       先清除此次执行位置后后面记录的所有操作记录
                            originCcOperImgArray.subList(tempOperImgArray.size() - 1, originCcOperImgArray.size()).clear();
                        }
                        //存入此次新的原始抠除图
                        originCcOperImgArray.push(bitmap);
                    }

                    @Override
                    public void onPreviewImage(Bitmap bitmap, PointF point) {
                        if (bitmap != null) {
                            preViewImageView.setImageBitmap(bitmap);
                            preViewImageView.setVisibility(View.VISIBLE);
                        } else {
                            preViewImageView.setVisibility(View.GONE);
                        }
                    }

                    // Replays the eraser stroke onto the mask so the healing overlay agrees with
                    // what was erased.
                    @Override
                    public void onOriginalPath(Path path) {
                        maskView.erasePath(path,0);
                    }
                });
            }
        });
    }

    /**
     * Asks for both storage permissions under one request code; the answer is handled in
     * onRequestPermissionsResult.
     */
    private void checkPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, PERMISSION_REQUEST_CODE);
    }






    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Only the first permission's result is examined; if it was denied, the user is told and
        // the screen closes.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // Permission denied
            Toast.makeText(this,"需要存储权限才能使用此功能",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Looks up the controls, registers the activity as click handler, and sets up the stroke seek
     * bar, whose default is applied after layout.
     */
    private void initViews() {
        midKtViewFrame = findViewById(R.id.mid_kt_view_frame);
        midKtView = findViewById(R.id.mid_kt_view);
        preViewImageView = findViewById(R.id.pre_view_image_view);
        canvasView = findViewById(R.id.canvas_view);

        cancelBtn = findViewById(R.id.cancel_btn);
        closeBtn = findViewById(R.id.iv_cancel);

        completeBtn = findViewById(R.id.iv_complete);
        rBtn = findViewById(R.id.r_btn);
        preBtn = findViewById(R.id.pre_btn);
        nextBtn = findViewById(R.id.next_btn);
        bView = findViewById(R.id.bottom_container);
        cancelBtn.setOnClickListener(this);
        rBtn.setOnClickListener(this);
        preBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        // Both stacks start empty, so this leaves undo and redo disabled.
        updateOperButtons(); // nothing to undo or redo yet
        completeBtn.setOnClickListener(this);
        closeBtn .setOnClickListener(this);

        // The preview only appears while an overlay reports one.
        preViewImageView.setVisibility(View.GONE);

// 获取stroke_rl的引用
        strokeLayout = findViewById(R.id.tv_stroke_rl);
        sbStrokeWidth = findViewById(R.id.sb_stroke_width);
        tvStrokeValue = findViewById(R.id.tv_stroke_value);
// 获取cancelBtn的LayoutParams
        ConstraintLayout.LayoutParams cP = (ConstraintLayout.LayoutParams) cancelBtn.getLayoutParams();

        sbStrokeWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
//               直接赋值
                paintWidth = progress * 2;
                // The width is twice the slider value; e.g. progress 20 gives 40. Overlays that do
                // not exist yet pick up paintWidth when setMb creates them.
                if (maskView != null) {
                    maskView.setPaintWidth(paintWidth);
                }
                if (eraserView != null) {
                    eraserView.setBrushWidth(paintWidth);
                }
                tvStrokeValue.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbStrokeWidth.post(new Runnable() {
            @Override
            public void run() {
              // The default width is set directly alongside progress 20, so the field and the
              // label agree even if the listener does not fire for an unchanged value.
              paintWidth = 40;
                sbStrokeWidth.setProgress(20);
                tvStrokeValue.setText(String.valueOf(20));
            }
        });

        // Kept in layout but invisible until a mode is chosen.
        strokeLayout.setVisibility(View.INVISIBLE);







    }



    /**
     * Sizes the canvas to the screen height minus the status bar, the action bar and 113dp of
     * bottom controls.
     */
    private void initScreenSizes(){

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        int ahight = (getStatusBarHeight() + getActionBarHeight());
        // E.g. a 2400px screen, an 80px status bar, no action bar dimen and a density of 3:
        // 2400-80-0-339 = 1981px.
        int cHeight = screenHeight - ahight - dpToPx(113);

// 获取画布视图的布局参数
        ConstraintLayout.LayoutParams  fDparams = (ConstraintLayout.LayoutParams) canvasView.getLayoutParams();
// 设置画布高度为屏幕高度减去状态栏、标题栏高度和113dp
        fDparams.height = cHeight;
// 应用新的布局参数到canvasView
        canvasView.setLayoutParams(fDparams);

    }


    /**
     * Looks up the platform dimen by name and returns 0 when the identifier is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Same lookup for the action bar size; it also falls back to 0 when the name does not resolve.
     */
    private int getActionBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("action_bar_size", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Fits originalImage centred inside the given box and places midKtView directly with layout; a
     * later layout pass can override those bounds.
     */
    private void calculateImageSize(int availableWidth, int availableHeight) {
        // 计算适应宽度和高度的缩放比例
        float originalWidth = originalImage.getWidth();
        float originalHeight = originalImage.getHeight();

        // The smaller of the two ratios keeps the aspect ratio; e.g. 1000x500 into 800x800 gives
        // min(0.8, 1.6) = 0.8.
        float scaleWidth = (float) availableWidth / originalWidth;
        float scaleHeight = (float) availableHeight / originalHeight;

        // 选择较小的缩放比例，以确保图像适应整个布局而不拉伸
        float scaleFactor = Math.min(scaleWidth, scaleHeight);

        // 计算新的宽度和高度
        float newWidth = originalWidth * scaleFactor;
        // Continuing that example, the size is 800x400 and the offsets work out to (0, 200).
        float newHeight = originalHeight * scaleFactor;

        // 计算居中位置的偏移量
        float offsetX = (availableWidth - newWidth) / 2;
        float offsetY = (availableHeight - newHeight) / 2;

        // 使用layout方法设置midKtView的位置和尺寸
        midKtView.layout((int) offsetX, (int) offsetY, (int) (offsetX + newWidth), (int) (offsetY + newHeight));
    }



    /**
     * Routes bottom-bar taps by tab title: the healing tab ("修补") and the erase tab ("擦除") show
     * the stroke bar in the matching mode, and the redo tab ("重做") asks before resetting
     * everything.
     */
    private void setupCallbacks() {


// 设置底部按钮点击监听器
            bView.setTransmitBottomBtnCallback(new BottomView.TransmitBottomBtnCallback() {
                @Override
                public void onBottomBtnClicked(int position, String title) {
                    // Titles are compared as literal strings, so they must match BottomView's
                    // labels exactly.
                    if(title.equals("修补")){
                        rBtn.setBackground(getDrawable(R.drawable.y_x));
                        cancelBtn.setBackground(getDrawable(R.drawable.cancel_btn_ic));
                        switchToHealingMode();
                        showStrokeLayout(true);
                        updateCancelButtonPosition(true);
                    }else if (title.equals("擦除")){
                        cancelBtn.setBackground(getDrawable(R.drawable.cancel_btn_ic));
                        rBtn.setBackground(getDrawable(R.drawable.x_y));
                        switchToEraseMode();
                        showStrokeLayout(true);
                        updateCancelButtonPosition(true);

                    }else if (title.equals("重做")){
                        showRedoAlert();
                    }

                }
            });

    }
    /**
     * 计算两个触点之间的距离
     *
     * @param event 触摸事件
     * @return 两个触点之间的距离
     */
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so at least two fingers must be down; e.g. (0,0) and (30,40) are
        // 50px apart.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 获取两个触点的中点
     *
     * @param point 点对象
     * @param event 触摸事件
     */
    private void midPoint(PointF point, MotionEvent event) {
        // The average of the two pointer positions; e.g. (0,0) and (30,40) give (15,20).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }



    /**
     * The matrix only receives scale and translate operations, so its x-scale entry equals the
     * current zoom level.
     */
    private float getScale() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }


    /**
     * 调整取消按钮的位置：对齐到笔触大小布局（tv_stroke_rl）上方，或对齐到底部容器上方。
     * 这将更新cancelBtn的LayoutParams，以适应新的布局约束。
     *
     * @param shouldAlignToStroke 如果为true，将取消按钮对齐到tv_stroke_rl；否则，对齐到bottomContainer。
     */
    private void updateCancelButtonPosition(boolean shouldAlignToStroke) {
        // 获取cancelBtn的当前LayoutParams
        ConstraintLayout.LayoutParams cP = (ConstraintLayout.LayoutParams) cancelBtn.getLayoutParams();
        // In stroke mode the button's bottom is tied to the top of the stroke bar, 10dp above it;
        // the end constraint is read and written back unchanged.
        if (shouldAlignToStroke) {
            // 保存当前的endToEnd约束，以便之后恢复
            int savedEndToEnd = cP.endToEnd;
            // 清除bottomToBottom约束并设置bottomToTop约束
            cP.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            cP.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            // The preceding assignment to UNSET is overwritten here, leaving the stroke bar as the
            // anchor.
            cP.bottomToTop = R.id.tv_stroke_rl;
            cP.bottomMargin = dpToPx(10);
            // 恢复保存的endToEnd约束
            cP.endToEnd = savedEndToEnd;
        } else {
            // 设置bottomToTop约束到bottomContainer
            cP.bottomToTop = R.id.bottom_container;
            // Outside stroke mode the button sits 10dp above the bottom container, aligned to the
            // parent's end.
            cP.bottomMargin = dpToPx(10);
            cP.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        // 应用更新的LayoutParams到cancelBtn
        cancelBtn.setLayoutParams(cP);
    }

    /**
     * 设置RelativeLayout（tv_stroke_rl）的可见性。
     * 此方法用于控制strokeLayout的显示状态。
     *
     * @param visible 如果为true，则显示strokeLayout；如果为false，则隐藏strokeLayout。
     */

    private void showStrokeLayout(boolean visible) {
        // The layout is made visible, and then an alpha animation to fully opaque runs over 200ms.
        if (visible) {
            strokeLayout.setVisibility(View.VISIBLE);
            strokeLayout.animate().alpha(1f).setDuration(200).start();
        } else {
            strokeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Healing shows the uncut original beneath the mask; rBtn's selected flag records the mode so
     * onClick can toggle it.
     */
    private void switchToHealingMode() {
        if (maskView == null || eraserView == null) {
            return;
        }
        showOriginalImage();
        maskView.setVisibility(View.VISIBLE);
        eraserView.setVisibility(View.GONE); // 隐藏EraserView
        rBtn.setSelected(true);
    }

    /**
     * Erase mode shows the current cut-out and hands the same bitmap to the eraser as its source.
     */
    private void switchToEraseMode() {
        if (maskView == null || eraserView == null) {
            return;
        }
        showCutoutImage();// 显示抠图图片
        eraserView.setOriginalImage(originalKtImage);
        eraserView.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.GONE); // 隐藏DrawingView
        rBtn.setSelected(false);
    }


    /**
     * Recomputes the frame from the stored original dimensions, as loadImage does, then posts a
     * new setMb with the frame size rather than the cut-out size.
     */
    private void showMb(Boolean hasReset){
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout strokeRl = findViewById(R.id.tv_stroke_rl);
        Toolbar toolbar =  findViewById(R.id.toolbar);

        strokeRl.setVisibility(View.VISIBLE);
        strokeRl.post(new Runnable() {
            @Override
            public void run() {
                int canvasTop = canvasView.getTop();
                int strokeTop = strokeRl.getTop();
                int availableHeight = strokeTop - canvasTop;
                strokeRl.setVisibility(View.INVISIBLE);

                int originalWidth = mOriginalWidth;
                int originalHeight = mOriginalHeight;
                float aspectRatio = (float) originalWidth / originalHeight;


                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) midKtViewFrame.getLayoutParams();

                // 为了保证图片不被截断，同时保持其原始比例需要将宽度或高度同样压缩
                if (originalWidth > originalHeight) {
                    // 如果图片宽度大于高度
                    layoutParams.width = screenWidth;
                    layoutParams.height = (int) (screenWidth / aspectRatio);
                } else {
                    // 如果图片高度大于宽度
                    layoutParams.height = availableHeight;
                    layoutParams.width = (int) (availableHeight * aspectRatio);
                }
                midKtViewFrame.setLayoutParams(layoutParams);
//                 计算新的图像尺寸
                        if (reSizeOriginalImage == null) {
                            // Both guards test reSizeOriginalImage, so the resized cut-out and
                            // original are built only on the first call and reused afterwards.
                            reSizeOriginalKtImage = resizeImageWithoutLoss(originalCopyKtImage, layoutParams.width, layoutParams.height);
                        }
                        if (reSizeOriginalImage == null) {
                            reSizeOriginalImage = resizeImageWithoutLoss(originalImage, layoutParams.width, layoutParams.height);
                        }
                // The resized cut-out becomes the undo baseline, while the result is set to the
                // resized original image.
                originalCopyKtImage = reSizeOriginalKtImage;
                finalKtImage= reSizeOriginalImage;





                //设置图片
                midKtViewFrame.post(new Runnable() {
                    @Override
                    public void run() {
                        setMb(layoutParams.width,layoutParams.height,layoutParams.leftMargin,layoutParams.topMargin,false);
                    }
                });
                setupCallbacks();

            }
        });




    }

    private void showOriginalImage() {
        midKtView.setImageBitmap(originalImage);

    }

    private void showCutoutImage() {
        midKtView.setImageBitmap(originalKtImage);

    }

    /**
     * After confirmation, discards every edit: it restores the initial cut-out from YLDDTools,
     * resets the overlays and the bottom bar, and empties all three stacks.
     */
    private void showRedoAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定重做吗？");
        builder.setMessage("确定重做后所有记录会被清空");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Sized to midKtView's current dimensions; as with every resize here, a bitmap
                // already within them is kept as is.
                finalKtImage =  resizeImageWithoutLoss(YLDDTools.initKtBitmap, midKtView.getWidth(), midKtView.getHeight());
                originalKtImage = finalKtImage;
                originalCopyKtImage = Bitmap.createBitmap(originalKtImage);

                // The dialog listener already runs on the main thread, where runOnUiThread
                // executes the block immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 重置底部按钮选中状态
                        bView.setBottomBtnIndex(-1);
                        midKtView.setImageBitmap(originalKtImage);
                        eraserView.setOriginalImage(originalKtImage);
                        // The initial mask exists only once the overlay callbacks have delivered
                        // it.
                        if (initaXbMaskImage != null) {
                            maskView.setTmpBitmap(initaXbMaskImage);
                        }
                        showStrokeLayout(false);// 隐藏笔触大小布局
                        updateCancelButtonPosition(false);

                        cancelBtn.setBackground(getDrawable(R.drawable.cancel_selected_btn_ic));

                        eraserView.setVisibility(View.INVISIBLE); // 隐藏EraserView和DrawingView
                        maskView.setVisibility(View.INVISIBLE);
                        //清空所有操作栈记录
                        tempOperImgArray.clear();
                        // With all three stacks cleared, the cursor is 0 and the next call
                        // disables both undo and redo.
                        originXbOperImgArray.clear();
                        originCcOperImgArray.clear();
                        updateOperButtons();
                    }
                });
            }
        });

        builder.setNegativeButton("取消", null);

        builder.show();
    }

    /**
     * Shrinks only. A bitmap within both target bounds is returned as the same object; otherwise
     * it is drawn at the smaller ratio into a new ARGB_8888 bitmap. E.g. 2000x1000 into 1080x720
     * uses min(0.54, 0.72) and gives 1080x540.
     */
    public Bitmap resizeImageWithoutLoss(Bitmap sourceBitmap, int targetWidth, int targetHeight) {
        // 检查sourceBitmap是否为null，以避免NullPointerException
        if (sourceBitmap == null) {
            // A null input is rejected with an exception rather than a null result.
            throw new IllegalArgumentException("Source bitmap cannot be null");
        }
        int originalWidth = sourceBitmap.getWidth();
        int originalHeight = sourceBitmap.getHeight();
        // 如果目标尺寸不小于原始尺寸，则直接返回原图
        if (targetWidth >= originalWidth && targetHeight >= originalHeight) {
            // Callers then hold the very same Bitmap as the source, so the two references share
            // pixels.
            return sourceBitmap;
        }
        // 计算宽度和高度的缩放比例
        float widthScale = (float) targetWidth / originalWidth;
        float heightScale = (float) targetHeight / originalHeight;
        // 选择较小的缩放比例以保持图片的原始比例
        scaleRatio = Math.min(widthScale, heightScale);
        // 使用缩放比例计算新的宽度和高度
        int newWidth = (int) (originalWidth * scaleRatio);
        int newHeight = (int) (originalHeight * scaleRatio);
        // 创建Matrix对象并设置缩放比例
        Matrix matrix = new Matrix();
        // This local Matrix scales from the origin only and shadows the touch matrix field.
        matrix.postScale(scaleRatio, scaleRatio);
        // 创建一个新的位图，其尺寸与缩放后的图片尺寸相同
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        // 使用Paint对象设置抗锯齿和过滤效果以提高缩放质量
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // 在canvas上绘制原始位图，使用matrix进行变换
        canvas.drawBitmap(sourceBitmap, matrix, paint);

        return scaledBitmap;
    }


    /**
     * Updates the image view's matrix based on the current scale.
     */
    private void updateImageViewMatrix() {
        // Rebuilds the image matrix from scratch, with uniform scale only and no translation.
        imageMatrix.reset();
        imageMatrix.postScale(currentScale, currentScale);
        midKtView.setImageMatrix(imageMatrix);
    }


    /**
     * 更新撤销和重做按钮的UI状态。
     *
     * 此方法检查两个操作栈的状态：originXbOperImgArray（原始涂抹修补操作栈）
     * 和tempOperImgArray（临时的操作栈），并据此来启用或禁用“撤销”（preBtn）
     * 和“重做”（nextBtn）按钮。同时，更新按钮图标以反映当前的可用状态。
     *
     * - 如果两个操作栈都为空，禁用两个按钮，并设置为非选中状态图标。
     * - 如果临时操作栈为空但原始操作栈包含元素，禁用“撤销”按钮，启用“重做”按钮。
     * - 如果两个操作栈都包含元素，根据操作栈的大小差异，启用或禁用按钮。
     *
     * UI更新通过runOnUiThread在主线程中执行。
     */
    private void updateOperButtons() {
        // Posted so callbacks from other threads can call it; the state compares the cursor
        // (tempOperImgArray) with the number of recorded mask steps.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Equal cursor and stack sizes mean the user is at the newest step; a smaller
                // cursor means redo entries remain.
                if (tempOperImgArray.isEmpty() && originXbOperImgArray.isEmpty()) {
                    // 禁用撤销和重做按钮，并应用默认图标和状态
                    preBtn.setEnabled(false);
                    nextBtn.setEnabled(false);
                    preBtn.setImageDrawable(getDrawable(R.drawable.pre_btn_ic));
                    nextBtn.setImageDrawable(getDrawable(R.drawable.next_btn_ic));
                } else if (tempOperImgArray.isEmpty() && !originXbOperImgArray.isEmpty()) {
                    // 在只有重做操作可用时，禁用撤销，启用重做
                    preBtn.setEnabled(false);
                    nextBtn.setEnabled(true);
                    preBtn.setImageDrawable(getDrawable(R.drawable.pre_btn_ic));
                    nextBtn.setImageDrawable(getDrawable(R.drawable.next_btn_selected_ic));
                } else if (!tempOperImgArray.isEmpty() && !originXbOperImgArray.isEmpty()) {
                    // 根据操作栈的内容，更新撤销和重做按钮的状态和图标
                    if (tempOperImgArray.size() == originXbOperImgArray.size()) {
                        // The cursor is at the top of the recorded steps, so only undo is
                        // possible.
                        preBtn.setEnabled(true);
                        nextBtn.setEnabled(false);
                        preBtn.setImageDrawable(getDrawable(R.drawable.pre_btn_selected_ic));
                        nextBtn.setImageDrawable(getDrawable(R.drawable.next_btn_ic));
                    } else {
                        preBtn.setEnabled(true);
                        nextBtn.setEnabled(true);
                        preBtn.setImageDrawable(getDrawable(R.drawable.pre_btn_selected_ic));
                        nextBtn.setImageDrawable(getDrawable(R.drawable.next_btn_selected_ic));
                    }
                }
            }
        });
    }


    /**
     * Converts the given number of dp units into equivalent
     * pixels, according to the current display metrics.
     *
     * @param dp The dp value to be converted into pixels
     * @return The converted pixel value
     */
    private int dpToPx(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds to the nearest pixel; e.g. 113dp at a density of
        // 2.625 gives 296.625, which becomes 297.
        return (int) (dp * displayMetrics.density + 0.5f);

    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel only hides the stroke bar and re-anchors the button; the current mode and edits
        // are kept.
        if (id == R.id.cancel_btn){
            showStrokeLayout(false);// 隐藏笔触大小布局
            updateCancelButtonPosition(false);
            cancelBtn.setBackground(getDrawable(R.drawable.cancel_selected_btn_ic));

        }else if(id == R.id.iv_cancel){
            finish();

        }else if (id == R.id.iv_complete){
            returnOriginalKtImageToCropResultActivity();

        }else if (id == R.id.r_btn){
            // The bottom bar index is kept in step with the toggle: 0 for healing, 1 for erase.
            rBtn.setSelected(!rBtn.isSelected());
            if (rBtn.isSelected()) {
                rBtn.setBackground(getDrawable(R.drawable.y_x));
                bView.setBottomBtnIndex(0);
                switchToHealingMode();
            } else {
                rBtn.setBackground(getDrawable(R.drawable.x_y));
                bView.setBottomBtnIndex(1);
                switchToEraseMode();
            }
        }else if (id == R.id.pre_btn){

            //               先清除最后一个
            tempOperImgArray.pop();
            // Undo first moves the cursor back one step (e.g. 3 to 2), then restores the entries
            // at index cursor-1 in both stacks. updateOperButtons disables this button whenever
            // the cursor is already 0.
            if(!tempOperImgArray.isEmpty()){
//                先去检测一下是否越界
                if(originXbOperImgArray.size() > (tempOperImgArray.size() -1) && originCcOperImgArray.size() > (tempOperImgArray.size() -1)) {
//                        如果没越界则设置为图片涂抹后的图片

                    finalKtImage =originCcOperImgArray.get(tempOperImgArray.size() -1);

                    // The restored cut-out becomes both the result and the working bitmap, and the
                    // mask is restored from the parallel stack at the same index.
                    originalKtImage = finalKtImage;
                    maskView.setTmpBitmap(originXbOperImgArray.get(tempOperImgArray.size() -1));

                    // A hidden eraser is not updated here; switchToEraseMode hands it
                    // originalKtImage when it is shown again.
                    if(eraserView.getVisibility() == View.VISIBLE){
                        eraserView.setOriginalImage( originalKtImage);
                    }
                }

            }else {

                //设置初始化修补效果
                finalKtImage = originalCopyKtImage;
//设置初始化抠除图像
                originalKtImage = originalCopyKtImage;


//                    显示初始蒙版图
                maskView.setTmpBitmap(initaXbMaskImage);


                // Undo back to the start restores the baseline cut-out and the initial mask.
                if(eraserView.getVisibility() == View.VISIBLE){
                    eraserView.setOriginalImage(originalCopyKtImage);
                }

            }



            updateOperButtons();
        }else if(id == R.id.next_btn){
            // Redo is possible only if both stacks hold an entry at the cursor index; e.g. a
            // cursor of 2 with 4 mask entries takes index 2 and moves the cursor to 3.
            if(originXbOperImgArray.size() > (tempOperImgArray.size())){
//先检测一下是否越界
                if(originCcOperImgArray.size() > (tempOperImgArray.size())){
// 取出下一步的蒙版图和抠图
                    Bitmap oldP = originXbOperImgArray.get(tempOperImgArray.size());
                    Bitmap originMidKtBmp = originCcOperImgArray.get(tempOperImgArray.size());

// 记录到临时操作栈中
                    tempOperImgArray.push("");


// 同步更新抠图和蒙版
                    finalKtImage = originalKtImage = originMidKtBmp;
                    // The redone cut-out is assigned to both the result and the working bitmap,
                    // and the mask shows the matching step.
                    maskView.setTmpBitmap(oldP);


                    if(eraserView.getVisibility() == View.VISIBLE){
                        eraserView.setOriginalImage( originMidKtBmp);
                    }

                    updateOperButtons();
                }
            }
        }
    }

    /**
     * Scales the working cut-out back to the loaded image's full size, writes it to a temp file,
     * and finishes with its Uri under "edited_kt_path"; any failure finishes with RESULT_CANCELED.
     */
    private void returnOriginalKtImageToCropResultActivity() {
        // 确保 originalKtImage 不为 null
        if (originalKtImage != null && !originalKtImage.isRecycled()) {
            Intent intent = new Intent();
            // 使用辅助类将 Bitmap 转换为 Uri
            // 扩展 originalKtImage 到原始图像的尺寸
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalKtImage, mOriginalWidth, mOriginalHeight, true);
            // The scaled size ignores aspect ratio, so a 1080x720 edit goes back to, e.g.,
            // 1200x800 directly.
            Uri savedUri = ImageUtil.saveBitmapToTempFile(this, scaledBitmap, "edited_kt_image");
            // 检查是否成功保存，并获取 Uri
            if (savedUri != null) {
                // A null Uri from the save falls through to the error branch instead.
                intent.putExtra("edited_kt_path", savedUri);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // 处理错误
                Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                // The empty intent is still passed, so the caller gets no "edited_kt_path" extra.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        } else {
            // 处理 originalKtImage 为 null 或已回收的情况
            Toast.makeText(this, "编辑后的图片为空", Toast.LENGTH_SHORT).show();
            // A missing or recycled cut-out closes the screen with no result data.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pops every entry and recycles each non-null bitmap that is not yet recycled, leaving the
     * stack empty.
     */
    private void recycleBitmapsInStack(Stack<Bitmap> stack) {
        if (stack != null) {
            while (!stack.isEmpty()) {
                Bitmap bitmap = stack.pop();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }
    /**
     * Pinch listener that scales the shared matrix about the gesture focus on every scale event.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Accumulates the overall factor; e.g. 4.8 times 1.1 would give 5.28.
            scale *= detector.getScaleFactor();
            // Clamped to 0.1 to 5, so that example becomes 5.0; the clamp affects only this field.
            scale = Math.max(0.1f, Math.min(scale, 5.0f));


            // The matrix receives the raw per-event factor about the focus point, regardless of
            // the clamp on scale.
            matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            midKtView.setImageMatrix(matrix);
            // Returning true tells the detector the event was handled, so the next factor is
            // measured from the current span.
            return true;

        }
    }

}
