package ch.srf.sport.player

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.srf.sport.ShowApp
import org.robolectric.shadows.ShadowDialog

/** What a from-start test of the player finds and clicks on the screens of the running app (the Activity and the dialogs over it). */
object OnScreen {
    fun text(text: String): (SemanticsNode) -> Boolean = { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    fun description(description: String): (SemanticsNode) -> Boolean =
        { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    fun shows(activity: Activity, test: (SemanticsNode) -> Boolean): Boolean = roots(activity).any { find(it, test) != null }

    /** Clicks the nearest clickable node around the first node that [test] picks. */
    fun click(activity: Activity, test: (SemanticsNode) -> Boolean) {
        var node: SemanticsNode? = roots(activity).firstNotNullOfOrNull { find(it, test) } ?: error("nothing to click on ${ShowApp.texts(activity)}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The Compose roots: the Activity's, then those of the dialogs shown over it. */
    private fun roots(activity: Activity): List<SemanticsNode> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .mapNotNull { composeRoot(it) }
            .onEach { it.measureAndLayoutForTest() }
            .map { it.semanticsOwner.unmergedRootSemanticsNode }

    private fun find(n: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(n)) n else n.children.firstNotNullOfOrNull { find(it, test) }

    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
}
