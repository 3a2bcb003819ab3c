package com.yalantis.ucrop.util

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageSizingTest {
    private fun bitmap(width: Int, height: Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    @Test
    fun scaleToTargetFillsTheBoxOnTheLimitingSide() {
        // Wider than the box: the height meets it and the width overflows.
        val wide = ImageUtil.scaleBitmapToTargetSize(bitmap(400, 300), 100, 100)
        assertEquals(133, wide.width)
        assertEquals(100, wide.height)
        // Taller than the box: the width meets it and the height overflows.
        val tall = ImageUtil.scaleBitmapToTargetSize(bitmap(300, 600), 100, 100)
        assertEquals(100, tall.width)
        assertEquals(200, tall.height)
    }

    @Test
    fun resizeWithoutLossFitsInsideAndKeepsSmallImages() {
        val small = bitmap(80, 60)
        assertSame(small, YLDDTools.resizeImageWithoutLoss(small, 100, 100))
        val large = YLDDTools.resizeImageWithoutLoss(bitmap(400, 300), 100, 100)
        assertEquals(100, large.width)
        assertEquals(75, large.height)
    }

    @Test
    fun truncateStackTraceSkipsOffsetAndCapsFrames() {
        val frames = Array(10) { StackTraceElement("C", "m$it", "C.java", it) }
        val kept = YLDDTools.truncateStackTrace(frames, 2, 5)
        assertEquals(listOf("m2", "m3", "m4", "m5", "m6"), kept.map { it.methodName })
        assertEquals(3, YLDDTools.truncateStackTrace(frames, 7, 5).size)
        assertEquals(0, YLDDTools.truncateStackTrace(frames, 10, 5).size)
    }
}
