package ch.srf.sport.player.event

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.srf.android.media.StandInProcess
import ch.srf.android.player.R
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import ch.srf.sport.player.OnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the start: the app's event link opens the event player, which shows the event and plays its
 * live stream; in a picture-in-picture window it shows the video alone, and in the background it pauses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class EventPlayerFromStartTest {
    @get:Rule
    val app = StartedApp()

    @Test
    fun theEventLinkOpensThePlayerWithTheEventsStream() {
        val activity = app.launch("mysport://event?sportKey=football&id=1001").get()
        // The player is read through the component's provider; the test expects it to be the one
        // the screen plays on.
        val player = app.component.provideVideoPlayerProvider.get() as PillarboxExoPlayer

        StandInProcess.waitUntil { player.currentMediaItem != null }
        // Event 1001 of football resolves to the live stream whose media ID is
        // urn:srf:video:live-1001.
        assertEquals("urn:srf:video:live-1001", player.currentMediaItem!!.mediaId)
        // The player does not start on its own: the user taps the video, which shows its controls, and play.
        OnScreen.click(activity) { it.parent?.config?.getOrNull(SemanticsProperties.TestTag) == "Player" && SemanticsActions.OnClick in it.config }
        // The play button only appears once the controls show, so the test waits until it is on
        // screen before clicking it.
        val play = OnScreen.description(activity.getString(R.string.cd_play))
        OnScreen.until(activity) { OnScreen.shows(activity, play) }
        OnScreen.click(activity, play)
        StandInProcess.waitUntil { player.isPlaying }
        // Half a second of settling lets the event texts, or an error screen, be drawn before the
        // texts are read.
        ShowApp.settle(500)
        val texts = ShowApp.texts(activity)
        // Each message carries the whole list of texts, so a failure shows what the screen did
        // display.
        assertFalse(texts.toString(), activity.getString(R.string.player_error_title_generic) in texts)
        assertTrue(texts.toString(), "FC Alpha – FC Beta" in texts)
        assertTrue(texts.toString(), "Tabelle" in texts)
    }

    @Test
    fun pictureInPictureShowsTheVideoAloneAndTheBackgroundPausesTheStream() {
        val controller = app.launch("mysport://event?sportKey=football&id=1001")
        val activity = controller.get()
        val player = app.component.provideVideoPlayerProvider.get() as PillarboxExoPlayer
        // Waits for both the stream and the event title, so the title's later absence comes from
        // picture-in-picture and not from loading.
        StandInProcess.waitUntil { player.currentMediaItem != null && "FC Alpha – FC Beta" in ShowApp.texts(activity) }
        // Starts playback on the player directly, without the tap on the controls that the first
        // test goes through.
        player.play()

        // The system shows the activity in a picture-in-picture window, then full size again: it keeps playing.
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        ShowApp.settle(500)
        // In picture-in-picture the title is gone, so only the video is drawn.
        assertFalse(ShowApp.texts(activity).toString(), "FC Alpha – FC Beta" in ShowApp.texts(activity))
        activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
        ShowApp.settle(500)
        assertTrue("FC Alpha – FC Beta" in ShowApp.texts(activity))
        // Leaving picture-in-picture keeps playWhenReady true: nothing paused the stream.
        assertTrue(player.playWhenReady)

        // The app goes to the background.
        controller.pause().stop()
        // Lets pending work run, so the pause that follows stop() has reached the player before
        // playWhenReady is read.
        StandInProcess.idle()
        assertFalse(player.playWhenReady)
        controller.destroy()
    }
}
