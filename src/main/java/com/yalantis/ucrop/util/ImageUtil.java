/*
 * Decodes, downsizes, saves and composites Android bitmaps. compressImageIfNeeded reads an image's
 * bounds and decodes it with a power-of-two sample size from calculateInSampleSize. It then
 * shrinks the image through resizeImageWithoutLoss to at most 7300 pixels on its long side and
 * writes a JPEG to a cache file via saveToTempFile, returning the source URI when decoding or
 * saving fails. The async helpers decode or encode on a new thread and deliver results through a
 * main-looper Handler to the listener interfaces declared here. The remaining methods draw new
 * ARGB_8888 bitmaps on a Canvas for masking, stroking and path clipping, with two static fields,
 * scaleRatio and a cached white bitmap, carrying state between calls.
 */
package com.yalantis.ucrop.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片压缩工具类
 */
public class ImageUtil {
    private static final String TAG = "ImageCompressor";
    /**
     * Long-side limit used by compressImageIfNeeded; images at or under it are re-encoded at their
     * decoded size.
     */
    private static final int MAX_SIDE_PIXELS = 7_300;      // 适配高清屏幕
    /**
     * Long-side limit used by compressBitmapByDp.
     */
    private static final int MAX_SIDE = 5_000;            // 通用默认上限
    /**
     * Holds the factor from the most recent resizeImageWithoutLoss call that scaled; that method
     * writes it and then reads it back for its matrix, so every caller in the process shares the
     * value. The scaleRatio parameter of compositeImageWithOriginalImage shadows it.
     */
    private static float scaleRatio = 1.0f; // 缩放比例
    /**
     * Cached 100x100 white bitmap, created on the first getInitaKtImage call and returned by every
     * later one.
     */
    private static Bitmap initaKtImage;

    /**
     * 通用图片压缩方法（将处理后的图片保存为临时文件）
     * @param context Context
     * @param sourceUri 原始图片URI
     * @return 压缩后图片文件的URI，保存失败返回原始URI
     * @throws IOException 文件读取异常
     */

