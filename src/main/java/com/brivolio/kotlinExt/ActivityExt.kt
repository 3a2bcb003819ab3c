/*
 * Adds Context extensions for starting activities: a launch of a reified activity type with an
 * intent configurator, registration of a result launcher that filters on one result code, and
 * opening this app's store page.
 */
package com.brivolio.kotlinExt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * 跳转页
 */
inline fun <reified T : Activity> Context.start(
    crossinline block: Intent.() -> Unit
) {
    startActivity(Intent(this, T::class.java).apply(block))
}

/**
 * The receiver is cast to AppCompatActivity, so any other Context throws ClassCastException.
 */
inline fun <reified T:Activity> Context.registerStartWithResult(
    resultCode:Int,
    crossinline success:(data:Intent?)->Unit
) = (this as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
    // Results with any other code, including a cancelled result, are dropped without calling
    // success.
    if (it.resultCode == resultCode){
        success.invoke(it.data)
    }
}

fun Context.startAppReview():Boolean{
    return try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageName}"))
        // Falls back to the web URL when no app handles the market scheme; a failing startActivity
        // is caught and reported as false.
        if (intent.resolveActivity(packageManager) == null) {
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
        }
        startActivity(intent)
        return true
    }catch (e:Exception){
        e.printStackTrace()
        return false
    }
}
