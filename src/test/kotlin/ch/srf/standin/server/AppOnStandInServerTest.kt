package ch.srf.standin.server

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.srf.android.media.StandInProcess
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The stand-in server through the app as it starts (MainActivity under HiltSportApplication, its
 * config's hosts on the server): the API tabs show what the server answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class AppOnStandInServerTest {
    @get:Rule
    val app = StartedApp()

    @Test
    fun theLivestreamsTabShowsTheStreamsOfTheEventApiWithTheirStartInTheDevicesZone() {
        val activity = app.launch().get()
        tap(activity, "Livestreams")

        // event/SRF/byDate/today.json: tomorrow's stream of game 1002, at 19:30+01:00.
        val start = OffsetDateTime.of(LocalDate.now().plusDays(1), LocalTime.of(19, 30), ZoneOffset.ofHours(1))
            .atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd.MM. HH:mm"))
        shows(activity, "HC Ost – HC West", start)
    }

    @Test
    fun theResultsTabShowsTodaysGamesOfTheSportApiUnderTheirSports() {
        val activity = app.launch().get()
        tap(activity, "Resultate")

        // sport/live_events/today.json: the live football game with its score, the hockey game to come.
        shows(activity, "Fussball", "LIVE", "FC Alpha", "FC Beta", "Eishockey", "HC Ost", "HC West")
    }

    /** Runs the main looper (and its clock) and lays the screen out, as a frame would, until the texts show, for at most 15 s. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun shows(activity: Activity, vararg texts: String) {
        val end = System.currentTimeMillis() + 15_000
        while (!ShowApp.texts(activity).containsAll(texts.toList())) {
            assertTrue(ShowApp.texts(activity).toString(), System.currentTimeMillis() < end)
            StandInProcess.idle()
            composeRoot(activity.window.decorView)!!.measureAndLayoutForTest()
            Thread.sleep(20)
        }
    }

    /** Clicks the nearest clickable node around the text [label]. */
    private fun tap(activity: Activity, label: String) {
        val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        var node = find(root) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun find(n: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(n)) n else n.children.firstNotNullOfOrNull { find(it, test) }

    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
}
