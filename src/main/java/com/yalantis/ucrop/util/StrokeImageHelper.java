/*
 * Draws a coloured outline around the opaque shape in a bitmap and hands the result to a callback.
 * The first request lazily builds an ARGB_8888 copy of the source and a contour path from its
 * alpha channel, both cached until release. updateStrokeWidth bumps a version counter, cancels the
 * previous task and queues a StrokeUpdateTask on a single static executor shared by all instances.
 * The task strokes the contour beneath the copy and posts the bitmap only if no newer request has
 * arrived. imageWithInitialStroke runs preparation on that queue first and then calls
 * updateStrokeWidth.
 */
package com.yalantis.ucrop.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StrokeImageHelper {

    private static final String TAG = "StrokeImageHelper";
    private static final float DEFAULT_ALPHA_THRESHOLD = 0.1f;
    /**
     * Density relative to 160, so a 480-dpi bitmap gives 3.0 and a requested width of 2 is drawn 6
     * pixels wide.
     */
    private final float scale;

    /**
     * Lazily created by getSafeOriginalImage and recycled by release; it is drawn on top of every
     * stroke.
     */
    private Bitmap originalImage;
    private final Bitmap sourceImage;
    /**
     * Built in the same step as originalImage and cleared with it, so both exist together or the
     * next access rebuilds both.
     */
    private Path contourPath;
    private float currentStrokeWidth = 0;
    private int currentStrokeColor = Color.RED;
    /**
     * Held only so the next updateStrokeWidth can cancel the latest task.
     */
    private WeakReference<StrokeUpdateTask> currentTask;
    /**
     * Static single thread, so preparation and stroke tasks from every instance run one at a time
     * in submission order.
     */
    private static final ExecutorService renderQueue = Executors.newSingleThreadExecutor();
    /**
     * Raised on each updateStrokeWidth; tasks keep their own copy and drop their output once this
     * moves past it.
     */
    private int currentTaskVersion = 0;

    public StrokeImageHelper(Bitmap sourceImage) {
        this.sourceImage = sourceImage;
        this.scale= sourceImage.getDensity()/160f;
    }


    /**
     * Called on the main thread from onPostExecute, or on the caller's thread when a shortcut path
     * answers at once.
     */
    public interface StrokeCallback {
        void onStrokeReady(Bitmap image);

    }

    /**
     * The inner callback ignores the prepared image and only sequences the work, so
     * updateStrokeWidth runs once the copy and contour exist and can take the task path.
     */
    public void imageWithInitialStroke(final float strokeWidth,final int color,final StrokeCallback callback) {
        prepareForStroke(
                new StrokeCallback() {
                    @Override
                    public void onStrokeReady(Bitmap image) {
                        updateStrokeWidth(strokeWidth, color, callback);
                    }
                });
    }

    public void updateStrokeWidth(final  float strokeWidth,final int color, final StrokeCallback callback) {

        this.currentStrokeWidth = strokeWidth;
        this.currentStrokeColor = color;


        // Incremented before any early return, so even a zero-width request makes a task still in
        // flight discard its result.
        final int currentVersion = ++currentTaskVersion;

        // Cancel previous task if it wasn't completed
        if (currentTask != null && currentTask.get() != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so its bitmap is
            // never delivered.
            currentTask.get().cancel(true);
        }

        // No stroke needed when width is 0
        if (strokeWidth <= 0) {
            if (callback != null) {
                // Return the prepared original image when available
                Bitmap safeCopy = getSafeOriginalImage();
                if (safeCopy == null) {
                    // If even that fails, return the source image as fallback
                    if (sourceImage != null && !sourceImage.isRecycled()) {
                        callback.onStrokeReady(sourceImage);
                    } else {
                        Log.e(TAG, "Source image is recycled or null");
                    }
                    return;
                }
                callback.onStrokeReady(safeCopy);
            }
            return;
        }
        // Without a copy or contour the raw source is returned unstroked.
        if(getSafeOriginalImage() == null || contourPath == null){
            if (callback != null) {
                callback.onStrokeReady(sourceImage);
            }
            return;
        }

        // Create and execute new task
        StrokeUpdateTask task = new StrokeUpdateTask(this, strokeWidth, color, callback, currentVersion);
        currentTask = new WeakReference<>(task);
        task.executeOnExecutor(renderQueue);
    }

    /**
     * Static and holding the helper and callback weakly; if either is gone by delivery time
     * nothing is delivered.
     */
    private static class StrokeUpdateTask extends AsyncTask<Void, Void, Bitmap> {
        private final WeakReference<StrokeImageHelper> helperRef;
        private final float  strokeWidth;
        private final int  strokeColor;
        private final WeakReference<StrokeCallback> callbackRef;
        private final int taskVersion;

        public StrokeUpdateTask(StrokeImageHelper helper, float strokeWidth,int color, StrokeCallback callback, int taskVersion) {
            this.helperRef = new WeakReference<>(helper);
            this.strokeWidth = strokeWidth;
            this.strokeColor=color;
            this.callbackRef = new WeakReference<>(callback);
            this.taskVersion = taskVersion;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            StrokeImageHelper helper = helperRef.get();
            if (helper == null) return null;

            // Get the prepared original image
            Bitmap safeOriginalImage = helper.getSafeOriginalImage();
            // Checked again on the render thread because release may have run since the task was
            // queued.
            if (safeOriginalImage == null || helper.contourPath == null) {
                return null;
            }


            // Early stale check skips allocating and drawing for a request that has already been
            // superseded.
            if (helper.currentTaskVersion != taskVersion) {
                return null;
            }

            Bitmap strokedImage = Bitmap.createBitmap(
                    safeOriginalImage.getWidth(),
                    safeOriginalImage.getHeight(),
                    Bitmap.Config.ARGB_8888
            );

            Canvas canvas = new Canvas(strokedImage);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            Paint strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            // The stroke is centred on the path, so half its width lies under the image drawn
            // next.
            strokePaint.setStrokeWidth(strokeWidth * helper.scale); // Scale stroke by image density
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);

            canvas.drawPath(helper.contourPath, strokePaint);
            // Drawn after the stroke so opaque pixels cover its inner half and only the part over
            // transparent areas shows as an outline.
            canvas.drawBitmap(safeOriginalImage, 0, 0, null);

            return strokedImage;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            StrokeImageHelper helper = helperRef.get();
            StrokeCallback callback = callbackRef.get();

            if (helper == null || callback == null) return;
            // A null result comes from any of the early exits in doInBackground.
            if (result == null) return;

            // Only deliver results if version matches

            if (helper.currentTaskVersion == taskVersion) {
                callback.onStrokeReady(result);
            }
        }
    }


    /**
     * Answers synchronously when the copy already exists; otherwise prepares on the render queue
     * and calls back on the main thread, with null if the source was recycled.
     */
    private void prepareForStroke(final StrokeCallback callback) {
        if (originalImage != null && !originalImage.isRecycled()) {
            if (callback != null) {
                callback.onStrokeReady(originalImage);
            }
            return;
        }


        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return getSafeOriginalImage();
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                if (callback != null) {
                    callback.onStrokeReady(result);
                }
            }
        }.executeOnExecutor(renderQueue);
    }
    private Bitmap imageByPreparingForStroke() {
        Bitmap preparedImage = Bitmap.createBitmap(
                sourceImage.getWidth(),
                sourceImage.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(preparedImage);
        Paint paint = new Paint();
        // SRC mode writes source pixels, alpha included, unchanged into the fresh ARGB_8888 bitmap
        // instead of blending them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setAlpha(255);
        canvas.drawBitmap(sourceImage, 0, 0, paint);
        return preparedImage;
    }
    private Path optimizedContourPath() {
        int width = sourceImage.getWidth();
        int height = sourceImage.getHeight();
        // Reads every pixel as ARGB ints; a 1000x1000 bitmap needs 4 MB here plus a 1 MB visited
        // array.
        int[] pixels = new int[width * height];
        sourceImage.getPixels(pixels, 0, width, 0, 0, width, height);

        Path path = new Path();
        boolean[] visited = new boolean[pixels.length];

        // Directions for 8-neighborhood
        int[] dx = {1, 1, 0, -1, -1, -1, 0, 1};
        // Index 0 points right and each step turns 45 degrees clockwise on screen (y grows
        // downward), so 2 is down and 6 is up.
        int[] dy = {0, 1, 1, 1, 0, -1, -1, -1};

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int idx = y * width + x;
                // Pixels already reached by an earlier walk never start a new one.
                if (visited[idx]) continue;

                // The unsigned shift takes the top byte as alpha; below 25 (about 10% of 255) a
                // pixel counts as transparent.
                int alpha = (pixels[idx] >>> 24) & 0xFF;
                if (alpha < 25) continue;

                // Moore neighborhood contour tracing
                int cx = x, cy = y;
                int prevDir = 0; // Starting direction
                boolean firstPoint = true;

                do {
                    idx = cy * width + cx;
                    visited[idx] = true;
                    alpha = (pixels[idx] >>> 24) & 0xFF;

                    // Find next boundary pixel
                    boolean found = false;
                    for (int i = 0; i < 8; i++) {
                        // Wraps the search start, e.g. prevDir 6 with i = 3 checks direction 1.
                        int dir = (prevDir + i) % 8;
                        int nx = cx + dx[dir];
                        int ny = cy + dy[dir];

                        // Out-of-bounds neighbours are skipped, so an opaque pixel on the image
                        // border gets no step toward that edge.
                        if (nx >= 0 && ny >= 0 && nx < width && ny < height) {
                            int nAlpha = (pixels[ny * width + nx] >>> 24) & 0xFF;
                            // A step is taken only from an opaque pixel to a transparent
                            // neighbour.
                            if (nAlpha < 25 && alpha >= 25) { // Boundary condition
                                if (firstPoint) {
                                    path.moveTo(cx, cy);
                                    firstPoint = false;
                                } else {
                                    path.lineTo(nx, ny);
                                }

                                // Adding 4 gives the opposite direction, e.g. 1 (down-right)
                                // becomes 5 (up-left).
                                prevDir = (dir + 4) % 8; // Reverse direction
                                cx = nx;
                                cy = ny;
                                found = true;
                                break;
                            }
                        }
                    }

                    if (!found) break;

                } while (!(cx == x && cy == y)); // Full contour loop

                if (!firstPoint) {
                    path.close();
                }
            }
        }
        return path;
    }



    private Path createStrokedPath(Path source, float strokeWidth) {
        Path strokedPath = new Path();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        new Path();
        source.addPath(source);

        strokedPath.addPath(source);
        return strokedPath;
    }

    /**
     * Returns null only when the source is null or recycled. It runs on whichever thread calls it:
     * the main thread from updateStrokeWidth, the render thread from tasks and prepareForStroke.
     */
    private synchronized Bitmap getSafeOriginalImage() {
        // Synchronized so the main and render threads do not build at the same time; after release
        // or recycling, the next call rebuilds the copy and contour together.
        if (originalImage == null || originalImage.isRecycled()) {
            if (sourceImage == null || sourceImage.isRecycled()) {
                return null;
            }
            originalImage=imageByPreparingForStroke();
            contourPath = optimizedContourPath();
        }
        return originalImage;
    }

    /**
     * Only the derived copy is recycled, never sourceImage; a later updateStrokeWidth rebuilds
     * what it needs through getSafeOriginalImage.
     */
    public void release() {
        if (originalImage != null && !originalImage.isRecycled()) {
            originalImage.recycle();
            originalImage = null;
        }
        contourPath = null;
    }
}
