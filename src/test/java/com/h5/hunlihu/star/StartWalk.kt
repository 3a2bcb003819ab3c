package com.h5.hunlihu.star

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import java.time.Duration

/** The start path as a user walks it: the host's part (starting screens, letting time pass, reading what shows). */
object StartWalk {
    fun startServer() {
        System.setProperty("hunlihu.server", BackendStandIn.start(0))
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    /** Lets the main thread run what is due, [millis] of emulated time, while background work answers. */
    fun settle(millis: Long = 500) {
        repeat((millis / 100).toInt().coerceAtLeast(1)) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** The next screen [from] starts, waiting up to [millis] of emulated time for it. */
    fun nextScreen(from: Activity, millis: Long = 5000): Intent? {
        val shadow = shadowOf(from)
        repeat((millis / 100).toInt()) {
            shadow.nextStartedActivity?.let { return it }
            settle(100)
        }
        return shadow.nextStartedActivity
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        settle()
    }

    /** The texts a user sees on [activity], dialogs over it included. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
