package ch.srf.sport.player.event

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.media.StandInProcess
import ch.srf.android.media.isLiveStream
import ch.srf.android.player.R
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.ui.LocalExceptionReporter
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.ui.LocalWindowSizeClass
import ch.srf.sport.HiltComponents
import ch.srf.sport.LocalIsOnline
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.theme.SportTheme
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The event player screen, its view model built by the Hilt component for the route of event
 * 1001 (a football game with a livestream on the stand-in server), shows the event with its live-view
 * tabs and hands the event's stream, from the media composition of its URN, to the video player.
 * Fullscreen shows the video alone, and back first leaves fullscreen, not the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventPlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun startServer() = StandInProcess.start()

    /**
     * Removes the values file property that eventPlayerViewModel sets, so later tests in the same
     * JVM do not read these hosts.
     */
    @After
    fun forgetConfig() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
    }

    /**
     * The order matters: the device is marked online and the values file is named before the Hilt
     * component is built, and the activity gets its component before a view model is asked for.
     */
    private fun eventPlayerViewModel(activity: HiltHostActivity): EventPlayerViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The device is online: its network has internet that the system has validated.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are attached to the network the connectivity manager reports as active.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val host = StandInProcess.host
        val values = File.createTempFile("remote-config", ".json").apply {
            // The temporary file is removed when the JVM exits.
            deleteOnExit()
            writeText(
                listOf("sportApiHost", "eventApiHost", "ilHost", "cmsHost", "swissTxtHost", "swissTxtCdnHost")
                    .joinToString(",", "{", "}") { "\"$it\":\"$host\"" }
            )
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.path)
        val hilt = HiltComponents(app)
        // Must come before viewModel(): HiltHostActivity hands this field to the view model
        // factories, and reading the lateinit field earlier would throw.
        activity.activityComponent = hilt.activityComponent
        return hilt.viewModel<EventPlayerViewModel>(activity)
    }

    private fun settle(millis: Long) {
        compose.mainClock.advanceTimeBy(millis)
        StandInProcess.idle()
    }

    /** Shows the event player for event 1001 (route arguments as the navigation graph hands them on) once its stream is set. */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    private fun showEventPlayer(): Pair<HiltHostActivity, EventPlayerViewModel> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HiltHostActivity::class.java)
            .putExtra("eventId", 1001)
            .putExtra("sportKey", "football")
        // setup() takes the activity through create, start and resume before the view model and
        // content are attached.
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java, intent).setup().get()
        val viewModel = eventPlayerViewModel(activity)
        // Frames run as the test advances the clock (the loading indicator animates without end).
        compose.mainClock.autoAdvance = false
        activity.setContent {
            // Supplies what the app's root would: a navigation controller, a 400 by 800 dp window
            // size class, an always-online flag, a reporter that drops exceptions, and the view
            // model's tracking service.
            CompositionLocalProvider(
                LocalNavController provides rememberNavController(),
                LocalWindowSizeClass provides WindowSizeClass.calculateFromSize(DpSize(400.dp, 800.dp)),
                LocalIsOnline provides MutableStateFlow(true),
                LocalExceptionReporter provides ExceptionReporter { },
                LocalTrackingService provides viewModel.trackingService,
            ) {
                SportTheme(darkTheme = false) {
                    // Live bar, bottom bar and play callback are empty, so only the event player's
                    // own content is shown.
                    EventPlayer(liveBarContent = {}, bottomBar = {}, onPlayMedia = {}, eventPlayerViewModel = viewModel)
                }
            }
        }
        // A 20 second wall-clock limit for the stream; each round advances the frame clock 50 ms
        // and sleeps 20 ms so work on other threads can go on.
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.videoPlayer.currentMediaItem == null) {
            // On timeout the message reports online state, event and stream URN, which shows the
            // step that never arrived.
            assertTrue(
                "no stream: online=${viewModel.networkMonitor.isOnline.value}, event=${viewModel.event.value}, item=${viewModel.streamUrn.value}",
                System.currentTimeMillis() < end,
            )
            settle(50)
            Thread.sleep(20)
        }
        // Half a second more so the screen draws what came with the stream.
        settle(500)
        return activity to viewModel
    }

    @Test
    fun theEventShowsAndThePlayerGetsItsStream() {
        val (_, viewModel) = showEventPlayer()
        assertEquals("urn:srf:video:live-1001", viewModel.videoPlayer.currentMediaItem?.mediaId)
        // The item is marked as a live stream, not as an on-demand video.
        assertTrue(viewModel.videoPlayer.currentMediaItem!!.isLiveStream)
        assertTrue(compose.onAllNodesWithText("FC Alpha – FC Beta").fetchSemanticsNodes().isNotEmpty())
        // The sport's live-view pages are the pager's tabs.
        assertTrue(compose.onAllNodesWithText("Tabelle").fetchSemanticsNodes().isNotEmpty())
        // The game's highlights (timed ones on the server) stand under the video as chapters of the stream.
        val end = System.currentTimeMillis() + 10_000
        // Highlights arrive after the stream, so a second wait of up to 10 seconds polls for them
        // in the same way.
        while (viewModel.highlights.value.isNullOrEmpty()) {
            assertTrue("highlights: ${viewModel.highlights.value}", System.currentTimeMillis() < end)
            settle(50)
            Thread.sleep(20)
        }
        settle(500)
        assertTrue(compose.onAllNodesWithText("Tor für FC Alpha").fetchSemanticsNodes().isNotEmpty())
        // Released at the end, since nothing in the test tears the view model down.
        viewModel.videoPlayer.release()
    }

    @Test
    fun fullscreenShowsOnlyTheVideoAndBackLeavesItBeforeTheScreen() {
        val (activity, viewModel) = showEventPlayer()
        // Tapping the video shows its controls, among them the fullscreen button.
        compose.onNodeWithTag("Player").performClick()
        settle(500)
        compose.onNodeWithContentDescription(activity.getString(R.string.cd_fullscreen_open)).performClick()
        settle(500)
        // In fullscreen the event title is not drawn.
        assertTrue(compose.onAllNodesWithText("FC Alpha – FC Beta").fetchSemanticsNodes().isEmpty())

        activity.onBackPressedDispatcher.onBackPressed()
        settle(500)
        // Back only left fullscreen: the activity is not finishing and the title is drawn again.
        assertFalse(activity.isFinishing)
        assertTrue(compose.onAllNodesWithText("FC Alpha – FC Beta").fetchSemanticsNodes().isNotEmpty())
        viewModel.videoPlayer.release()
    }
}

/**
 * A plain activity that hands Hilt's view model factories the activity component, as a Hilt activity
 * does (the screen's pager takes its own view model from Hilt).
 */
class HiltHostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * Set by eventPlayerViewModel before any view model is requested; generatedComponent returns
     * it unchanged.
     */
    lateinit var activityComponent: Any

    override fun generatedComponent(): Any = activityComponent
}
