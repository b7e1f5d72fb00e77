/*
 * Finds and clicks Compose nodes across the activity and every dialog shown over it, for tests
 * that run the whole app without a Compose test rule. Queries are predicates on SemanticsNode,
 * built by text or description and run by shows, node or click. Each lookup goes through roots,
 * which first forces measure and layout on every Compose root so the semantics tree is current.
 * until combines this with StandInProcess.idle in a poll loop. webPageUrls reads what the shown
 * WebViews were asked to load.
 */
package ch.srf.sport.player

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.srf.android.media.StandInProcess
import ch.srf.sport.ShowApp
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What a from-start test finds and clicks on the screens of the running app (the Activity and the dialogs over it). */
object OnScreen {
    /**
     * Matches a node with a Text entry exactly equal to text; partial matches do not count.
     */
    fun text(text: String): (SemanticsNode) -> Boolean = { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /**
     * Matches when one entry of the node's ContentDescription list equals description as a whole
     * string.
     */
    fun description(description: String): (SemanticsNode) -> Boolean =
        { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    fun shows(activity: Activity, test: (SemanticsNode) -> Boolean): Boolean = node(activity, test) != null

    /** The first node that [test] picks. */
    fun node(activity: Activity, test: (SemanticsNode) -> Boolean): SemanticsNode? = roots(activity).firstNotNullOfOrNull { find(it, test) }

    /** Clicks the nearest clickable node around the first node that [test] picks. */
    fun click(activity: Activity, test: (SemanticsNode) -> Boolean) {
        // Fails with the texts on screen when nothing matches, then climbs to the first ancestor
        // with OnClick, since the matched text or icon node need not carry the action.
        var node: SemanticsNode? = node(activity, test) ?: error("nothing to click on ${ShowApp.texts(activity)}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        click(node!!)
    }

    fun click(node: SemanticsNode) {
        // Throws if the node has no OnClick or its action is null.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Runs the main looper (and its clock) and lays the screens out, as a frame would, until
     * [condition] holds, for at most 15 s.
     */
    fun until(activity: Activity, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            // Called for its layout pass, so the condition sees the latest composition. The
            // condition is checked before the deadline, so a condition that holds never times out.
            roots(activity) // lays them out
            if (condition()) return
            assertTrue(ShowApp.texts(activity).toString(), System.currentTimeMillis() < end)
            // Advances pending work between polls; the 20 ms sleep lets other threads progress.
            StandInProcess.idle()
            Thread.sleep(20)
        }
    }

    /**
     * The URLs that the shown WebViews were asked to load (android.net.Uri.Builder encodes the colon
     * of the stand-in's host:port authority, read here as ':'; real hosts have none).
     */
    fun webPageUrls(activity: Activity): List<String> =
        views(activity.window.decorView).filterIsInstance<WebView>().filter { it.isShown }.mapNotNull { shadowOf(it).lastLoadedUrl?.replace("%3A", ":") }

    /** The Compose roots: the Activity's, then those of the dialogs shown over it. */
    private fun roots(activity: Activity): List<SemanticsNode> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .mapNotNull { composeRoot(it) }
            .onEach { it.measureAndLayoutForTest() }
            .map { it.semanticsOwner.unmergedRootSemanticsNode }

    /**
     * Pre-order depth-first search returning the first match.
     */
    private fun find(n: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(n)) n else n.children.firstNotNullOfOrNull { find(it, test) }

    /** [n] and all nodes under it. */
    internal fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    /**
     * v and every view under it, each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * First ViewRootForTest found depth-first under v; null for a window without Compose content,
     * which roots then drops.
     */
    internal fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
}
