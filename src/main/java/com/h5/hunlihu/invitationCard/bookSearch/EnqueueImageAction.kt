/*
 * Wraps a prepared Coil image request as a suspending action that hands it to the given
 * ImageLoader.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import coil.ImageLoader
import coil.request.ImageRequest

import kotlinx.coroutines.CoroutineScope

internal class EnqueueImageAction(
    private val imageLoader: ImageLoader,
    private val target: ImageRequest,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The enqueue call schedules the request and returns at once without waiting for the image to
     * load.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        imageLoader.enqueue(target)
    }
}
