/*
 * Drives PillarboxPlayerState against a real PillarboxExoPlayer and checks that its status,
 * position, item and play state follow the player through play, pause, seek, reload and error.
 * Each test builds the player, a VideoPlaybackSettingsManager and the state over one coroutine
 * scope on the main dispatcher. After each test, release cancels that scope and then releases the
 * player. StandInProcess is started once for the class. Tests wait with loaded or waitUntil and
 * then idle before reading any state that the player fills in asynchronously.
 */
package ch.srf.android.player

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.alririo.pillarbox.core.business.PillarboxExoPlayer
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.media.StandInProcess
import ch.srf.android.media.standInClip
import ch.srf.android.media.toMediaItem
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The modal player's state follows play, pause and seek, and the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PillarboxPlayerStateTest {
    companion object {
        /**
         * Runs once before any test of the class builds a player, since every test waits and idles
         * through StandInProcess.
         */
        @BeforeClass @JvmStatic
        fun start() = StandInProcess.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * SupervisorJob keeps one failing child from cancelling the rest; the settings manager and the
     * state share this scope, and release cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val player = PillarboxExoPlayer(context)
    /**
     * The same player goes to both the state and the settings manager, so both act on one
     * playback.
     */
    private val state = PillarboxPlayerState(
        player = player,
        videoPlaybackSettingsManager = VideoPlaybackSettingsManager(
            player,
            SrfCommonPreferencesRepository(context, false, 10.seconds),
            scope,
        ),
        scope = scope,
    )

    @After
    fun release() {
        // The scope is cancelled first, which stops the coroutines of the state and the settings
        // manager before the player they were given is released.
        scope.cancel()
        player.release()
    }

    /**
     * Blocks until the player's current item points at the clip's stream path, that is, until the
     * set URN item has been resolved into a playable URI.
     */
    private fun loaded() = StandInProcess.waitUntil {
        player.currentMediaItem?.localConfiguration?.uri?.path == "/media/clip.m3u8"
    }

    @Test
    fun playPauseAndSeekChangeTheState() {
        // A fresh state reports NEEDS_PREPARATION until a media item is set.
        assertEquals(PlayerStatus.NEEDS_PREPARATION, state.status)
        state.setMediaItem(standInClip().toMediaItem(), null)
        loaded()
        // Lets pending player callbacks run, so the state reflects the loaded item before it is
        // read.
        StandInProcess.idle()
        assertEquals("urn:srf:video:2001", state.currentMediaItem?.mediaId)
        assertTrue(state.status != PlayerStatus.NEEDS_PREPARATION)

        state.play()
        assertTrue(player.playWhenReady)
        // setPosition takes effect at once, with no idle: 4 seconds becomes 4 000 ms in both the
        // state and the player.
        state.setPosition(4.seconds)
        assertEquals(4_000L, state.position)
        assertEquals(4_000L, player.currentPosition)
        // isPlaying only turns false once the player's events have been processed, hence the idle
        // before the checks.
        state.pause()
        StandInProcess.idle()
        assertFalse(player.playWhenReady)
        assertFalse(state.isPlaying)
    }

    @Test
    fun theSameUrnAgainOnlySeeks() {
        state.setMediaItem(standInClip().toMediaItem(), null)
        loaded()
        StandInProcess.idle()
        // The resolved item is kept to show that the second call with the same URN does not load
        // it again.
        val resolved = player.currentMediaItem

        // Same URN with a start position of 3 000 ms: the player only seeks, so there is still one
        // item and it is the same resolved one.
        state.setMediaItem(standInClip().toMediaItem(), 3_000)
        assertEquals(3_000L, player.currentPosition)
        assertEquals(1, player.mediaItemCount)
        assertEquals(resolved, player.currentMediaItem)

        // Another URN replaces the item.
        state.setMediaItem(standInClip("missing-1").toMediaItem(), null)
        assertEquals("urn:srf:video:missing-1", player.currentMediaItem?.mediaId)
    }

    @Test
    fun anErrorSetsTheErrorStatusAndPlayPreparesAgain() {
        // A clip whose load fails, so the status ends up as ERROR and an error is kept.
        state.setMediaItem(standInClip("missing-1").toMediaItem(), null)
        StandInProcess.waitUntil { state.status == PlayerStatus.ERROR }
        assertTrue(state.error != null)

        // Calling play on an errored state clears the player's error and prepares again, besides
        // setting playWhenReady.
        state.play()
        assertNull(player.playerError)
        assertTrue(player.playWhenReady)
    }
}
