package ch.srf.android

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.net.ConnectivityManager
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.analytics.event.ShareEvent
import ch.srf.android.core.activity.command.TextShare
import ch.srf.android.core.event.EventBus
import ch.srf.android.media.StandInProcess
import ch.srf.android.media.receiver.RemoteControlReceiver
import ch.srf.sport.OlderHostApplication
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The older version's receivers, reached as Android reaches them from what the app registers and sends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlderHostApplication::class)
class OlderReceiversTest {

    private val app: OlderHostApplication = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<EventBus.Event>()
    private val bus = EventBus { events += it }

    @Before
    fun listen() {
        bus.attach()
    }

    @After
    fun stop() {
        bus.detach()
        OlderHostApplication.stopSessions()
    }

    @Test
    fun shareReceiverCountsTheShareOnTheChosenApp() {
        val chooser = TextShare().withTitle(R.string.app_name).withText(R.string.app_name).asEvent("Artikel").toIntent(app)
        val callback = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)!!

        // what the chooser sends when the user picks an app
        callback.sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")), null, null)

        StandInProcess.waitUntil { events.any { it.dto is ShareEvent } }
        val share = events.map { it.dto }.filterIsInstance<ShareEvent>().single()
        assertEquals(app.getString(R.string.analytics_channel_whatsapp), share.model)
    }

    @Test
    fun networkStateReceiverTellsTheAppOfAConnectivityChange() {
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))

        StandInProcess.waitUntil { events.any { it.name == "event.core.connectivityChanged" } }
        assertEquals(true, events.first { it.name == "event.core.connectivityChanged" }.dto)
    }

    @Test
    fun remoteControlReceiverPausesThePlayerOnTheMediaButton() {
        val uuid = UUID.randomUUID()
        val controller = SRGLetterboxDependencies.getInstance().srgLetterboxControllerRepository.getOrCreateController(uuid.hashCode())
        controller.play("urn:srf:video:2001", null, null)
        StandInProcess.waitUntil { controller.mediaPlayerController != null }
        RemoteControlReceiver.setCurrentUUID(uuid) // as the player's facade does when it binds

        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.packageName)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)))
        StandInProcess.idle()

        assertFalse(controller.playWhenReady)
    }
}