    public static Uri compressImageIfNeeded(Context context, Uri sourceUri) throws IOException {
        // Two decode passes run against the same URI: the first fills only outWidth and outHeight,
        // and the second decodes pixels with a sample size taken from the long side. Example: a
        // 20000x10000 source gives maxSide 20000, inSampleSize 2, a decoded bitmap of about
        // 10000x5000, and then a 7300x3650 resize. A FileNotFoundException from openInputStream
        // reaches the caller as an IOException.
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
         // 1. 读取原始图片及宽高
        try (InputStream inputStream = context.getContentResolver().openInputStream(sourceUri)) {
            // Only the bounds are read in this pass; outWidth and outHeight are filled by it.
            BitmapFactory.decodeStream(inputStream, null, options);
        }

        int sourceWidth = options.outWidth;
        int sourceHeight = options.outHeight;
        int maxSide = Math.max(sourceWidth, sourceHeight);

        // Must be reset before the second pass, or decodeStream would again return bounds without
        // pixels.
        options.inJustDecodeBounds = false;
        // Both arguments are the long side, so the sample size depends on that side alone; for
        // maxSide at or below 7300 it is 1.
        options.inSampleSize = calculateInSampleSize(maxSide, maxSide, MAX_SIDE_PIXELS, MAX_SIDE_PIXELS);
        // A new stream is opened because the bounds pass consumed and closed the first one.
        try (InputStream inputStream = context.getContentResolver().openInputStream(sourceUri)) {
            scaledBitmap = BitmapFactory.decodeStream(inputStream, null, options);
        }

        Log.e("sourceWidthsourceWidth",String.valueOf(sourceWidth));
        Log.e("sourceHeightsourct",String.valueOf(sourceHeight));

        // Small images are still decoded and re-saved as quality-100 JPEG, so the returned URI
        // points at a new cache file rather than the source; only a failed decode or a failed save
        // returns sourceUri.
        if (maxSide <= MAX_SIDE_PIXELS) {
            if (scaledBitmap == null) {
                return sourceUri;
            }
            File tempFile = saveToTempFile(context, scaledBitmap);
            Log.e("压缩后的图片尺寸-AX_SIDE_PIXELS","压缩后的图片尺寸-AX_SIDE_PIXELS-"+scaledBitmap.getWidth()+"x"+scaledBitmap.getHeight());
            if (tempFile != null) {
                return Uri.fromFile(tempFile);
            }else {
                Log.e("压缩后的图片MAX_SIDE_PIXELS--","MAX_SIDE_PIXELS--");
                return sourceUri;
            }
        }
        // 2. 计算目标尺寸
        int targetWidth = 0;
        int targetHeight = 0;
        // The target comes from the original dimensions, not the sampled ones, which keeps the
        // source aspect ratio. Example: a 6000x9000 portrait gives targetHeight 7300 and
        // targetWidth (int)(6000 * 7300 / 9000f) = 4866.
        if (sourceWidth >= sourceHeight) {
            targetWidth = MAX_SIDE_PIXELS;
            targetHeight = (int) (sourceHeight * (MAX_SIDE_PIXELS / (float) sourceWidth));
        } else {
            targetHeight = MAX_SIDE_PIXELS;
            targetWidth = (int) (sourceWidth * (MAX_SIDE_PIXELS / (float) sourceHeight));
        }

        Log.e("压缩后的图片scaledBitmap--","scaledBitmap--"+scaledBitmap);
        // resizeImageWithoutLoss returns the decoded bitmap unchanged when it already fits the
        // target, so the saved image is never enlarged past its decoded size.
        if (scaledBitmap != null) {
            // 3. 缩放Bitmap
            Bitmap finalBitmap = resizeImageWithoutLoss(scaledBitmap,targetWidth,targetHeight);
            Log.e("压缩后的图片finalBitmap--","finalBitmap--"+finalBitmap);

            // 4. 保存到临时文件
            File tempFile = saveToTempFile(context, finalBitmap);
            Log.e("压缩后的图片尺寸--","压缩后的图片尺寸--"+finalBitmap.getWidth()+"x"+finalBitmap.getHeight());
            if (tempFile != null) {
                return Uri.fromFile(tempFile);
            }
        }
        return sourceUri;
    }

