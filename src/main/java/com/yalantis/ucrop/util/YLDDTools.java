/*
 * Static holder for process-wide values (token, ids, version, flags, bitmaps, a progress dialog)
 * plus unrelated helpers that share none of that state. The helpers trim stack traces, place a
 * label above a SeekBar thumb, shrink a bitmap to fit bounds, and mask one bitmap with another's
 * alpha. truncateThrowableStackTrace reuses truncateStackTrace for its trimming.
 */
package com.yalantis.ucrop.util;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

public class YLDDTools {
    public static String currentToken; // 当前用户的token
    public static String currentIds; //当前用户的ids
    public static String currentVersion; //当前用户的版本
    public static String isInvShowKtBtn;
    public static String isWhoUI;
    public static ArrayList<String> mvShowKtBtnList;
    public static ArrayList<String> totalSource;

    /**
     * Static bitmap references keep their pixels alive until they are reassigned.
     */
    public static Bitmap initKtBitmap;
    public static Bitmap originalBitmap;
    public static Bitmap originalBitmap11;
    public static Boolean isKted;
    public static ProgressDialog progressDialog;
    /**
     * Offset counts from the first element Thread.getStackTrace returns, which includes this
     * method's own frame.
     */
    public static StackTraceElement[] getTruncatedCurrentStackTrace(int offset, int maxLength) {
        return truncateStackTrace(Thread.currentThread().getStackTrace(), offset, maxLength);
    }
    /**
     * 裁剪 StackTraceElement 数组
     * @param originalTrace 原始栈跟踪
     * @param offset        起始跳过的帧数（通常跳过自身逻辑，如 1-2 帧）
     * @param maxFrames     最多保留的帧数
     * @return 裁剪后的栈跟踪数组
     */
    public static StackTraceElement[] truncateStackTrace(
            StackTraceElement[] originalTrace,
            int offset,
            int maxFrames
    ) {
        if (originalTrace == null) {
            return null;
        }

        int totalFrames = originalTrace.length;
        // E.g. 10 frames with offset 10 gives an empty array; a negative offset makes
        // System.arraycopy throw.
        if (offset >= totalFrames) {
            return new StackTraceElement[0]; // 跳过所有帧，返回空数组
        }

        // 计算实际可保留的帧数（不超过数组边界）
        int framesToKeep = Math.min(maxFrames, totalFrames - offset);
        StackTraceElement[] truncated = new StackTraceElement[framesToKeep];

        // 复制指定范围的栈帧
        System.arraycopy(originalTrace, offset, truncated, 0, framesToKeep);
        return truncated;
    }

    /**
     * 裁剪异常对象的栈跟踪
     * @param throwable 原始异常对象
     * @param offset    跳过的起始帧数
     * @param maxFrames 保留的最大帧数
     * @return 包含裁剪栈跟踪的新异常对象
     */
    public static Throwable truncateThrowableStackTrace(
            Throwable throwable,
            int offset,
            int maxFrames
    ) {
        if (throwable == null) {
            return null;
        }

        // 创建新的 Throwable 实例（保留原始消息和原因）
        Throwable newThrowable = new Throwable(throwable.getMessage(), throwable.getCause());

        // 获取裁剪后的栈跟踪
        StackTraceElement[] originalTrace = throwable.getStackTrace();
        StackTraceElement[] truncatedTrace = truncateStackTrace(originalTrace, offset, maxFrames);

        // 设置裁剪后的栈跟踪
        newThrowable.setStackTrace(truncatedTrace);
        return newThrowable;
    }

    /**
     * 更新 SeekBar 文本的位置，使其始终在滑块上方正中心
     */
    public static void updateTextViewPosition(SeekBar seekBar, TextView tvProgress, int progress) {
        if (seekBar.getWidth() <= 0 || tvProgress.getWidth() <= 0) {
            // 如果 SeekBar 或 TextView 还没有布局完成，等待布局完成后再更新位置
            seekBar.post(() -> updateTextViewPosition(seekBar, tvProgress, progress));
            return;
        }

        // 计算滑块的实际位置
        int seekBarWidth = seekBar.getWidth();
        int availableWidth = seekBarWidth - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // E.g. max 100, progress 25 and 400 pixels of width inside the padding put the thumb at
        // 100 plus the SeekBar's left edge.
        float thumbPos = (float) progress / seekBar.getMax() * availableWidth + seekBar.getLeft();

        // 计算 TextView 的理想左边距（使文本居中于滑块）
        int leftMargin = (int) (thumbPos - (tvProgress.getWidth() / 2f));

        // 确保文本不会超出屏幕边界
        int screenWidth = seekBar.getRootView().getWidth();
        // Clamped between 0 and root width minus label width, e.g. 0 to 1020 on a 1080-wide root.
        leftMargin = Math.max(0, Math.min(leftMargin, screenWidth - tvProgress.getWidth()));

        // 设置 TextView 的位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvProgress.getLayoutParams();
        params.leftMargin = leftMargin;
        tvProgress.setLayoutParams(params);

        // 强制刷新布局
        tvProgress.requestLayout();
    }
    public static Bitmap resizeImageWithoutLoss(Bitmap originalBitmap, int maxWidth, int maxHeight) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        if (maxWidth >= width && maxHeight >= height) {
            // Returns the same instance when it already fits, so callers can't count on a new
            // bitmap.
            return originalBitmap; // 不需要缩放
        }

        // 计算缩放比例
        float scaleWidth = ((float) maxWidth) / width;
        float scaleHeight = ((float) maxHeight) / height;
        // The smaller ratio keeps the aspect ratio, e.g. 4000x3000 into 1000x1000 uses 0.25 and
        // gives 1000x750.
        float scale = Math.min(scaleWidth, scaleHeight);

        // 创建目标尺寸的Bitmap
        originalBitmap.getDensity();
        Bitmap scaledBitmap = Bitmap.createBitmap(
           (int) (width * scale),
           (int) (height * scale),
           originalBitmap.getConfig()
        );

        Canvas canvas = new Canvas(scaledBitmap);
        // Scaling the canvas maps the whole source onto the smaller target when drawn at the
        // origin.
        canvas.scale(scale, scale);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        return scaledBitmap;
    }
    public static Bitmap compositeImageWithOriginalImage1(Bitmap baseImage, float alpha,Bitmap overlayImage,int width,int height){
       // 创建指定尺寸的结果Bitmap
       Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
       Canvas canvas = new Canvas(result);
       // 绘制第一张图片
       canvas.drawBitmap(baseImage, 0, 0, null);
        // 设置Paint混合模式为SRC_IN（取第一张图片的Alpha通道）
        Paint paint = new Paint();
       paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
       // 绘制第二张图片
       canvas.drawBitmap(overlayImage, 0, 0, paint);

       return result;
    }
}
