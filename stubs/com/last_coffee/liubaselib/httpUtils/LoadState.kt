// Stand-in for liubaselib's LoadState (not served by any registry).
package com.last_coffee.liubaselib.httpUtils

/** A task has started; the message is the loading text. */
data class LoadState(val message: String) : StateActionEvent()