    /**
     * Shrinks source to fit inside the target box with its aspect ratio kept, using a filtered
     * matrix draw onto a new ARGB_8888 bitmap. Example: 4000x3000 into 2000x2000 gives min(0.5,
     * 0.667) = 0.5 and a 2000x1500 result. Sides are truncated by the int cast, and a factor that
     * truncates a side to 0 makes Bitmap.createBitmap reject the size.
     */
    public static Bitmap resizeImageWithoutLoss(Bitmap source, int targetWidth, int targetHeight) {
        Log.e("resizeImageWit11--","resizeImageWithoutLoss--");
        if (source == null) {
            throw new IllegalArgumentException("Source bitmap cannot be null");
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // The same instance comes back here, so a caller that later recycles the source also
        // invalidates this result.
        if (targetWidth >= sourceWidth && targetHeight >= sourceHeight) {
            return source; // 不需要缩放，直接返回原图
        }

        // 计算最佳缩放因子，保持宽高比并避免拉伸
        float scaleFactor = Math.min((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);

        // Same value as scaleFactor, written to the static field; the matrix below reads it back,
        // while the output size uses scaleFactor.
        scaleRatio = Math.min((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);



        // 创建用于缩放的矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(scaleRatio, scaleRatio);

        // 计算新尺寸
        int newWidth = (int) (sourceWidth * scaleFactor);
        int newHeight = (int) (sourceHeight * scaleFactor);

        // 创建缩放后的位图
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);

        // 创建抗锯齿的画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // 执行缩放和绘制
        canvas.drawBitmap(source, matrix, paint);

        return scaledBitmap;
    }

    // 计算缩放比例
    private static int calculateInSampleSize(int width, int height, int targetWidth, int targetHeight) {
        // Doubles the sample size while half of each side divided by it stays at or above the
        // target, so the result is the largest power of two that keeps the sampled sides at least
        // the target size. Example: 20000 against 7300 halves to 10000; 10000 / 1 passes and 10000
        // / 2 = 5000 fails, giving 2. Returns 1 whenever neither side exceeds its target.
        int inSampleSize = 1;

        if (height > targetHeight || width > targetWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= targetHeight
                    && (halfWidth / inSampleSize) >= targetWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 保存Bitmap到临时文件（内部使用）
     * @param context 上下文环境
     * @param bitmap 需要保存的Bitmap
     * @return 保存成功的文件对象，失败返回null
     */
    private static File saveToTempFile(Context context, Bitmap bitmap){
        // Writes bitmap as a quality-100 JPEG to the external cache, or to the internal cache when
        // no external one is available. Returns the file, or null for a null bitmap or an
        // IOException, so that callers can fall back to the source URI.
        if (bitmap == null) return null;

        // 创建临时文件存储目录
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) { // 兼容处理：当外部存储不可用时使用内部存储
            cacheDir = context.getCacheDir();
        }
        // 生成唯一文件名：compressed_anti_alias_时间戳.jpg
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault())
                .format(new Date());
        File tempFile = new File(cacheDir, "compressed_anti_alias_" + timeStamp + ".jpg");

        // 写入文件流
        try (FileOutputStream fos = new FileOutputStream(tempFile);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {

            // 使用最高质量保存
            bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100, // 最高质量
                    bos
            );
            bos.flush();
            return tempFile;

        } catch (IOException e) {
            Log.e(TAG, "Save bitmap with anti-alias failed",  e);
            return null;
        }
    }


    /**
     * 生成缩略图工具方法
     * @param bitmap 源Bitmap
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     * @return 缩略图Bitmap，失败返回null
     */
    public static Bitmap thumbImage(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Fits the bitmap inside maxWidth by maxHeight with its aspect ratio kept. The factor is
        // not capped at 1, so a smaller bitmap is enlarged. Example: 400x200 into 100x100 uses
        // min(0.25, 0.5) = 0.25 and gives 100x50.
        if (bitmap == null) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);

        return Bitmap.createScaledBitmap(
                bitmap,
                (int) (width * scale),
                (int) (height * scale),
                true
        );
    }

    // 保存Bitmap到临时文件
    public static Uri saveBitmapToTempFile(Context context, Bitmap bitmap, String prefix) {
        // Encodes the bitmap as PNG into the internal cache under prefix_millis.png. It returns a
        // FileProvider content URI on Android 7.0 and later and a file URI below that. Any
        // exception yields null, including a null bitmap or a provider for
        // packageName.fileprovider that is not declared or does not cover the cache directory.
        try {
            String fileName = prefix + "_" + System.currentTimeMillis();
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, fileName + ".png");

            if (file.exists()) {
                file.delete();
            }

            FileOutputStream fos = new FileOutputStream(file);
            // A false return from compress means encoding failed; the stream is closed and null
            // returned.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.close();
                return null;
            }
            fos.flush();
            fos.close();

            // 获取 FileProvider URI（避免 FileUriExposedException）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(context,
                        context.getPackageName() + ".fileprovider",
                        file);
            } else {
                return Uri.fromFile(file);
            }
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 加载原始Bitmap（无压缩）
    public static Bitmap loadOriginalBitmap(Context context, Uri uri) {
        // Decodes the full-resolution image through MediaStore; an IOException yields null, and
        // other exceptions reach the caller.
        try {
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 按比例缩放Bitmap（用于预览或输出）
    public static Bitmap scaleBitmapToTargetSize(Bitmap original, int targetWidth, int targetHeight) {
        // Scales to cover the target box: one side matches its target, the other is at least as
        // large, and the aspect ratio is kept. Example: 400x200 (ratio 2) into 100x100 takes the
        // first branch and gives 200x100, while 200x400 (ratio 0.5) gives 100x200.
        if (original == null) return null;

        float ratio = (float) original.getWidth() / original.getHeight();
        int width = targetWidth;
        int height = targetHeight;

        if (ratio > (float) targetWidth / targetHeight) {
            width = (int) (height * ratio);
        } else {
            height = (int) (width / ratio);
        }

        return Bitmap.createScaledBitmap(original, width, height, true);
    }

    /**
     * 压缩指定分辨率的图片，降低dp数值
     * @param context context
     * @param bitmap 原始图片
     * @return 压缩后的图片
     */
    public static Bitmap compressBitmapByDp(Context context, Bitmap bitmap) {
        // Caps the long side at MAX_SIDE raw pixels. Images at or under 5000 come back as the same
        // instance. Example: 10000x6000 scales by 0.5 to 5000x3000.
        if (bitmap == null) {
            return null;
        }
        // 1. 获取屏幕密度和原始尺寸
        float density = context.getResources().getDisplayMetrics().density;
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        
        // 2. 计算最大像素尺寸（保守估计，避免OOM）
        int maxPixelSize = Math.max(originalWidth, originalHeight);
        if (maxPixelSize <= MAX_SIDE) {
            return bitmap; // 不需要压缩
        }
        
        // 3. 计算缩放比例
        float scaleFactor = (float) MAX_SIDE / maxPixelSize;
        int newWidth = (int) (originalWidth * scaleFactor);
        int newHeight = (int) (originalHeight * scaleFactor);
        
        // 4. 创建缩放后的图片
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * 异步加载并压缩图片
     * @param context 上下文
     * @param imageUri 图片URI
     * @param listener 加载结果监听器
     */
    public static void loadAndCompressBitmapAsync(Context context, Uri imageUri, OnImageLoadedListener listener) {
        // Each call starts a new thread that does a full decode and compressBitmapByDp, then posts
        // a result or an error to the main thread. Any exception from decoding or scaling reaches
        // the listener as its error, with a null bitmap.
        new Thread(() -> {
            try {
                // 1. 加载原始图片
                Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
                if (originalBitmap == null) {
                    postToMainThread(listener, null, new Exception("图片加载失败"));
                    return;
                }
                
                // 2. 压缩图片
                Bitmap compressedBitmap = compressBitmapByDp(context, originalBitmap);
                
                // 3. 在主线程回调处理结果
                postToMainThread(listener, compressedBitmap, null);
                
                // 4. 释放原始图片内存（如果不是压缩后的图片）
                if (originalBitmap != compressedBitmap) {
                    originalBitmap.recycle();
                }
            } catch (Exception e) {
                postToMainThread(listener, null, e);
            }
        }).start();
    }
    
    /**
     * 图片加载监听器
     */
    public interface OnImageLoadedListener {
        /**
         * 加载完成回调
         * @param bitmap 处理后的图片（失败时为null）
         * @param error 失败异常（成功时为null）
         */
        void onImageLoaded(@Nullable Bitmap bitmap, @Nullable Exception error);
    }
    
    /**
     * 在主线程执行回调
     */
    private static void postToMainThread(OnImageLoadedListener listener, 
                                       @Nullable Bitmap bitmap, 
                                       @Nullable Exception error) {
        // A null listener drops the result; otherwise the callback runs later on the main thread,
        // not on the calling thread.
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onImageLoaded(bitmap, error);
        });
    }
    
    /**
     * 保存Bitmap到指定URI（异步）
     * @param context 上下文
     * @param bitmap 要保存的图片
     * @param uri 目标URI
     * @param listener 保存结果监听器
     */
    public static void saveBitmapToUriAsync(Context context, Bitmap bitmap, Uri uri, OnSaveCompleteListener listener) {
        // Encodes on a new thread and reports success or failure to the listener on the main
        // thread.
        new Thread(() -> {
            OutputStream os = null;
            try {
                os = context.getContentResolver().openOutputStream(uri);
                if (os == null) {
                    postSaveResult(listener, false, new Exception("无法打开输出流"));
                    return;
                }
                
                // 压缩到ByteArray
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos); // 平衡质量和大小
                
                // 写入文件
                try (BufferedOutputStream bous = new BufferedOutputStream(os)) {
                    bous.write(bos.toByteArray());
                    bous.flush();
                }
                postSaveResult(listener, true, null);
            } catch (Exception e) {
                postSaveResult(listener, false, e);
            } finally {
                BitmapLoadUtils.close(os);
            }
        }).start();
    }
    
    /**
     * 保存结果监听器
     */
    public interface OnSaveCompleteListener {
        /**
         * Called on the main thread with success true and a null error, or with false and the
         * exception.
         */
        void onSaveComplete(boolean success, @Nullable Exception error);
    }
    
    /**
     * Same main-thread posting as postToMainThread, used for save results; a null listener is
     * ignored.
     */
    private static void postSaveResult(OnSaveCompleteListener listener, 
                                     boolean success, 
                                     @Nullable Exception error) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onSaveComplete(success, error);
        });
    }

    // 同步版本（适合非UI线程调用）
    public static Bitmap loadAndCompressBitmap(Context context, Uri imageUri) {
        // Synchronous counterpart of loadAndCompressBitmapAsync. Unlike it, this method does not
        // recycle the original when a scaled copy is returned, and only an IOException is turned
        // into null.
        try {
            Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
            return compressBitmapByDp(context, originalBitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 合成图片：第二张图片只显示在底图的不透明区域
     *
     * @param maskBitmap 底图
     * @param scaleRatio 缩放比例（未使用）
     * @param originalBitmap 叠加的图片
     * @param originalWidth 结果宽度
     * @param originalHeight 结果高度
     * @return 合成后的图片
     */
    public static Bitmap compositeImageWithOriginalImage(Bitmap maskBitmap,float scaleRatio,Bitmap originalBitmap,
                                                         int originalWidth,int originalHeight) {
        // Draws the mask at the origin of a new originalWidth x originalHeight bitmap, then draws
        // originalBitmap with SRC_IN. Within the overlay's bounds, each pixel keeps the overlay
        // color weighted by the mask alpha. Neither bitmap is scaled, so parts beyond the result
        // size are cut off.
        if (originalBitmap == null || maskBitmap == null) {
            return null;
        }
        // 1. 创建新的位图用于绘制
        Bitmap resultBitmap = Bitmap.createBitmap(originalWidth, originalHeight, Bitmap.Config.ARGB_8888);

        // 2. 创建画布
        Canvas canvas = new Canvas(resultBitmap);

        // 3. 绘制底图
        canvas.drawBitmap(maskBitmap, 0, 0, null);

        // 4. 创建画笔，仅在底图不透明区域绘制
        Paint maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 5. 绘制叠加图片
        canvas.drawBitmap(originalBitmap, 0, 0, maskPaint );

        return resultBitmap;
    }



    /**
     * Lazily creates the shared white bitmap; every caller gets the same instance, so drawing on
     * it or recycling it affects later calls.
     */
    public static Bitmap getInitaKtImage() {
        if (initaKtImage == null){
            initaKtImage = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(initaKtImage);
            canvas.drawColor(Color.WHITE); // 初始背景色
        }
        return initaKtImage;
    }

    /**
     * 在原图副本上沿Path绘制黑色圆头描边
     *
     * @param originalBitmap 原始图片
     * @param path 绘制路径
     * @return 绘制后的图片，参数为null时返回null
     */
    public static Bitmap imageFromOriginalImage(Bitmap originalBitmap, Path path) {
        // Copies the bitmap and strokes path over it in black with a 20-pixel round stroke. The
        // path is used as is, so its coordinates must already be in the bitmap's pixel space.
        if (originalBitmap == null || path == null) {
            return null;
        }
        // 1. 创建新的位图用于绘制
        Bitmap resultBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // 2. 创建画布
        Canvas canvas = new Canvas(resultBitmap);
        // 3. 绘制原始图片
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        // 4. 创建画笔
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(20); // 设置画笔宽度
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        // 5. 绘制路径
        canvas.drawPath(path, paint);

        return resultBitmap;
    }

    /// 简单合成图片
    public static Bitmap compositeImages(Bitmap originalBitmap, Bitmap maskBitmap){

        // 如果蒙版尺寸不合适，尝试缩放
        if (originalBitmap.getWidth() != maskBitmap.getWidth() || originalBitmap.getHeight() != maskBitmap.getHeight()) {
            // Draws the mask over a copy of originalBitmap with ordinary SRC_OVER blending, so
            // opaque mask pixels replace the image and translucent ones blend with it. A mask of
            // another size is first stretched to the image size, which can change its aspect
            // ratio. Neither argument is checked for null.
            maskBitmap = Bitmap.createScaledBitmap(maskBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), true);
        }
        // 1. 创建新的位图用于绘制
        Bitmap resultBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // 2. 创建画布
        Canvas canvas = new Canvas(resultBitmap);

        // 3. 绘制原始图片
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        // 4. 创建蒙版画笔
        Paint maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // 5. 绘制蒙版图像，不添加额外背景透明度
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        // 6. 最终设置为null
        maskPaint.setXfermode(null);
        return resultBitmap;
    }

    /**
     * Decodes a file at full resolution; a null or empty path, a missing file or undecodable data
     * all yield null.
     */
    public static Bitmap loadBitmapFromPath(String imagePath) {
        if (imagePath == null || imagePath.isEmpty()) {
            return null;
        }

        File file = new File(imagePath);
        if (!file.exists()) {
            return null;
        }

        try {
            return BitmapFactory.decodeFile(imagePath);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * 异步加载Uri对应的Bitmap，加载失败时回调onError
     *
     * @param context 上下文
     * @param uri 图片Uri
     * @param reqWidth 需要的宽度
     * @param reqHeight 需要的高度
     * @param callback 加载结果回调
     */
    public static void loadBitmapFromUriAsync(Context context, Uri uri, int reqWidth, int reqHeight, BitmapCallback callback) {
            // The Handler is bound to the main looper here so that the result is delivered on the
            // main thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Bitmap bitmap = null;
                Exception exception = null;
                ContentResolver resolver = context.getContentResolver();
                try {
                    try (InputStream is = resolver.openInputStream(uri)) {
                        if (is == null) {
                            throw new IOException("无法打开URI输入流");
                        }
                        // 1. 先获取图片尺寸
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // When the data is not an image, the bounds pass leaves outWidth and
                        // outHeight at -1. With positive requested sizes the sample size then
                        // stays 1, and the null second decode ends in onError.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(is, null, options);

                        int width = options.outWidth;
                        int height = options.outHeight;

                        int sampleSize = 1;
                        // This loop uses OR, unlike calculateInSampleSize, so it keeps doubling
                        // until both half-sides drop below the request and the result can come out
                        // smaller than requested. Example: 4000x3000 with 1000x1000 gives 4 and a
                        // 1000x750 bitmap, where the AND rule would give 2.
                        if (width > reqWidth || height > reqHeight) {
                            final int halfWidth = width / 2;
                            final int halfHeight = height / 2;
                            while ((halfWidth / sampleSize) >= reqWidth || (halfHeight / sampleSize) >= reqHeight) {
                                sampleSize *= 2;
                            }
                        }

                        options.inJustDecodeBounds = false;
                        options.inSampleSize = sampleSize;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                        // The bounds pass consumed the first stream, so a second one is opened for
                        // the pixel decode.
                        try (InputStream retryIs = resolver.openInputStream(uri)) {
                            if (retryIs == null) {
                                throw new IOException("无法重新打开URI输入流");
                            }
                            bitmap = BitmapFactory.decodeStream(retryIs, null, options);
                            if (bitmap == null) {
                                throw new IOException("无法解码Bitmap");
                            }
                        }
                    }
                } catch (Exception e) {
                    exception = e;
                }
                // Copies that are effectively final are needed for capture by the posted lambda.
                Bitmap finalBitmap = bitmap;
                Exception finalException = exception;
                mainHandler.post(() -> {
                    if (finalBitmap != null) {
                        callback.onSuccess(finalBitmap);
                    } else {
                        callback.onError(finalException != null ? finalException : new Exception("未知错误"));
                    }
                });
        }).start();
    }

    /**
     * Result callback for loadBitmapFromUriAsync; exactly one of its two methods is called per
     * load, on the main thread.
     */
    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);
        void onError(Exception e);
    }

    /**
     * Maps a path drawn over a maskWidth x maskHeight view, where the image is fit-centered, back
     * into image pixels, widens it into a stroke outline and clips the original to that outline.
     * Pixels outside the stroke stay transparent. Example: a 2000x1000 image in a 1000x1000 mask
     * has displayScale 0.5 and a display rect starting at (0, 250), so view point (500, 500) maps
     * to (1000, 500).
     */
    public static Bitmap imageFromOriginalImage(Bitmap originalBitmap, Path cropPath,
                                                float pathScaleFactor,
                                                int maskWidth, int maskHeight) {
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // 原图在蒙版区域内居中显示时的缩放比例与显示区域
        float displayScale = Math.min((float) maskWidth / originalWidth, (float) maskHeight / originalHeight);
        float displayWidth = originalWidth * displayScale;
        float displayHeight = originalHeight * displayScale;

        RectF displayRect = new RectF((maskWidth - displayWidth) * 0.5f, (maskHeight - displayHeight) * 0.5f,
                (maskWidth - displayWidth) * 0.5f + displayWidth, (maskHeight - displayHeight) * 0.5f + displayHeight);

        // 将路径从显示坐标转换到原图坐标
        Matrix matrix = new Matrix();
        matrix.postTranslate(-displayRect.left, -displayRect.top);
        float originScale = 1.0f / displayScale;
        matrix.postScale(originScale, originScale);
        Path transformPath = new Path(cropPath);
        transformPath.transform(matrix);

        Bitmap croppedBitmap = Bitmap.createBitmap(originalWidth, originalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);

        Paint pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        // Dividing by displayScale keeps the stroke at its on-screen width; with pathScaleFactor
        // 40 and scale 0.5 it is 80 image pixels wide.
        pathPaint.setStrokeWidth(pathScaleFactor / displayScale);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);

        // 以描边后的区域裁剪原图
        Path filledPath = new Path();
        // getFillPath turns the stroke into a fillable outline, so the clip covers the stroked
        // band rather than the area the path encloses.
        pathPaint.getFillPath(transformPath,filledPath);
        canvas.clipPath(filledPath);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        return croppedBitmap;
    }

    /**
     * Builds a path that covers each sampled pixel with nonzero alpha with a 2x2 square, reading
     * only every second column and row. The full pixel array of width times height ints is copied
     * first. On odd-sized images the squares along the edge can extend one pixel past it.
     */
    public static Path generateNonTransparentPathForImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        Path path = new Path();

        int stepSize = 2; // 采样步长，降低精度以提高性能
        for (int y = 0; y < height; y+=stepSize) {
            for (int x = 0; x < width; x+=stepSize) {
                int pixel = pixels[y * width + x];
                // Shifting the ARGB int right by 24 and masking gives the alpha byte; any alpha
                // above 0, however faint, counts as covered.
                int alpha = (pixel >> 24) & 0xFF;

                if (alpha > 0) {
                    // 对于非透明区域，直接添加矩形
                    path.addRect(new RectF(x, y, x + stepSize, y + stepSize), Path.Direction.CW);
                }
            }
        }
        return path;
    }

}
