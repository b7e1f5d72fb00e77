package ch.srf.sport.player.modal

import ch.srf.android.media.StandInProcess
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import ch.srf.sport.player.OnScreen.click
import ch.srf.sport.player.OnScreen.description
import ch.srf.sport.player.OnScreen.shows
import ch.srf.sport.player.OnScreen.text
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: a video of the More tab's video list plays in the modal player, and its close button ends it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class VideoModalFromStartTest {
    @get:Rule
    val app = StartedApp()

    @Test
    fun aVideoOfTheVideoListPlaysInTheModalUntilItIsClosed() {
        val activity = app.launch().get()
        // The player comes from the app's component; the test expects the modal to play on it.
        val player = app.component.provideVideoPlayerProvider.get() as PillarboxExoPlayer

        click(activity, text("Mehr"))
        ShowApp.settle(500)
        click(activity, text("Videos"))
        ShowApp.settle(2000)
        // The first video of the stand-in's list (2001)
        click(activity, text("FC Alpha gewinnt gegen FC Gamma"))

        StandInProcess.waitUntil { player.currentMediaItem?.localConfiguration?.uri?.path == "/media/clip.m3u8" }
        assertEquals("urn:srf:video:2001", player.currentMediaItem!!.mediaId)
        assertTrue(player.playWhenReady)

        val close = description(activity.getString(ch.srf.android.player.R.string.cd_close))
        click(activity, close)
        ShowApp.settle(500)
        // Closing leaves no items in the player.
        assertEquals(0, player.mediaItemCount)
        // Back on the list
        assertTrue(ShowApp.texts(activity).contains("FC Alpha gewinnt gegen FC Gamma"))
        // The close button is no longer shown, so the modal is gone.
        assertFalse(shows(activity, close))
    }
}
