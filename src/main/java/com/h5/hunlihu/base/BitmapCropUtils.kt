package com.h5.hunlihu.base

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

object BitmapCropUtils {

    /**
     * 给Bitmap添加圆角（不使用drawable）
     * @param sourceBitmap 原始Bitmap
     * @param radius 圆角半径（单位：px）
     * @return 带圆角的Bitmap
     */
    fun addRoundedCornersToBitmap(sourceBitmap: Bitmap, radius: Int): Bitmap {
        // 创建与原Bitmap大小相同的目标Bitmap
        val roundedBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(roundedBitmap)
        // 创建圆角矩形
        val rect = RectF(0f, 0f, sourceBitmap.width.toFloat(), sourceBitmap.height.toFloat())
        val path = Path().apply {
            // The clip covers the whole bitmap, and radius 0 yields a plain copy.
            addRoundRect(rect, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        }
        // 裁剪Canvas为圆角矩形
        canvas.clipPath(path)
        // 在裁剪后的Canvas上绘制原Bitmap
        canvas.drawBitmap(sourceBitmap, 0f, 0f, null)
        // 释放原Bitmap内存
        if (!sourceBitmap.isRecycled && sourceBitmap != roundedBitmap) {
            // Unlike cropBitmapByCustomRule, this recycles the input. Callers must not draw
            // sourceBitmap after the call.
            sourceBitmap.recycle()
        }
        return roundedBitmap
    }

    /**
     * 根据自定义截取规则对Bitmap进行截取
     *
     * @param sourceBitmap 要截取的源Bitmap
     * @param targetWidth 目标宽度
     * @param targetHeight 目标高度
     * @return 截取后的Bitmap
     */
    fun cropBitmapByCustomRule(
        sourceBitmap: Bitmap,
        targetWidth: Int,
        targetHeight: Int
    ): Bitmap {
        // Square targets return the same instance uncropped, whatever the source shape. No copy is
        // made.
        val sourceWidth = sourceBitmap.width
        val sourceHeight = sourceBitmap.height

        // 计算目标宽高比
        val targetRatio = targetWidth.toFloat() / targetHeight.toFloat()

        // 初始化截取后的尺寸变量
        var croppedWidth: Int
        var croppedHeight: Int

        // 应用自定义截取规则
        if (targetWidth > targetHeight) {
            // 如果目标宽度大于高度，以原宽为基准，竖向适应
            croppedWidth = sourceWidth
            // Width is kept and height is derived, unless that height exceeds the source height.
            // For example, a 1000x800 source with a 300x200 target gives ratio 1.5 and a 1000x666
            // crop.
            croppedHeight = (sourceWidth / targetRatio).toInt()
            if (croppedHeight > sourceHeight) {
                croppedHeight = sourceHeight
                croppedWidth = (sourceHeight * targetRatio).toInt()
            }
        } else if (targetWidth == targetHeight) {
            // 如果宽度等于高度，呈现为正方形，直接返回原图
            return sourceBitmap
        } else {
            // 如果目标宽度小于高度，以原高为基准，横向适应
            croppedWidth = (sourceHeight * targetRatio).toInt()
            croppedHeight = sourceHeight
        }

        // 计算截取的起始点坐标，使截取区域居中
        val startX = (sourceWidth - croppedWidth) / 2
        // Integer halving centres the crop, so 800-666=134 gives startY 67. A crop larger than the
        // source makes this negative, and createBitmap then throws.
        val startY = (sourceHeight - croppedHeight) / 2

        // 执行截取操作
        return Bitmap.createBitmap(sourceBitmap, startX, startY, croppedWidth, croppedHeight)
    }
}
