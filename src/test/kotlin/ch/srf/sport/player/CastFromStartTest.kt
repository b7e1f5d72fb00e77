package ch.srf.sport.player

import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteDiscoveryRequest
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouter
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The cast button from the start, on a device with Google Play services' Cast module and no cast device around:
 * the cast button of the modal player (More → Videos → a video) opens the device chooser, which finds none;
 * it scans while it is open, and again when it opens after a device came.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class, CastModuleStandIn::class, CastModuleStandIn.Sessions::class])
class CastFromStartTest {
    @get:Rule
    val app = StartedApp()

    @Test
    fun theCastButtonOfThePlayerOpensTheDeviceChooser() {
        val activity = app.launch().get()
        val device = Device(activity)
        MediaRouter.getInstance(activity).addProvider(device)
        click(activity, text("Mehr"))
        ShowApp.settle(500)
        click(activity, text("Videos"))
        ShowApp.settle(2000)
        click(activity, text("FC Alpha gewinnt gegen FC Gamma"))
        ShowApp.settle(300)
        val chooser = text(activity.getString(androidx.mediarouter.R.string.mr_chooser_title))
        assertFalse(shows(activity, chooser))

        val castButton = description(activity.getString(androidx.mediarouter.R.string.mr_cast_button_disconnected))
        fun open() = click(activity, castButton).also { ShowApp.settle(300) }
        fun close() = ShadowDialog.getLatestDialog().onBackPressed().also { ShowApp.settle(300) }
        open()
        assertTrue(ShowApp.texts(activity).toString(), shows(activity, chooser))
        // No device around: it searches, then says that it found none.
        val noDevice = listOf(
            androidx.mediarouter.R.string.mr_chooser_searching,
            androidx.mediarouter.R.string.mr_chooser_wifi_warning_description_phone,
            androidx.mediarouter.R.string.mr_chooser_zero_routes_found_title,
        ).map { text(activity.getString(it)) }
        assertTrue(ShowApp.texts(activity).toString(), noDevice.any { shows(activity, it) })
        assertTrue(device.activeScan)
        close()
        assertFalse(device.activeScan)

        // Nothing found in 20 s; a device that comes later shows when the chooser opens again.
        open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        ShowApp.settle(300)
        assertTrue(ShowApp.texts(activity).toString(), shows(activity, noDevice.last()))
        close()
        device.appear()
        open()
        assertTrue(ShowApp.texts(activity).toString(), shows(activity, text("Wohnzimmer")))
    }

    /** A cast device that the test lets come, and whether the router asks it for an active scan. */
    private class Device(context: Context) : MediaRouteProvider(context) {
        var activeScan = false

        override fun onDiscoveryRequestChanged(request: MediaRouteDiscoveryRequest?) {
            activeScan = request?.isActiveScan == true
        }

        fun appear() {
            val remote = IntentFilter().apply { addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK) }
            descriptor = MediaRouteProviderDescriptor.Builder()
                .addRoute(MediaRouteDescriptor.Builder("tv", "Wohnzimmer").addControlFilter(remote).build())
                .build()
        }
    }
}
