package com.h5.hunlihu.invitationCard

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.star.StartWalk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame

/** The template jobs as a user walks them: first launch to home, finding what shows, tapping it where it lies. */
object TemplateWalk {
    /** First launch to the invitation home, its feed loaded. */
    fun home(): HomeMainActivity = StartWalk.toHome().also { StartWalk.settle(2000) }

    /** The screen [from] starts next, checked to be [type], opened with its intent. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent: Intent? = StartWalk.nextScreen(from)
        assertEquals(type.name, intent?.component?.className)
        return StartWalk.open(type, intent).also { StartWalk.settle(1500) }
    }

    /** The shown text view reading [text] (or holding it, not [exact]) on [activity], dialogs included. */
    fun text(activity: Activity, text: String, exact: Boolean = true): TextView =
        all(activity.window.decorView).filterIsInstance<TextView>()
            .firstOrNull { it.isShown && if (exact) it.text.toString() == text else it.text.contains(text) }
            .also { assertNotNull("no \"$text\" shown: " + StartWalk.visibleTexts(activity), it) }!!

    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * A tap where [view] shows: the view a finger there reaches must be [view] (or the clickable that
     * holds it), so a control sized 0 or covered by a sibling fails here.
     */
    fun tap(activity: Activity, shown: View, millis: Long = 1000) {
        val view = clickable(shown)
        val r = Rect()
        check(shown.isShown && shown.getGlobalVisibleRect(r) && !r.isEmpty) { "not visible: $shown" }
        val hit = hit(activity.window.decorView, r.centerX(), r.centerY())
        assertNotNull("nothing takes a tap on $view", hit)
        assertSame("$view is covered by $hit", view, hit)
        view.performClick()
        StartWalk.settle(millis)
    }

    fun tap(activity: Activity, text: String, millis: Long = 1000, exact: Boolean = true) =
        tap(activity, text(activity, text, exact), millis)

    private fun clickable(v: View): View = generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v

    /** The view that takes a touch at (x, y): the top-most clickable one there, as touch dispatch finds it. */
    private fun hit(v: View, x: Int, y: Int): View? {
        val r = Rect()
        if (!v.isShown || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) hit(v.getChildAt(i), x, y)?.let { return it }
        return if (v.isClickable) v else null
    }
}
