/*
 * Launches the app under Robolectric and checks, through Compose semantics, what its tabs show and
 * which tracking requests the server recorded. Every helper works on the Compose root found in the
 * activity's view tree. tap climbs from a text node to the nearest clickable ancestor. scrollTo
 * invokes the first scroll-to-index action it finds. until idles the main looper and lays the root
 * out until a condition holds or 15 s pass, failing with a description of what was seen. kept
 * reads the server's request log over HTTP, so tracking is checked as the server received it.
 */
package ch.srf.standin.server

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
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
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The stand-in server through the app as it starts (MainActivity under HiltSportApplication, its
 * config's hosts on the server): the API tabs show what the server answers, and the tracking
 * endpoints keep what the app sends.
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
    // A phone's height: under the favourites suggestion the list shows both sports' games.
    @Config(qualifiers = "h780dp")
    fun theResultsTabShowsTodaysGamesOfTheSportApiUnderTheirSports() {
        val activity = app.launch().get()
        tap(activity, "Resultate")

        // sport/live_events/today.json: the live football game with its score, the hockey game to come.
        shows(activity, "Fussball", "LIVE", "FC Alpha", "FC Beta", "Eishockey", "HC Ost", "HC West")
    }

    @Test
    fun theMoreTabsVideosAndShowsComeFromTheIntegrationLayersMediaLists() {
        val activity = app.launch().get()
        tap(activity, "Mehr")
        shows(activity, "Videos")
        tap(activity, "Videos")
        // il/byTag/sportapp.json: the latest sport videos, newest first.
        shows(activity, "FC Alpha gewinnt gegen FC Gamma")
        // ScrollToIndex is offered by lazy lists, which compose only the items in view, so the
        // list is moved to index 2 before its text is looked for.
        scrollTo(activity, 2)
        shows(activity, "Gäste im Studio")

        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        shows(activity, "Sendungen")
        tap(activity, "Sendungen")
        // il/byShowUrn/{urn}.json of the config's showUrns: the newest video of each show.
        shows(activity, "FC Alpha gewinnt gegen FC Gamma")
        scrollTo(activity, 1)
        shows(activity, "Gäste im Studio")
        // Checked once, with no waiting, right after the list has been scrolled to index 1.
        assertFalse("Die Tore der Runde" in ShowApp.texts(activity))
    }

    @Test
    fun onceConsentIsGivenATabsPageViewReachesTheTrackingEndpointsWhichKeepIt() {
        val activity = app.launch().get()
        // The number of requests kept before this test acts. Only entries from this index on are
        // examined, so requests from launch or from earlier tests do not count.
        val before = kept().length()
        val banner = ShadowDialog.getLatestDialog() as AlertDialog
        // The consent dialog's three buttons are searched by their text, so the test does not
        // depend on which slot holds "Accept all".
        listOf(BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL).map { banner.getButton(it) }.first { it.text == "Accept all" }.performClick()
        tap(activity, "Livestreams")

        // Mapp (GET /{mappEnvId}/wt on mappHost) and UDP (POST /tracking/pageview on udpHost), in the order sent.
        until(activity, { kept().toString() }) {
            // The entries from index before up to the current length are the requests that arrived
            // since the count was taken.
            val sent = kept().let { all -> (before until all.length()).map { all.getJSONObject(it) } }
            // One GET whose query mentions livestreams, and one POST whose JSON body has
            // content_id livestreams; each may be anywhere among the new entries.
            sent.any { it.getString("path") == "/standin/wt" && "livestreams" in it.getString("query") } &&
                sent.any { it.getString("path") == "/tracking/pageview" && JSONObject(it.getString("body")).getString("content_id") == "livestreams" }
        }
    }

    /** The tracking requests that the server kept (GET /requests). */
    private fun kept() = OkHttpClient().newCall(Request.Builder().url("https://${StandInProcess.host}/requests?path=/").build()).execute()
        .use { JSONArray(it.body!!.string()) }

    private fun shows(activity: Activity, vararg texts: String) =
        until(activity, { ShowApp.texts(activity).toString() }) { ShowApp.texts(activity).containsAll(texts.toList()) }

    /** Runs the main looper (and its clock) and lays the screen out, as a frame would, until [condition] holds, for at most 15 s. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun until(activity: Activity, seen: () -> String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // The condition is checked before each idle, so a condition that already holds returns
            // at once. Otherwise the test fails with seen() once 15 s of wall time have passed.
            assertTrue(seen(), System.currentTimeMillis() < end)
            StandInProcess.idle()
            // Layout runs after idling, so state changed by the idled work is measured before the
            // next check. !! fails if the view tree has no Compose root.
            composeRoot(activity.window.decorView)!!.measureAndLayoutForTest()
            Thread.sleep(20)
        }
    }

    /** Scrolls the screen's list to the item at [index]. */
    private fun scrollTo(activity: Activity, index: Int) {
        val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // Takes the first node in depth-first order that has the action. On a screen with several
        // such lists, that is the one scrolled.
        find(root) { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
    }

    /** Clicks the nearest clickable node around the text [label]. */
    private fun tap(activity: Activity, label: String) {
        val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // The unmerged tree is searched, so the match is the node carrying the text itself; the
        // first such node in depth-first order wins.
        var node = find(root) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        // If no ancestor has OnClick, node ends as null and the !! below throws
        // NullPointerException.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Pre-order: a node is tested before its children, and children are tried in order until one
     * subtree yields a match.
     */
    private fun find(n: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(n)) n else n.children.firstNotNullOfOrNull { find(it, test) }

    /**
     * Returns the first view in the tree that implements ViewRootForTest, searching depth-first,
     * or null when there is none.
     */
    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
}
