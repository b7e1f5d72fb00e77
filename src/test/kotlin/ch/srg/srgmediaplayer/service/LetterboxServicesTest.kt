/*
 * Runs the older player's services under Robolectric with OlderHostApplication and checks them
 * through their notification and the main controller. The notification test builds the audio
 * player screen from an OpenMediaPlayer intent and waits for playback. It then backgrounds the
 * screen and builds the service from the very intent the app started it with. The playback test
 * makes controller 1 the main controller, plays a clip, and sends actions through fresh service
 * instances. stopSessions runs after every test so that sessions do not carry over.
 */
package ch.srg.srgmediaplayer.service

import android.app.Notification
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.media.StandInProcess
import ch.srf.android.media.activity.MediaPlayerActivity
import ch.srf.android.media.activity.command.OpenMediaPlayer
import ch.srf.android.media.fragment.MediaPlayerFragment
import ch.srf.android.media.util.Urn
import ch.srf.sport.OlderHostApplication
import ch.srg.srgmediaplayer.fragment.SRGLetterbox
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older player's services, started as the app starts them: the notification service when the
 * audio player screen goes to the background (background playback), the playback service by its
 * actions for the main controller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlderHostApplication::class)
class LetterboxServicesTest {

    private val app: OlderHostApplication = ApplicationProvider.getApplicationContext()

    @After
    fun stopSessions() {
        OlderHostApplication.stopSessions()
    }

    /** The main controller playing a clip of the stand-in server, once its player exists (as the media player facade sets it up). */
    private fun playing(): SRGLetterboxController {
        // Controller 1 from the shared repository; the playback service's actions are checked
        // against it once it is the main controller.
        val controller = SRGLetterboxDependencies.getInstance().srgLetterboxControllerRepository.getOrCreateController(1)
        controller.setAsMainController()
        controller.play("urn:srf:video:2001", null, null)
        // play only starts loading, so this waits until the controller has its player before the
        // test acts on it.
        StandInProcess.waitUntil { controller.mediaPlayerController != null }
        return controller
    }

    @Test
    fun notificationServiceStartsWhenTheAudioPlayerScreenGoesToTheBackground() {
        val screen = Robolectric.buildActivity(MediaPlayerActivity::class.java,
            OpenMediaPlayer(Urn.parse("urn:srf:audio:3001"), false).toIntent(app)).setup()
        val letterbox = screen.get().supportFragmentManager.fragments.filterIsInstance<MediaPlayerFragment>().single()
            .mediaPlayerFacade.component as SRGLetterbox
        // The screen is backgrounded only once playback has started.
        StandInProcess.waitUntil { letterbox.letterboxController?.isPlaying == true }
        screen.pause().stop() // audio plays on in the background
        // Idling runs the work that pause and stop queued, including the start of the notification
        // service that is looked up next.
        StandInProcess.idle()

        // The last matching started intent is passed to buildService, so the service receives
        // exactly the extras the app gave it.
        val started = shadowOf(app).allStartedServices.last { it.component?.className == SRGLetterboxNotificationService::class.java.name }
        // as Android 14 does for an app that targets it: a receiver of the app's own broadcasts must say whether it is exported
        // (Robolectric checks every registration while this is set; the playing player has registered its system receivers before)
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        // The finally clears the property even when create or startCommand throws, so later tests
        // run without the export-flag check.
        val service = try {
            Robolectric.buildService(SRGLetterboxNotificationService::class.java, started).create().startCommand(0, 1)
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags")
        }
        // The notification passed to startForeground; its title and text come from the audio
        // clip's metadata.
        val notification = shadowOf(service.get()).lastForegroundNotification
        assertEquals("Morgenbulletin", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Sport am Morgen", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The service is destroyed before the screen, the reverse of the order they were built.
        service.destroy()
        screen.destroy()
    }

    @Test
    fun playbackServiceControlsTheMainController() {
        val controller = playing()
        // Each action goes to a new service instance that is created, started once with startId 1,
        // and destroyed, so no state is carried between actions.
        fun send(action: String) = Robolectric.buildService(SRGLetterboxPlaybackService::class.java,
            Intent(app, SRGLetterboxPlaybackService::class.java).setAction(action)).create().startCommand(0, 1).destroy()

        // play() first makes playWhenReady true, so the pause shows up as a change.
        controller.play()
        send(SRGLetterboxPlaybackService.ACTION_PAUSE)
        assertFalse(controller.playWhenReady)
        // The toggle acts on the paused state and turns playWhenReady back to true.
        send(SRGLetterboxPlaybackService.ACTION_TOGGLE_PLAYBACK)
        assertTrue(controller.playWhenReady)
    }
}
