/*
 * Empties the app's internal and external cache directories on the IO dispatcher, optionally
 * clearing WebView cache too, and measures them by recursively summing file lengths.
 */
package com.h5.hunlihu.tools

import android.content.Context
import android.webkit.WebView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 清除所有缓存数据
 */
suspend fun Context.clearAppCache(
    includeWebViewCache: Boolean = true
) = withContext(Dispatchers.IO) {
    // 1. 内部缓存目录
    cacheDir.deleteRecursively()
    // Recreated because deleteRecursively also removes cacheDir itself.
    cacheDir.mkdirs()

    // 2. 外部缓存目录
    externalCacheDir?.apply {
        deleteRecursively()
        mkdirs()
    }

    // 3. WebView 缓存
    if (includeWebViewCache) {
        // A WebView is built on the main thread, so this switches from IO to Main.
        withContext(Dispatchers.Main) {
            WebView(this@clearAppCache).apply {
                clearCache(true)
                destroy()
            }
        }
    }
}

/**
 * 获取所有缓存数据 大小
 */
suspend fun Context.getCacheSize(): Long = withContext(Dispatchers.IO) {
    getFolderSize(cacheDir) + (externalCacheDir?.let { getFolderSize(it) } ?: 0L)
}

private fun getFolderSize(folder: File): Long {
    return if (folder.isDirectory) {
        // A null listing, such as an unreadable folder, counts as zero bytes.
        folder.listFiles()?.sumOf { getFolderSize(it) } ?: 0L
    } else {
        folder.length()
    }
}
