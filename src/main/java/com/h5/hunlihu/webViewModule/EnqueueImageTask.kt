/*
 * Holds one image request and hands it to the loader's asynchronous queue when run.
 */
package com.h5.hunlihu.webViewModule

import coil.ImageLoader
import coil.request.ImageRequest

class EnqueueImageTask(private val imageLoader: ImageLoader,private  val target: ImageRequest) {
    fun run() {
        imageLoader.enqueue(target)
    }
}
