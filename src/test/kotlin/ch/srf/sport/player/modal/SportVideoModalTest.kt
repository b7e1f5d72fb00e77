package ch.srf.sport.player.modal

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Process
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.media.StandInProcess
import ch.srf.android.media.standInClip
import ch.srf.android.media.toMediaItem
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.ui.LocalExceptionReporter
import ch.srf.sport.HiltComponents
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The modal plays the item it is given on the video player of its view model (built by the
 * project's Hilt component), and its close button or back dismisses it, which empties the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportVideoModalTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Holds the sessions service from start() so stopSessions() can destroy it.
     */
    private lateinit var sessions: ServiceController<out Service>

    /**
     * The stand-in server, and Firebase Sessions' service reached by its bind as on a device (the cast
     * context is missing here, so its report goes to Crashlytics, whose sessions client would else throw
     * on Robolectric's null binder and end the JVM).
     */
    @Before
    fun start() {
        StandInProcess.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        @Suppress("UNCHECKED_CAST") // internal to Firebase Sessions
        val type = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<out Service>
        // The action is this process's id and the package is the app's; the same intent object is
        // registered below, so a bind with it reaches the service.
        val bind = Intent(app, type).setAction(Process.myPid().toString()).setPackage(app.packageName)
        // create() runs the service's onCreate before its binder is taken.
        sessions = Robolectric.buildService(type, bind).create()
        // Robolectric then answers a bind for this intent with the created service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, type), sessions.get().onBind(bind))
    }

    @After
    fun stopSessions() {
        sessions.destroy()
    }

    @Test
    fun playsTheItemAndCloseOrBackDismissesTheModalAndEmptiesThePlayer() {
        val hilt = HiltComponents(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Built for this activity, so the view model's player is the one the modal plays on.
        val viewModel = hilt.viewModel<SportPlayerModalViewModel>(activity)
        val player = viewModel.videoPlayer

        val mediaItem = standInClip().toMediaItem()
        // Compose state: setting it back to true later brings the modal into the composition
        // again.
        var shown by mutableStateOf(true)
        // Counts dismiss callbacks; each close or back must add exactly one.
        var dismissed = 0
        activity.setContent {
            CompositionLocalProvider(LocalExceptionReporter provides hilt.singleton.provideExceptionReporterProvider.get() as ExceptionReporter) {
                if (shown) {
                    // The dismiss callback counts the call and removes the modal from the
                    // composition by clearing shown.
                    SportVideoModal(mediaItem, { dismissed++; shown = false }, viewModel)
                }
            }
        }

        // The player resolves the URN to the stream of its media composition and is set to play.
        StandInProcess.waitUntil { player.currentMediaItem?.localConfiguration?.uri?.path == "/media/clip.m3u8" }
        // The modal is set to play without any tap.
        assertTrue(player.playWhenReady)
        compose.waitForIdle()
        // The clip's title is on screen.
        assertTrue(compose.onAllNodesWithText("Clip").fetchSemanticsNodes().isNotEmpty())

        compose.onNodeWithContentDescription(activity.getString(ch.srf.android.player.R.string.cd_close)).performClick()
        compose.waitForIdle()
        assertEquals(1, dismissed)
        // Dismissal leaves no items in the player.
        assertEquals(0, player.mediaItemCount)
        // The close button is gone, so the modal left the composition.
        compose.onNodeWithContentDescription(activity.getString(ch.srf.android.player.R.string.cd_close)).assertDoesNotExist()

        // Back dismisses it the same way
        shown = true
        // The modal composes again and reloads the clip, which the next line waits for.
        compose.waitForIdle()
        StandInProcess.waitUntil { player.currentMediaItem?.localConfiguration?.uri?.path == "/media/clip.m3u8" }
        // The modal is a dialog, so back goes to the latest dialog.
        ShadowDialog.getLatestDialog().onBackPressed()
        compose.waitForIdle()
        // The counter reads 2: one from close and one from back.
        assertEquals(2, dismissed)
        assertEquals(0, player.mediaItemCount)
    }

    @Test
    fun shareHandsTheChooserThePageThatTheShareRedirectNames() {
        // The property is cleared at the end of this test.
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, StandInProcess.remoteConfig.toString()) // the CMS host: the stand-in server
        val hilt = HiltComponents(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = hilt.viewModel<SportPlayerModalViewModel>(activity)
        activity.setContent {
            CompositionLocalProvider(LocalExceptionReporter provides hilt.singleton.provideExceptionReporterProvider.get() as ExceptionReporter) {
                SportVideoModal(standInClip().toMediaItem(), {}, viewModel)
            }
        }

        // The share needs a network answer first, so the chooser is started later than the click
        // returns.
        compose.onNodeWithContentDescription(activity.getString(ch.srf.android.player.R.string.cd_share_video)).performClick()

        // the app asks the CMS host's share redirect (through the performance monitor's connection) and shares the page it names
        StandInProcess.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The started intent is the chooser; the shared intent travels in its EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://${StandInProcess.host}/play/tv/sport-magazin/video/fc-alpha-gewinnt?urn=urn:srf:video:2001", shared.getStringExtra(Intent.EXTRA_TEXT))
        // The subject is the clip's title.
        assertEquals("Clip", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
    }
}
