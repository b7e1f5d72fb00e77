/*
 * Composes PushCompetitorSelection alone in a bare ComponentActivity, giving it an AsyncData.Error
 * instead of clubs, with only LocalNavController provided. After ShowApp.settle lets the
 * composition run, the screen must show the contest title, a general error line and the
 * exception's own message. It must show no progress indicator.
 */
package ch.srf.sport.more.push

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.compose.rememberNavController
import ch.srf.sport.AsyncData
import ch.srf.sport.ShowApp
import ch.srf.sport.navigation.LocalNavController
import ch.srf.sport.player.OnScreen
import java.io.IOException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The club picker's error path: a contest's clubs that failed to load show the error, not a progress wheel that never ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushCompetitorSelectionTest {
    @Test
    fun aFailedLoadShowsTheError() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalNavController provides rememberNavController()) {
                // The failed state wraps an IOException whose message must appear verbatim on
                // screen.
                PushCompetitorSelection(AsyncData.Error(IOException("Keine Verbindung")), "Super League")
            }
        }
        ShowApp.settle(300)
        val texts = ShowApp.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Super League", "Ein Fehler ist aufgetreten", "Keine Verbindung")))
        // Any node with ProgressBarRangeInfo counts as a progress wheel, determinate or not;
        // OnScreen.shows also searches shown dialogs.
        assertFalse(OnScreen.shows(activity) { it.config.contains(SemanticsProperties.ProgressBarRangeInfo) })
    }
}
