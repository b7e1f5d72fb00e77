/*
 * Shows ContentExpiration with a five-minute timeout inside a real activity and counts how often
 * its callback fires. Time moves on two clocks at once: MovingClock, which the composable reads as
 * wall time, and the compose main clock. The main looper is then idled so posted work runs. The
 * activity controller moves the lifecycle to the background and back, so the path taken on return
 * can be checked.
 */
package ch.srf.android.ui

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import ch.srf.android.ui.content.ContentExpiration
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The auto-reload of the result, livestream, video and programme lists: content expires after the
 * timeout while shown, and on coming back after the timeout ran out in the background it expires at
 * once unless the expiry is to be ignored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentExpirationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** A clock that moves only when told, together with the composition's clock. */
    private class MovingClock : Clock() {
        var now: Instant = Instant.parse("2026-12-14T12:00:00Z")
        override fun getZone(): ZoneId = ZoneOffset.UTC
        // Returns itself, so the zone stays UTC and the same now keeps being read.
        override fun withZone(zone: ZoneId?): Clock = this
        override fun instant(): Instant = now
    }

    private val clock = MovingClock()
    /**
     * Counts callback calls; the background test resets it for each round.
     */
    private var expired = 0

    private fun show(ignoreExpiration: Boolean): ActivityController<ComponentActivity> {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            ContentExpiration(5.minutes, ignoreExpiration, clock) { expired++ }
        }
        compose.waitForIdle()
        return controller
    }

    /**
     * Both clocks advance by the same minutes so wall time and composition time stay in step, then
     * the main looper is idled so work posted by the composition runs before the asserts.
     */
    private fun pass(minutes: Long) {
        clock.now = clock.now.plus(Duration.ofMinutes(minutes))
        compose.mainClock.advanceTimeBy(Duration.ofMinutes(minutes).toMillis())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun expiresEachTimeTheTimeoutPassesWhileShown() {
        show(ignoreExpiration = false)
        // Four minutes is short of the five-minute timeout.
        pass(4)
        assertEquals(0, expired)
        pass(1)
        assertEquals(1, expired)
        // The timeout restarts after each expiry, so five more minutes fire the callback a second
        // time.
        pass(5)
        assertEquals(2, expired)
    }

    @Test
    fun expiryInTheBackgroundCountsOnReturnUnlessIgnored() {
        // The same background round is run once with expiry honoured and once with it ignored.
        for (ignoreExpiration in listOf(false, true)) {
            expired = 0
            val controller = show(ignoreExpiration)
            // The activity is stopped before time passes, so the ten minutes run out in the
            // background.
            controller.pause().stop()
            pass(10)
            // Nothing fires while the activity is stopped.
            assertEquals(0, expired)
            // On coming back, the timeout that ran out counts once, or not at all when expiry is
            // ignored.
            controller.start().resume()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(if (ignoreExpiration) 0 else 1, expired)
            // Destroyed so that the next round starts with a fresh activity.
            controller.pause().stop().destroy()
        }
    }
}
