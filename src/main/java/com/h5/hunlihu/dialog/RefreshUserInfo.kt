/*
 * Sends the JSON held in the Ref to the refresh endpoint and, only on code 200, posts a
 * ShowUserInfoRunnable to the main thread's looper.
 */
package com.h5.hunlihu.dialog

import android.os.Handler
import android.os.Looper

import kotlin.jvm.internal.Ref

import kotlinx.serialization.json.JsonObject

suspend fun MusicCutDialog.refreshUserInfo(jsonObject: Ref.ObjectRef<JsonObject>){
    val repose = mApiServer.refreshUserInfo(jsonObject.element)
    if (repose.code == 200) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(ShowUserInfoRunnable(repose, this))
    }
}
