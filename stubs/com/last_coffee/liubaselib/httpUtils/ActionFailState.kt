// Stand-in for liubaselib's ActionFailState (not served by any registry).
package com.last_coffee.liubaselib.httpUtils

/** The server turned down an action; the message says why. */
data class ActionFailState(val message: String?) : StateActionEvent()
