package ch.srf.sport.player

import ch.srf.android.media.MediaItemConfiguration
import ch.srf.android.media.StandInProcess
import ch.srf.android.media.toMediaItem
import ch.srf.android.network.NID
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.player.R
import ch.srf.sport.MainActivity
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import ch.srf.sport.player.OnScreen.click
import ch.srf.sport.player.OnScreen.description
import ch.srf.sport.player.OnScreen.shows
import ch.srf.sport.player.OnScreen.text
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 25 from the start: the app's audio player is a controller of SportAudioMediaSessionService's
 * session (the host binds the service as Android does). An audio item handed to it plays the stream of
 * its URN's media composition in the service; the mini player shows it, pauses and plays it, opens the
 * maxi player, and its close button empties the player and hides it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class AudioPlayerFromStartTest {
    @get:Rule
    val app = StartedApp()

    @Test
    fun anAudioPlaysInTheServiceAndTheMiniPlayerControlsIt() {
        val activity = app.launch().get() as MainActivity
        StandInProcess.waitUntil { activity.viewModel.audioMediaController.value != null }
        val controller = activity.viewModel.audioMediaController.value!!
        val service = ProvidersBeforeOnCreate.services.values.map { it.get() }.filterIsInstance<SportAudioMediaSessionService>().single()
        val player = service.sessions.single().player
        val pause = description(activity.getString(R.string.cd_pause))
        val play = description(activity.getString(R.string.cd_play))
        assertFalse(shows(activity, play))

        // No screen of the app hands the audio player an item (a web page's play-audio ends at the graph's
        // openContent, which ignores play URNs): the item is given as the app's handler would give it.
        controller.setMediaItem(
            MediaItemConfiguration.Audio.OnDemand(
                urn = UrnResource.Play(PlayNss.PlayAudioNss(NID.SRF, null, "3001")),
                title = "Morgenbulletin",
                artworkUri = null,
                srfEnvironment = SrfEnvironment.Prod,
                showTitle = "Sport am Morgen",
                duration = 30.seconds,
            ).toMediaItem(),
        )
        controller.play()
        StandInProcess.waitUntil { player.currentMediaItem?.localConfiguration?.uri?.path == "/media/audio.mp3" }
        assertEquals("urn:srf:audio:3001", player.currentMediaItem!!.mediaId)
        StandInProcess.waitUntil { player.isPlaying }
        ShowApp.settle(500)
        assertTrue(ShowApp.texts(activity).toString(), "Morgenbulletin" in ShowApp.texts(activity))

        click(activity, pause)
        StandInProcess.waitUntil { !player.playWhenReady }
        ShowApp.settle(300)
        assertFalse(player.isPlaying)
        assertTrue(shows(activity, play))
        click(activity, play)
        StandInProcess.waitUntil { player.isPlaying }
        ShowApp.settle(300)
        assertTrue(shows(activity, pause))

        // A tap on the bar opens the maxi player; it minimises back to the bar.
        click(activity, text("Morgenbulletin"))
        ShowApp.settle(1000)
        assertTrue(activity.viewModel.showAudioPlayer.value)
        val minimize = description(activity.getString(R.string.cd_minimize_audioplayer))
        assertTrue(ShowApp.texts(activity).toString(), shows(activity, minimize))
        click(activity, minimize)
        ShowApp.settle(1000)
        assertFalse(activity.viewModel.showAudioPlayer.value)

        click(activity, description(activity.getString(R.string.cd_close_audioplayer)))
        StandInProcess.waitUntil { player.mediaItemCount == 0 }
        ShowApp.settle(500)
        assertFalse(shows(activity, pause) || shows(activity, play))
    }
}
