/*
 * Receives an action code and an optional message from the JavaScript bridge.
 */
package com.h5.hunlihu.webViewModule

interface WebViewClick {
    fun doAction(type: Int, msg: String?)
}
