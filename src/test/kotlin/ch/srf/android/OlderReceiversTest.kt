/*
 * Runs under Robolectric with OlderHostApplication and reaches each receiver the way the system
 * would: through a chooser's result IntentSender, a broadcast, a picture-in-picture PendingIntent
 * or a fired alarm. Results are read from an event bus that records every event, from the player
 * controller's state, or from the platform ShortcutManager. StandInProcess.waitUntil and idle let
 * the asynchronous work finish before each check.
 */
package ch.srf.android

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.analytics.event.ShareEvent
import ch.srf.android.core.activity.command.TextShare
import ch.srf.android.core.event.EventBus
import ch.srf.android.media.StandInProcess
import ch.srf.android.media.activity.MediaPlayerActivity
import ch.srf.android.media.activity.command.OpenMediaPlayer
import ch.srf.android.media.fragment.MediaPlayerFragment
import ch.srf.android.media.receiver.PipPlayPauseReceiver
import ch.srf.android.media.receiver.RemoteControlReceiver
import ch.srf.android.media.util.Urn
import ch.srf.android.shortcut.ShortcutManager
import ch.srf.android.shortcut.impl.StaticShortcut
import ch.srf.sport.OlderHostApplication
import ch.srg.srgmediaplayer.fragment.SRGLetterbox
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older version's receivers, reached as Android reaches them from what the app registers and sends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlderHostApplication::class)
class OlderReceiversTest {

    private val app: OlderHostApplication = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<EventBus.Event>()
    /**
     * The bus appends every event to the list. JUnit makes a new instance for each test, so the
     * list starts empty every time.
     */
    private val bus = EventBus { events += it }

    @Before
    fun listen() {
        // The bus is attached before and detached after each test, so it records only while a test
        // runs.
        bus.attach()
    }

    @After
    fun stop() {
        bus.detach()
        OlderHostApplication.stopSessions()
    }

    @Test
    fun shareReceiverCountsTheShareOnTheChosenApp() {
        // Builds the chooser intent the app would start; its result IntentSender is what the
        // system calls back with the component the user picked.
        val chooser = TextShare().withTitle(R.string.app_name).withText(R.string.app_name).asEvent("Artikel").toIntent(app)
        val callback = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)!!

        // what the chooser sends when the user picks an app
        callback.sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")), null, null)

        // The receiver works asynchronously, so the test first waits for a ShareEvent and then
        // requires exactly one.
        StandInProcess.waitUntil { events.any { it.dto is ShareEvent } }
        val share = events.map { it.dto }.filterIsInstance<ShareEvent>().single()
        // The expected channel is read from the string resource, so the test follows whatever text
        // the app maps that component to.
        assertEquals(app.getString(R.string.analytics_channel_whatsapp), share.model)
    }

    @Test
    fun networkStateReceiverTellsTheAppOfAConnectivityChange() {
        // The broadcast says connectivity is present, so the event's payload must be true.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))

        StandInProcess.waitUntil { events.any { it.name == "event.core.connectivityChanged" } }
        assertEquals(true, events.first { it.name == "event.core.connectivityChanged" }.dto)
    }

    @Test
    fun remoteControlReceiverPausesThePlayerOnTheMediaButton() {
        val uuid = UUID.randomUUID()
        // The controller is keyed by the UUID's hashCode, and the same UUID is handed to
        // RemoteControlReceiver below.
        val controller = SRGLetterboxDependencies.getInstance().srgLetterboxControllerRepository.getOrCreateController(uuid.hashCode())
        controller.play("urn:srf:video:2001", null, null)
        // Playing starts asynchronously, so the media button is sent only once the controller has
        // its player.
        StandInProcess.waitUntil { controller.mediaPlayerController != null }
        RemoteControlReceiver.setCurrentUUID(uuid) // as the player's facade does when it binds

        // setPackage makes the broadcast explicit to the app; only a key-down of
        // KEYCODE_MEDIA_PAUSE is sent.
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.packageName)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)))
        StandInProcess.idle()

        assertFalse(controller.playWhenReady)
    }

    @Test
    fun pipPlayPauseReceiverTogglesThePlayerOfTheScreenInPictureInPicture() {
        // The feature is switched on first, and the screen's PiP button is then expected to be
        // visible.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val screen = Robolectric.buildActivity(MediaPlayerActivity::class.java,
            OpenMediaPlayer(Urn.parse("urn:srf:video:2001"), false).toIntent(app)).setup()
        val activity = screen.get()
        val letterbox = activity.supportFragmentManager.fragments.filterIsInstance<MediaPlayerFragment>().single()
            .mediaPlayerFacade.component as SRGLetterbox
        StandInProcess.waitUntil { letterbox.letterboxController?.mediaPlayerController != null }
        val controller = letterbox.letterboxController
        // the screen's PiP button, then the system tells the screen that it is in picture-in-picture
        val pipButton = activity.findViewById<View>(R.id.toolbar_btn_pip)!!
        assertEquals(View.VISIBLE, pipButton.visibility)
        pipButton.performClick()
        StandInProcess.waitUntil { activity.isInPictureInPictureMode }
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        // the window's play/pause action, as the controller put it into the picture-in-picture parameters
        fun tapPlayPause() {
            // The remote actions are rebuilt for each tap and must be exactly one; sending its
            // PendingIntent reaches PipPlayPauseReceiver as the window's button would.
            PipPlayPauseReceiver.buildRemoteActions(activity).single().actionIntent.send()
            StandInProcess.idle()
        }

        // Playback must be running before the first tap, so the two taps check a pause and then a
        // resume.
        StandInProcess.waitUntil { controller.isPlaying }
        tapPlayPause()
        assertFalse(controller.playWhenReady)
        tapPlayPause()
        assertTrue(controller.playWhenReady)
        screen.pause().stop().destroy()
    }

    @Test
    fun shortcutManagerPublishesTheAppsShortcutsWhenItsAlarmGoesOff() {
        // as Android 14 checks for an app that targets it: the receiver of the app's own alarm must say it is not exported
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        // While the property is set, Robolectric checks the export flags of receivers the app
        // registers. Clearing it in finally limits the check to getInstance, even if that throws.
        val manager = try {
            ShortcutManager.getInstance(app)
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags")
        }
        // the special event's shortcut, as the older app's themes add it from the configured menu
        manager.addShortcuts(StaticShortcut(app, ch.srf.sport.R.string.shortcut_megaevent_id, "Olympia",
            ch.srf.sport.R.drawable.resultate_shortcut_icon, "srfsport://menu?&breadcrumb=specialevent&modules=Shortcut,", null))

        // Firing the next scheduled alarm runs the receiver that publishes the shortcuts; the !!
        // requires that an alarm was scheduled.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)

        // The shortcuts are read from the platform's ShortcutManager, not the app's class of the
        // same name, which is why its name is fully qualified.
        val launcher = app.getSystemService(android.content.pm.ShortcutManager::class.java)!!
        StandInProcess.waitUntil { launcher.dynamicShortcuts.isNotEmpty() }
        // Exactly one dynamic shortcut, with the id megaevent, must be published.
        assertEquals(listOf("megaevent"), launcher.dynamicShortcuts.map { it.id })
    }
}
