/*
 * Hosts a minimal AbstractFragment subclass in a FragmentActivity that implements Recipient, under
 * a tablet-width configuration. It checks the requested orientation and the retry button of the
 * fullscreen error view. Host and Screen implement only what their base types require, with empty
 * or constant bodies.
 */
package ch.srf.sport.fragments

import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.srf.sport.R
import ch.srf.sport.commands.Command
import ch.srf.sport.commands.Recipient
import ch.srf.sport.model.SelectionModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The base of the older version's screens, added by a transaction as the app adds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "sw720dp")
class AbstractFragmentTest {

    class Host : FragmentActivity(), Recipient {
        override fun launch(command: Command?, animate: Boolean) {}
    }

    class Screen : AbstractFragment<AbstractToolbarFragment.ViewHolder>() {
        /**
         * Builds the holder from a bare SwipeRefreshLayout that carries the swipe_to_refresh id,
         * together with the error view the base class passes in.
         */
        override fun onCreateViewHolder(inflater: LayoutInflater, container: ViewGroup, errorView: View?, savedInstanceState: Bundle?) =
            AbstractToolbarFragment.ViewHolder(container, SwipeRefreshLayout(container.context).apply { id = R.id.swipe_to_refresh }, errorView)
        override fun scrollTop(animated: Boolean) {}
        override fun onReselect(selectionModel: SelectionModel?) = false
        override fun getLocation() = "screen"
    }

    /** a screen under another one, so it stays out of the app controller's layout */
    private fun added(): Pair<Host, Screen> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val screen = Screen()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, screen).add(Fragment(), "top").commitNow()
        return host to screen
    }

    @Test
    fun aTabletLetsTheUserTurnTheScreen() {
        // The sw720dp qualifier makes this a tablet, where the screen is expected to request
        // SCREEN_ORIENTATION_USER.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, added().first.requestedOrientation)
    }

    @Test
    fun anErrorWithRetryShowsTheRetryButtonAfterOneWithout() {
        val screen = added().second
        // Doing this first means the next step checks that an error with retry shows the button
        // again after a previous error hid it.
        screen.showFullscreenError("no videos", false)
        assertEquals(View.GONE, screen.viewHolder.errorRetryBtn.visibility)
        screen.showFullscreenError("loading failed", true)
        assertEquals(View.VISIBLE, screen.viewHolder.errorRetryBtn.visibility)
    }
}
