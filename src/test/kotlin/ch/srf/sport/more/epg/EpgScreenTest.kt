/*
 * Tests the TV programme screen in two ways. One test goes through the whole app from the Mehr
 * tab. The other shows EpgDailyView alone, with an EpgViewModel whose API proxy fails, answers and
 * then holds its requests in turn. Neither test uses a compose test rule. Instead, until drives
 * the main looper and the layout by hand, and node, tap, selected and onScreen search the
 * semantics tree of the window's compose root found by composeRoot. The test fails when a text is
 * missing or a condition does not hold within 15 seconds.
 */
package ch.srf.sport.more.epg

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import ch.srf.android.media.StandInProcess
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.network.ui.LocalSrfEnvironment
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.sport.LocalIsOnline
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import ch.srf.sport.epg.Day
import ch.srf.sport.epg.EpgApiModule
import ch.srf.sport.epg.EpgDailyView
import ch.srf.sport.epg.EpgViewModel
import ch.srf.sport.epg.EpgViewUiState
import ch.srf.sport.epg.GetEpgEvents
import ch.srf.sport.epg.api.DefaultApi
import ch.srf.sport.epg.infrastructure.ApiClient
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.tracking.PreviewTrackingServiceKt
import ch.srf.sport.tracking.SportContentId
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/** The TV programme, with the days of the stand-in server (server-data/epg/{day}.json). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class EpgScreenTest {
    @get:Rule
    val app = StartedApp()

    @Test
    fun fromTheMoreTabTodayComesFirstAndEachTabShowsTheProgrammeOfItsDay() {
        val activity = app.launch().get()
        tap(activity, "Mehr")
        // The entry appears only once the Mehr tab's content is composed, so the test waits before
        // tapping it.
        until(activity) { node(activity, "TV-Programm") != null }
        tap(activity, "TV-Programm")

        // Uses onScreen rather than node, because the pager also composes the neighbouring days.
        until(activity) { onScreen(activity, "Tennis: ATP Finals") }
        assertTrue(ShowApp.texts(activity).containsAll(listOf("TV-Programm", "Gestern", "Heute", "Morgen")))
        assertEquals(true, selected(activity, "Heute"))
        // Tomorrow's match is composed on the next page but clipped out of the window.
        assertFalse(onScreen(activity, "FC Delta – FC Alpha"))

        tap(activity, "Morgen")
        until(activity) { onScreen(activity, "FC Delta – FC Alpha") }
        assertEquals(true, selected(activity, "Morgen"))
        assertEquals(false, selected(activity, "Heute"))
        assertFalse(onScreen(activity, "Tennis: ATP Finals"))
    }

    @Test
    fun aFailedDayShowsTheErrorViewWhoseReloadFetchesTheDayAgain() {
        // The real API, to which the proxy passes the calls it does not answer itself.
        val server = EpgApiModule.provideEpgApi(ApiClient("https://${StandInProcess.host}/programm/tv/api/sportApp", OkHttpClient.Builder()))
        val days = mutableListOf<String>()
        // The first answer is a server error; the reload reaches the stand-in server; a third request waits for [held].
        var held: Continuation<Any?>? = null
        // Each DefaultApi call records its day. The first call gets HTTP 503. The third returns
        // COROUTINE_SUSPENDED and keeps its continuation, so its caller stays suspended. All other
        // calls go to the real API with the same arguments.
        @Suppress("UNCHECKED_CAST")
        val api = Proxy.newProxyInstance(DefaultApi::class.java.classLoader, arrayOf(DefaultApi::class.java)) { _, method, args ->
            days += args[0] as String
            if (days.size == 1) Response.error<Any>(503, "".toResponseBody())
            else if (days.size == 3) COROUTINE_SUSPENDED.also { held = args[1] as Continuation<Any?> }
            else method.invoke(server, *args)
        } as DefaultApi
        val reported = mutableListOf<Throwable>()
        val viewModel = EpgViewModel(
            Day.TODAY,
            GetEpgEvents(api) { reported += it },
            object : NetworkMonitor {
                override val isOnline = MutableStateFlow(false)
            },
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // As MainActivity provides them around its graph.
            CompositionLocalProvider(
                LocalNavController provides rememberNavController(),
                LocalTrackingService provides PreviewTrackingServiceKt.previewTrackingService,
                LocalSrfEnvironment provides SrfEnvironment.Prod,
                LocalIsOnline provides MutableStateFlow(true),
            ) {
                EpgDailyView(Day.TODAY, SportContentId.EPG_TODAY, isFavorite = true, viewModel = viewModel, listState = rememberLazyListState())
            }
        }
        // After the 503, the error view is expected.
        until(activity) { "Aktualisieren fehlgeschlagen" in ShowApp.texts(activity) }
        assertTrue(ShowApp.texts(activity).contains("HTTP 503 Response.error()"))
        // The failure is reported exactly once.
        assertEquals(1, reported.size)

        tap(activity, "Erneut versuchen")
        until(activity) { "Tennis: ATP Finals" in ShowApp.texts(activity) }
        assertFalse("Aktualisieren fehlgeschlagen" in ShowApp.texts(activity))
        // Both requests so far asked for "today".
        assertEquals(listOf("today", "today"), days)

        // While the day loads again, the programme loaded before stays on screen.
        viewModel.loadData()
        ShowApp.settle(300)
        // Still Loading, because the held call has not returned.
        assertTrue(viewModel.uiState.value is EpgViewUiState.Loading)
        assertTrue("Tennis: ATP Finals" in ShowApp.texts(activity))
        // Answered, so the screen comes to rest before the next test.
        held!!.resume(Response.success(emptyList<Any>()))
        ShowApp.settle(1000)
    }

    /**
     * Runs the main looper (and its clock) and lays the screen out, as a frame would, until [condition]
     * holds, for at most 15 s.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun until(activity: Activity, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // On timeout, the failure message lists the texts on screen, to show what the screen
            // held instead.
            assertTrue(ShowApp.texts(activity).toString(), System.currentTimeMillis() < end)
            StandInProcess.idle()
            // Measures and lays out the compose root, so that bounds and newly composed nodes are
            // current before the next check.
            composeRoot(activity.window.decorView)!!.measureAndLayoutForTest()
            Thread.sleep(20)
        }
    }

    private fun root(activity: Activity) = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    private fun node(activity: Activity, text: String): SemanticsNode? =
        find(root(activity)) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Clicks the nearest clickable node around the text. */
    private fun tap(activity: Activity, text: String) {
        var node = node(activity, text)
        // Climbs from the text's node to the nearest ancestor with a click action; the !! below
        // fails the test if there is none.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Whether the tab around the text is selected. */
    private fun selected(activity: Activity, text: String): Boolean? {
        var node = node(activity, text)
        // Returns null when neither the node nor any ancestor has the Selected property.
        while (node != null && node.config.getOrNull(SemanticsProperties.Selected) == null) node = node.parent
        return node?.config?.getOrNull(SemanticsProperties.Selected)
    }

    /** Whether the text shows in the window (a pager's neighbouring page is composed, but clipped away). */
    private fun onScreen(activity: Activity, text: String): Boolean =
        node(activity, text)?.boundsInWindow?.let { it.width > 0f && it.left >= 0f && it.right <= activity.window.decorView.width } == true

    /**
     * Depth-first search, parent before children; the first match wins.
     */
    private fun find(n: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(n)) n else n.children.firstNotNullOfOrNull { find(it, test) }

    /**
     * Depth-first search of the view tree for the first view that implements ViewRootForTest.
     */
    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
}
