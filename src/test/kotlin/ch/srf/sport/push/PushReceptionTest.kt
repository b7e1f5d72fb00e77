/*
 * Starts the app so that its manifest providers set up Firebase and Airship, then feeds a message
 * straight into Airship's Firebase integration. It checks the notification that gets posted and
 * where a tap on it leads. The message data uses Airship's keys for alert, title, push ID and a
 * deep-link action. The tap is replayed by starting Airship's notification proxy activity with the
 * saved content intent, and the activities started after it are then inspected.
 */
package ch.srf.sport.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import ch.srf.android.push.R
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.StartedApp
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationProxyActivity
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push as Firebase hands it to Airship becomes the app's notification; its tap opens the in-app article. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class PushReceptionTest {
    @get:Rule
    val started = StartedApp()

    @Test
    fun aPushIsShownInThePushChannelAndItsTapOpensTheArticle() {
        // the start: the manifest's Firebase and Airship providers (Airship takes off with its SportAutopilot)
        val app = started.launch().get().application
        // a push setting is on (SyncPushSettingsWithAirship)
        UAirship.shared().pushManager.userNotificationsEnabled = true

        // Airship reads every field from the data map: the alert becomes the text, the title the
        // title, and the actions entry holds a deep-link action with a web article URL.
        val push = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(
            mapOf(
                "com.urbanairship.push.ALERT" to "Tor in Basel: 1:0",
                "com.urbanairship.title" to "FC Basel – FC Zürich",
                "com.urbanairship.push.CANONICAL_PUSH_ID" to "push-1",
                "com.urbanairship.actions" to """{"^d":"https://www.acme.example/article/12345/webview"}""",
            )
        ).build()
        // Processes the message synchronously, so the notification is posted when this call
        // returns.
        AirshipFirebaseIntegration.processMessageSync(app, push)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification is posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("ch.srf.sport.push", notification.channelId)
        // The channel carries the name the app gives its push channel.
        assertEquals("Acme Push", manager.getNotificationChannel("ch.srf.sport.push").name)
        assertEquals("FC Basel – FC Zürich", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Tor in Basel: 1:0", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The big text style, so a long alert is shown in full when expanded.
        assertEquals(Notification.BigTextStyle::class.java.name, notification.extras.getString(Notification.EXTRA_TEMPLATE))
        // The small icon is the push library's drawer icon.
        assertEquals(R.drawable.notification_drawer_small_icon_a_12, notification.smallIcon.resId)

        // the tap: Airship's proxy runs the deep-link action, the app's deep-link listener maps the legacy
        // web URL to the in-app article, which MainActivity takes
        Robolectric.buildActivity(NotificationProxyActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        // Drains the started activities in order; the sequence ends when nextStartedActivity
        // returns null.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        // single fails unless exactly one started intent has a data URI; that one carries the deep
        // link.
        val article = started.single { it.data != null }
        // The article ID 12345 from the web URL becomes the in-app article URN on the app's home
        // route.
        assertEquals("sportapp://home/article/urn:srf:article:12345", article.data.toString())
        // Resolving the intent through the package manager shows which activity takes it.
        assertEquals("ch.srf.sport.MainActivity", app.packageManager.resolveActivity(article, 0)!!.activityInfo.name)
    }
}
