/*
 * Starts the app with CastContext shadowed by CastModuleStandIn and SessionManager by its Sessions
 * shadow. It walks More, then Videos, to a video and opens it in the modal player. It first checks
 * that the route chooser is not shown, then taps the cast button by its disconnected content
 * description. It expects the chooser's title and one of its searching or no-device texts. Fixed
 * ShowApp.settle pauses let navigation and dialogs compose between steps.
 */
package ch.srf.sport.player

import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import ch.srf.sport.player.OnScreen.click
import ch.srf.sport.player.OnScreen.description
import ch.srf.sport.player.OnScreen.shows
import ch.srf.sport.player.OnScreen.text
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cast button from the start, on a device with Google Play services' Cast module and no cast device around:
 * the cast button of the modal player (More → Videos → a video) opens the device chooser, which finds none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class, CastModuleStandIn::class, CastModuleStandIn.Sessions::class])
class CastFromStartTest {
    @get:Rule
    val app = StartedApp()

    @Test
    fun theCastButtonOfThePlayerOpensTheDeviceChooser() {
        val activity = app.launch().get()
        click(activity, text("Mehr"))
        ShowApp.settle(500)
        click(activity, text("Videos"))
        ShowApp.settle(2000)
        click(activity, text("FC Alpha gewinnt gegen FC Gamma"))
        ShowApp.settle(300)
        // The chooser is a dialog; OnScreen searches shown dialogs too, which is how its title is
        // found.
        val chooser = text(activity.getString(androidx.mediarouter.R.string.mr_chooser_title))
        assertFalse(shows(activity, chooser))

        // The button carries its disconnected description, as the shadowed context reports no
        // devices and no session.
        click(activity, description(activity.getString(androidx.mediarouter.R.string.mr_cast_button_disconnected)))
        ShowApp.settle(300)
        assertTrue(ShowApp.texts(activity).toString(), shows(activity, chooser))
        // No device around: it searches, then says that it found none.
        val noDevice = listOf(
            androidx.mediarouter.R.string.mr_chooser_searching,
            androidx.mediarouter.R.string.mr_chooser_wifi_warning_description_phone,
            androidx.mediarouter.R.string.mr_chooser_zero_routes_found_title,
        ).map { text(activity.getString(it)) }
        // The chooser's text moves from searching to a Wi-Fi warning or the zero-routes title, so
        // any one of them passes.
        assertTrue(ShowApp.texts(activity).toString(), noDevice.any { shows(activity, it) })
    }
}
