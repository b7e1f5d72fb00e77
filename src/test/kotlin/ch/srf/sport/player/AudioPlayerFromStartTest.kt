/*
 * Starts the whole app with StartedApp and drives the players through messages from a web page, as
 * the home tab's WebView sends them on its message port. postToHomePage waits for the first
 * WebView with a loaded URL and replays the page callbacks on its client. It then posts a JSON
 * message on the newest port pair. The audio test finds the session service among
 * ProvidersBeforeOnCreate's bound services and watches its player, while clicks on the mini and
 * maxi player go through OnScreen. The video test reads the player from the app's component.
 * StandInProcess.waitUntil polls each change, since playback and screen update asynchronously.
 */
package ch.srf.sport.player

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebMessage
import android.webkit.WebView
import ch.srf.android.media.StandInProcess
import ch.srf.android.player.R
import ch.srf.sport.MainActivity
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import ch.srf.sport.player.OnScreen.click
import ch.srf.sport.player.OnScreen.description
import ch.srf.sport.player.OnScreen.shows
import ch.srf.sport.player.OnScreen.text
import ch.srf.sport.player.OnScreen.webPageUrls
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the start: the app's audio player is a controller of SportAudioMediaSessionService's
 * session (the host binds the service as Android does). An audio that a web page of the app asks to play
 * (the bridge's PlayAudio message) plays the stream of its URN's media composition in the service; the
 * mini player shows it, pauses and plays it, opens the maxi player, and its close button empties the
 * player and hides it. A video that a page asks to play (PlayVideo) plays in the modal player, whose
 * close button leaves the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class AudioPlayerFromStartTest {
    @get:Rule
    val app = StartedApp()

    @Test
    fun anAudioPlaysInTheServiceAndTheMiniPlayerControlsIt() {
        // The cast gives access to the view model whose controller and audio-player flag are
        // checked.
        val activity = app.launch().get() as MainActivity
        // Waits for the audio media controller to connect before any audio is requested.
        StandInProcess.waitUntil { activity.viewModel.audioMediaController.value != null }
        // Exactly one SportAudioMediaSessionService must have been bound; single() fails
        // otherwise.
        val service = ProvidersBeforeOnCreate.services.values.map { it.get() }.filterIsInstance<SportAudioMediaSessionService>().single()
        // The player of that service's only session; playback state is read from it directly.
        val player = service.sessions.single().player
        val pause = description(activity.getString(R.string.cd_pause))
        val play = description(activity.getString(R.string.cd_play))
        // No play button before any audio: the mini player is not shown yet.
        assertFalse(shows(activity, play))

        // The home tab's web page asks to play an audio.
        postToHomePage(activity,
            """{"type":"PlayAudio","payload":{"urn":"urn:srf:audio:3001","startTime":0,"url":"https://www.sport.example/audio/3001",""" +
                """"title":"Morgenbulletin","showTitle":"Sport am Morgen","publishedDate":"2026-12-14T06:30:00+01:00","duration":30}}""")
        // The URN resolves through its media composition to the server's audio.mp3 path, while the
        // item's media id stays the URN.
        StandInProcess.waitUntil { player.currentMediaItem?.localConfiguration?.uri?.path == "/media/audio.mp3" }
        assertEquals("urn:srf:audio:3001", player.currentMediaItem!!.mediaId)
        StandInProcess.waitUntil { player.isPlaying }
        StandInProcess.waitUntil { "Morgenbulletin" in ShowApp.texts(activity) }

        // Pause sets playWhenReady to false and turns the button into play; play below restores
        // both.
        click(activity, pause)
        StandInProcess.waitUntil { !player.playWhenReady }
        StandInProcess.waitUntil { shows(activity, play) }
        assertFalse(player.isPlaying)
        click(activity, play)
        StandInProcess.waitUntil { player.isPlaying }
        StandInProcess.waitUntil { shows(activity, pause) }

        // A tap on the bar opens the maxi player; it minimises back to the bar.
        click(activity, text("Morgenbulletin"))
        // A fixed settle, then the view model's flag tells whether the maxi player is open.
        ShowApp.settle(1000)
        assertTrue(activity.viewModel.showAudioPlayer.value)
        val minimize = description(activity.getString(R.string.cd_minimize_audioplayer))
        // On failure the message lists the shown texts.
        assertTrue(ShowApp.texts(activity).toString(), shows(activity, minimize))
        click(activity, minimize)
        ShowApp.settle(1000)
        assertFalse(activity.viewModel.showAudioPlayer.value)

        // Closing empties the playlist, and both buttons vanish with the mini player.
        click(activity, description(activity.getString(R.string.cd_close_audioplayer)))
        StandInProcess.waitUntil { player.mediaItemCount == 0 }
        StandInProcess.waitUntil { !shows(activity, pause) && !shows(activity, play) }
    }

    @Test
    fun aPagesVideoPlaysInTheModalPlayerUntilItIsClosed() {
        val activity = app.launch().get()
        // The modal player takes its player from this provider, so its playlist is watched instead
        // of the screen.
        val player = app.component.provideVideoPlayerProvider.get() as PillarboxExoPlayer

        postToHomePage(activity,
            """{"type":"PlayVideo","payload":{"urn":"urn:srf:video:2001","startTime":0,"url":"https://www.sport.example/video/2001","title":"FC Alpha gewinnt gegen FC Gamma",""" +
                """"showTitle":"Sport-Magazin","duration":95,"publishedDate":"2026-12-14T06:30:00+01:00","aspectRatio":"16:9"}}""")
        // The page URLs shown before the video, at least one, kept to compare with those after
        // closing.
        val page = webPageUrls(activity).also { assertTrue(it.isNotEmpty()) }
        // The video URN resolves to the server's clip.m3u8 path; playWhenReady must already be
        // set.
        StandInProcess.waitUntil { player.currentMediaItem?.localConfiguration?.uri?.path == "/media/clip.m3u8" }
        assertEquals("urn:srf:video:2001", player.currentMediaItem!!.mediaId)
        assertTrue(player.playWhenReady)

        val close = description(activity.getString(R.string.cd_close))
        StandInProcess.waitUntil { shows(activity, close) }
        click(activity, close)
        StandInProcess.waitUntil { !shows(activity, close) }
        // After closing, the playlist is empty and the same pages are shown, so the close left the
        // page as it was.
        assertEquals(0, player.mediaItemCount)
        assertEquals(page, webPageUrls(activity))
    }

    /** The home tab's web page finishes loading, gets its bridge port and posts [message] to the app. */
    private fun postToHomePage(activity: Activity, message: String) {
        // Robolectric's WebView loads nothing; its shadow only records lastLoadedUrl, which marks
        // the WebView the app asked to load.
        StandInProcess.waitUntil { webViews(activity.window.decorView).any { shadowOf(it).lastLoadedUrl != null } }
        val webView = webViews(activity.window.decorView).first { shadowOf(it).lastLoadedUrl != null }
        // The shadow fires no page callbacks, so they are called by hand in order, start then
        // finish; the ports read below are looked up only after them.
        shadowOf(webView).webViewClient.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        // Gives the app time to set up its channel before its ports are read.
        ShowApp.settle(500)
        // The message goes on the second port of the newest pair, so it reaches the app at the
        // first.
        shadowOf(webView).createdPorts.last()[1].postMessage(WebMessage(message))
    }

    /**
     * Every WebView under v, depth-first in child order.
     */
    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } } ?: emptyList()
}
