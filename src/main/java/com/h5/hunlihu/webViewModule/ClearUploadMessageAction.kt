/*
 * Answers any pending upload callback on the activity with null, then clears it so it can't be
 * answered twice.
 */
package com.h5.hunlihu.webViewModule

class ClearUploadMessageAction(private val activity: WebViewActivity): () -> Unit {
    override fun invoke() {
        if (activity.uploadMessage != null) {
            activity.uploadMessage!!.onReceiveValue(null)
            activity.uploadMessage = null
        }
    }
}
