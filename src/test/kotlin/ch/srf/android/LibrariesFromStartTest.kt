/*
 * Drives the started app under Robolectric and checks it through the server at StandInProcess.host
 * and Android shadows, not through Compose test rules. Screens are reached by walking the window's
 * views to the Compose root, searching its unmerged semantics for a text and invoking the nearest
 * click action, with ShowApp.settle letting the app run between steps. Tracking is counted from
 * the server's recorded request paths, and the web bridge is driven by posting into the web view's
 * message port.
 */
package ch.srf.android

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebMessage
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.srf.android.media.StandInProcess
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The shared libraries as the start joins them: tracking after consent, feature flags from More, the web bridge's login. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class LibrariesFromStartTest {
    @get:Rule
    val app = StartedApp()

    @Test
    fun trackingRequestsReachTheServerOnlyOnceConsentIsGiven() {
        // The counts taken before launch are baselines, so requests the server kept before this
        // test do not affect the assertions.
        val udp = tracked("/tracking/").size
        val mapp = tracked("/standin/wt").size
        val activity = app.launch().get()
        click(node(activity, "Livestreams"))
        ShowApp.settle(1000)
        // Before consent, a tab change plus a second of running must leave both counts unchanged.
        assertEquals(udp, tracked("/tracking/").size)
        assertEquals(mapp, tracked("/standin/wt").size)

        acceptConsent()
        click(node(activity, "Resultate"))
        // each page impression goes to Mapp, then to UDP
        StandInProcess.waitUntil { "/tracking/pageview" in tracked("/tracking/").drop(udp) }
        // The first path was waited for, so the second is checked without its own wait and only
        // has to have grown.
        assertTrue(tracked("/standin/wt").size > mapp)
    }

    @Test
    fun featureFlagsOpenFromTheDeveloperSettingsOfMore() {
        val activity = app.launch().get()
        acceptConsent()
        click(node(activity, "Mehr"))
        // Each click is followed by a pause, so the next screen is composed before its texts are
        // searched.
        ShowApp.settle(500)
        click(node(activity, "Entwickler-Optionen"))
        ShowApp.settle(500)
        click(node(activity, "Feature Flags"))
        ShowApp.settle(500)
        val texts = ShowApp.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Feature Flags", "Favoriten-Ansicht")))
    }

    @Test
    fun aLoginRequestOfTheWebPageGoesThroughTheSignInServiceAndIsStored() {
        val controller = app.launch()
        val activity = controller.get()
        acceptConsent()
        // the home tab's page: loaded from the configured CMS host; the page finishes loading and gets its bridge port
        val webView = webViews(activity.window.decorView).first { shadowOf(it).lastLoadedUrl != null }
        assertEquals(StandInProcess.host, Uri.parse(shadowOf(webView).lastLoadedUrl).authority)
        val url = shadowOf(webView).lastLoadedUrl
        // Robolectric's WebView only records the URL, so the test calls the client's start and
        // finish callbacks itself with that URL.
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        ShowApp.settle(500)
        // The last channel created is the bridge's. Its second port is used as the page's end, so
        // a message posted on it reaches the app as if the page sent it.
        val pagePort = shadowOf(webView).createdPorts.last()[1]

        pagePort.postMessage(WebMessage("""{"type":"RequestAuthentication","payload":{"clientId":"sport-app"}}"""))
        ShowApp.settle(500)
        // The login opens the sign-in page as an activity, and its data URI carries client_id and
        // redirect_uri as query parameters.
        val signIn = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("sport-app", signIn.getQueryParameter("client_id"))

        // the sign-in page redirects back into the app with its code
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(signIn.getQueryParameter("redirect_uri") + "?code=4711")))
        // The stored credentials are a flow. The test waits until its first value is non-empty,
        // because the code is exchanged and stored after the intent has been delivered.
        val credentials = app.component.getAllAuthCredentials()
        StandInProcess.waitUntil { runBlocking { credentials().first() }.isNotEmpty() }
        assertEquals("sport-app", runBlocking { credentials().first() }.single().clientId)
    }

    /** The paths of the requests that the server kept under [prefix] (UDP: /tracking/, Mapp: /standin/wt), in order. */
    private fun tracked(prefix: String): List<String> {
        // Asks the server for its recorded requests under the prefix; each entry of the returned
        // JSON array is an object whose path is kept.
        val kept = JSONArray(URL("https://${StandInProcess.host}/requests?path=$prefix").readText())
        return (0 until kept.length()).map { kept.getJSONObject(it).getString("path") }
    }

    /** "Accept all" on the consent banner that the start shows. */
    private fun acceptConsent() {
        StandInProcess.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } } ?: emptyList()

    /** The clickable node around the text [label] on screen. */
    private fun node(activity: Activity, label: String): SemanticsNode {
        val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // The search runs on the unmerged tree, where a text sits on its own node. The loop then
        // climbs the parents to the first node with a click action, since a label is often inside
        // a clickable row.
        var node = find(root) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node ?: error("no clickable $label")
    }

    private fun click(node: SemanticsNode) {
        // The click action is invoked directly, without touch input, so layout and hit testing
        // play no part; a node without the action throws.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun find(n: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(n)) n else n.children.firstNotNullOfOrNull { find(it, test) }

    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
}
