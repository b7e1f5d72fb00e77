package ch.srf.sport.player.modal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.srf.android.media.StandInProcess
import ch.srf.sport.`DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl`
import ch.srf.sport.HiltSportApplication
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 24 from the start: a video of the More tab's video list plays in the modal player, and its close button ends it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class VideoModalFromStartTest {
    @get:Rule
    val app = StartedApp()

    @Test
    fun aVideoOfTheVideoListPlaysInTheModalUntilItIsClosed() {
        val activity = app.launch().get()
        val player = ((activity.application as HiltSportApplication).generatedComponent()
            as `DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl`).provideVideoPlayerProvider.get() as PillarboxExoPlayer

        click(activity) { it.hasText("Mehr") }
        ShowApp.settle(500)
        click(activity) { it.hasText("Videos") }
        ShowApp.settle(2000)
        // The first video of the stand-in's list (2001)
        click(activity) { it.hasText("FC Alpha gewinnt gegen FC Gamma") }

        StandInProcess.waitUntil { player.currentMediaItem?.localConfiguration?.uri?.path == "/media/clip.m3u8" }
        assertEquals("urn:srf:video:2001", player.currentMediaItem!!.mediaId)
        assertTrue(player.playWhenReady)

        val close = activity.getString(ch.srf.android.player.R.string.cd_close)
        click(activity) { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(close) == true }
        ShowApp.settle(500)
        assertEquals(0, player.mediaItemCount)
        // Back on the list
        assertTrue(ShowApp.texts(activity).contains("FC Alpha gewinnt gegen FC Gamma"))
        assertTrue(roots(activity).none { root -> find(root) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(close) == true } != null })
    }

    private fun SemanticsNode.hasText(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    /** Clicks the nearest clickable node around the first node (of the Activity or a dialog over it) that [test] picks. */
    private fun click(activity: Activity, test: (SemanticsNode) -> Boolean) {
        var node: SemanticsNode? = roots(activity).firstNotNullOfOrNull { find(it, test) } ?: error("nothing to click on ${ShowApp.texts(activity)}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The Compose roots: the Activity's, then those of the dialogs shown over it (the modal is one). */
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
