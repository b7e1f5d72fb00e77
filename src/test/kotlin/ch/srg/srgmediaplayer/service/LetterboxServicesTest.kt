package ch.srg.srgmediaplayer.service

import android.app.Notification
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.media.StandInProcess
import ch.srf.sport.OlderHostApplication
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
 * player goes to the background with background playback on, the playback service by its actions
 * for the main controller.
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
        val controller = SRGLetterboxDependencies.getInstance().srgLetterboxControllerRepository.getOrCreateController(1)
        controller.setAsMainController()
        controller.play("urn:srf:video:2001", null, null)
        StandInProcess.waitUntil { controller.mediaPlayerController != null }
        return controller
    }

    @Test
    fun notificationServiceStartsForTheMainControllerInTheBackground() {
        val controller = playing()
        // what AbstractMediaPlayerFacade.startService does when the player screen goes to the background
        val manager = SRGLetterboxDependencies.getInstance().letterboxComponent.letterboxUserInteractionManager
        manager.onLetterboxMainControllerChange(null, controller)
        manager.startNotificationService()

        val started = shadowOf(app).allStartedServices.last { it.component?.className == SRGLetterboxNotificationService::class.java.name }
        // as Android 14 does for an app that targets it: a receiver of the app's own broadcasts must say whether it is exported
        // (Robolectric checks every registration while this is set, so the player registers its system receivers before)
        StandInProcess.waitUntil { controller.isPlaying }
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        val service = try {
            Robolectric.buildService(SRGLetterboxNotificationService::class.java, started).create().startCommand(0, 1)
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags")
        }
        val notification = shadowOf(service.get()).lastForegroundNotification
        assertEquals("FC Alpha gewinnt gegen FC Gamma", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Sport-Magazin", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        service.destroy()
    }

    @Test
    fun playbackServiceControlsTheMainController() {
        val controller = playing()
        fun send(action: String) = Robolectric.buildService(SRGLetterboxPlaybackService::class.java,
            Intent(app, SRGLetterboxPlaybackService::class.java).setAction(action)).create().startCommand(0, 1).destroy()

        controller.play()
        send(SRGLetterboxPlaybackService.ACTION_PAUSE)
        assertFalse(controller.playWhenReady)
        send(SRGLetterboxPlaybackService.ACTION_TOGGLE_PLAYBACK)
        assertTrue(controller.playWhenReady)
    }
}
