/*
 * Launches MainActivity through StartedApp against Remote Config values that are read from files.
 * The info-alert tests check the alert's texts, that back does not cancel it, and whether its
 * dismiss button ends the Activity. The bottom-bar test drives the tabs through Compose semantics:
 * it selects a tab, reselects it to collect a scroll-to-top event, and goes back. Each config
 * variant is set before launch, and StartedApp.after restores the server's values file.
 */
package ch.srf.sport

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ch.srf.android.media.StandInProcess
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.nio.file.Files
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the start: the info-alert dialog of the config, the bottom bar's tabs, reselect and back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class StartTest {
    @get:Rule
    val app = StartedApp()

    /** The server's Remote Config values with an info alert added (the config holds it as a JSON string). */
    private fun configWithInfoAlert(quitsApp: Boolean) {
        val alert = """{"title":"Wartung","message":"Heute Abend kurz offline.","openUrlText":"Mehr erfahren",""" +
            """"url":"https://localhost/wartung","dismissText":"Schliessen","quitsApp":$quitsApp}"""
        val server = StandInProcess.remoteConfig
        // Splices in a string member: the server's JSON loses its closing brace and gains a member
        // whose inner quotes are escaped, so {"a":"b"} becomes {"a":"b","infoAlert":
        // "{\"title\":\"Wartung\",...}"}.
        val text = Files.readString(server).trimEnd().removeSuffix("}") +
            ",\"infoAlert\": \"" + alert.replace("\"", "\\\"") + "\"}"
        // A fixed sibling file name that each call overwrites; the property pointing at it is
        // reset after the test.
        val file = server.resolveSibling("remote-config-info-alert.json")
        Files.writeString(file, text)
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, file.toString())
    }

    /** The info alert among the dialogs shown (the consent banner's may stand over it). */
    private fun infoAlert(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull()

    @Test
    fun infoAlertFromConfigCannotBeCancelledAndItsDismissQuitsWhenConfigured() {
        configWithInfoAlert(quitsApp = true)
        val activity = app.launch().get()

        // The !! fails here when no AlertDialog was shown at launch.
        val dialog = infoAlert()!!
        assertTrue(ShowApp.texts(activity).containsAll(listOf("Wartung", "Heute Abend kurz offline.", "Mehr erfahren", "Schliessen")))
        // Not cancelable: back leaves the dialog up
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // A short settle lets the work the click posts run before isFinishing is read.
        ShowApp.settle(200)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun infoAlertDismissKeepsTheAppWhenItDoesNotQuit() {
        configWithInfoAlert(quitsApp = false)
        val activity = app.launch().get()

        infoAlert()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShowApp.settle(200)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutInfoAlertNoDialogButTheConsentBanner() {
        app.launch()
        // infoAlert looks at AlertDialogs only, and this launch uses the server's values, which
        // carry no infoAlert member here.
        assertNull(infoAlert())
    }

    @Test
    fun bottomBarSwitchesTabsAndReselectAsksTheTabToScrollToTop() {
        // The cast fails for any other launcher Activity; the viewModel used below needs
        // MainActivity.
        val activity = app.launch().get() as MainActivity
        assertTrue(ShowApp.texts(activity).containsAll(listOf("Home", "Livestreams", "Resultate", "Mehr")))
        // getOrNull gives null when the node has no Selected property, which fails
        // assertEquals(true, ...) just as false does.
        assertEquals(true, tab(activity, "Home").config.getOrNull(SemanticsProperties.Selected))

        click(tab(activity, "Resultate"))
        ShowApp.settle(500)
        assertEquals(true, tab(activity, "Resultate").config.getOrNull(SemanticsProperties.Selected))
        assertEquals(false, tab(activity, "Home").config.getOrNull(SemanticsProperties.Selected))

        // The selected tab tapped again stays selected and asks its screen to scroll to the top
        val reselected = mutableListOf<String>()
        // The collector starts, and gets 100 ms of settle, before the second tap, so it is already
        // collecting when the reselect is emitted.
        activity.lifecycleScope.launch { activity.viewModel.onScrollToTop.collect { reselected += it } }
        ShowApp.settle(100)
        click(tab(activity, "Resultate"))
        ShowApp.settle(500)
        // Exactly one event, "results": the first tap on Resultate happened before collection
        // began, so only the reselect is seen.
        assertEquals(listOf("results"), reselected)
        assertEquals(true, tab(activity, "Resultate").config.getOrNull(SemanticsProperties.Selected))

        // Back returns to the start tab
        activity.onBackPressedDispatcher.onBackPressed()
        ShowApp.settle(500)
        assertEquals(true, tab(activity, "Home").config.getOrNull(SemanticsProperties.Selected))
    }

    /** The bottom bar item labelled [label]: the nearest node around the text that is selectable. */
    private fun tab(activity: Activity, label: String): SemanticsNode {
        val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // Matches the first node, depth first, whose Text list holds the label exactly and which
        // has a selectable self or ancestor, then returns that selectable node.
        var node: SemanticsNode? = find(root) { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true && selectable(n) != null
        }?.let { selectable(it) }
        return node ?: error("no tab $label")
    }

    private fun selectable(n: SemanticsNode): SemanticsNode? {
        var p: SemanticsNode? = n
        // Climbs through parents until one carries Selected; running past the root gives null,
        // meaning nothing selectable.
        while (p != null && p.config.getOrNull(SemanticsProperties.Selected) == null) p = p.parent
        return p
    }

    private fun click(node: SemanticsNode) {
        // Invokes the node's click action directly instead of dispatching touches; config[...]
        // throws when the node has no OnClick.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun find(n: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(n)) n else n.children.firstNotNullOfOrNull { find(it, test) }

    /**
     * Returns the first Compose root found depth first in the view tree, or null when there is
     * none.
     */
    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
}
