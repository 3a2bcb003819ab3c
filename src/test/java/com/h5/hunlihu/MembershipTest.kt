/*
 * Checks isMembershipExpired against a fixed moment, 2025-06-15 12:00:00 at UTC+8, which the at
 * helper builds. Blank text, the text null and unparseable text count as expired. A date-only
 * value stays valid through its own day. FOREVER never expires, in both the two-argument form and
 * the receiver form.
 */
package com.h5.hunlihu

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MembershipTest {
    private fun at(text: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        // The zone is pinned, so the parsed epoch millis, and every comparison against now, do not
        // depend on the machine's own zone.
        format.timeZone = TimeZone.getTimeZone("GMT+08:00")
        return format.parse(text)!!.time
    }

    private val now = at("2025-06-15 12:00:00")

    @Test
    fun emptyOrMissingDateIsExpired() {
        assertTrue(isMembershipExpired("", now))
        assertTrue(isMembershipExpired("null", now))
        assertTrue(isMembershipExpired("not a date", now))
    }

    @Test
    fun pastDateIsExpiredAndFutureDateIsNot() {
        // One second before now is already expired; one second after it is not.
        assertTrue(isMembershipExpired("2025-06-15 11:59:59", now))
        assertTrue(isMembershipExpired("2025-06-14", now))
        assertFalse(isMembershipExpired("2025-06-15 12:00:01", now))
        // 只有日期时当天仍有效
        assertFalse(isMembershipExpired("2025-06-15", now))
        assertFalse(isMembershipExpired("2026-01-01", now))
    }

    @Test
    fun foreverNeverExpires() {
        assertFalse(isMembershipExpired("FOREVER", now))
        assertFalse("FOREVER".isMembershipExpired())
        assertTrue("".isMembershipExpired())
    }
}
