// Stand-in for liubaselib's ErrorState (not served by any registry).
package com.last_coffee.liubaselib.httpUtils

/** A task threw or the server refused it. */
data class ErrorState(val message: String?, val errorCode: Int) : StateActionEvent()
