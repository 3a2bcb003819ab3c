// Stand-in for liubaselib's SuccessState (not served by any registry).
package com.last_coffee.liubaselib.httpUtils

/** A task has finished without throwing. */
class SuccessState : StateActionEvent() {
    override fun toString(): String = "SuccessState"
}
