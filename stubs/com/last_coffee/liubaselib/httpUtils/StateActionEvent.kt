// Stand-in for liubaselib's request states (not served by any registry): what a view model's launchTask reports to
// the screens observing its mStateLiveData. Not sealed: the app's `when (state)` statements name only some of the
// states, which Kotlin rejects on a sealed type.
package com.last_coffee.liubaselib.httpUtils

abstract class StateActionEvent
