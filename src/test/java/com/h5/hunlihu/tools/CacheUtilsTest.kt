package com.h5.hunlihu.tools

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CacheUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun cacheSizeCountsNestedFilesAndClearingEmptiesTheCache() = runBlocking {
        File(context.cacheDir, "a/b").mkdirs()
        File(context.cacheDir, "a/b/one.bin").writeBytes(ByteArray(300))
        File(context.cacheDir, "two.bin").writeBytes(ByteArray(200))
        assertEquals(500L, context.getCacheSize())

        context.clearAppCache(includeWebViewCache = false)
        assertEquals(0L, context.getCacheSize())
        assertTrue(context.cacheDir.isDirectory)
    }
}
