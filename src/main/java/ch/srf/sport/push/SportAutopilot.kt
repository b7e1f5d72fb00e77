/*
 * Configures the Airship push SDK for the app and wires up its callbacks. Airship builds its
 * settings from createAirshipConfigOptions, then calls onAirshipReady. That method attaches the
 * push listener and registers the notification channel whose id matches the configured default. It
 * also installs the custom notification factory and a deep-link listener. The listener rewrites
 * links matching the two legacy regexes at the bottom into in-app URIs, and opens every other link
 * as-is through a view intent.
 */
package ch.srf.sport.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationManagerCompat

import ch.srf.android.push.notification.CustomNotificationFactory
import ch.srf.android.push.notification.TestEnvCredentials

import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.push.notifications.NotificationChannelCompat

import timber.log.Timber

import kotlin.text.Regex

class SportAutopilot : Autopilot(){

    /**
     * The default notification channel id is built from the package name, the same id that
     * onAirshipReady registers, so pushes are posted to that channel.
     */
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        return AirshipConfigOptions.newBuilder()
            .setAppKey("YOUR_AIRSHIP_APP_KEY")
            .setAppSecret("YOUR_AIRSHIP_APP_SECRET")
            .setInProduction(true)
            .setSite("US")
            .setUrlAllowList(arrayOf())
            .setNotificationChannel("${context.packageName}.push")
            .build()
    }

    override fun onAirshipReady(airship: UAirship) {
        Timber.i("Airship Channel ID: %s", airship.channel.id)
        // Add the push listener to the airship instance
        airship.pushManager.addPushListener(SportAutopilotPushListener())

        // Create the notification channel used for pushes
        val appContext = UAirship.getApplicationContext()
        val notificationChannel = NotificationChannelCompat("${appContext.packageName}.push", "Acme Push", NotificationManagerCompat.IMPORTANCE_DEFAULT)
        airship.pushManager.notificationChannelRegistry.createNotificationChannel(notificationChannel)

        airship.pushManager.notificationProvider =
            CustomNotificationFactory(
                appContext,
                airship.airshipConfigOptions,
                TestEnvCredentials("TEST_ENV_USER", "TEST_ENV_PASSWORD")
            )

        // Returning true tells Airship the link was handled; false leaves it unhandled.
        airship.setDeepLinkListener { deepLink ->
            if (legacyWebviewUrl.matches(deepLink)) {
                try {
                    // matches checks the whole link, then find yields the groups, where the first
                    // (the optional host suffix) is discarded; for .../article/abc-1/webview,
                    // contentType is article and id is abc-1, giving urn:srf:article:abc-1.
                    val (_, contentType, id) = legacyWebviewUrl.find(deepLink)?.destructured ?: return@setDeepLinkListener false
                    val urn = "urn:srf:$contentType:$id"
                    // Landing pages get an empty title query parameter; any other type throws,
                    // which the catch below turns into an unhandled result.
                    val uri = when(contentType) {
                        "article" -> Uri.parse("sportapp://home/article/$urn").buildUpon().build()
                        "landingpage" -> Uri.parse("sportapp://home/landingpage/$urn").buildUpon().appendQueryParameter("title", "").build()
                        else -> throw IllegalArgumentException("Unsupported type: $contentType")
                    }
                    // With request code 0 and FLAG_UPDATE_CURRENT, each send reuses one
                    // PendingIntent with the new URI; a send failure also ends in the catch.
                    PendingIntent.getActivity(appContext, 0, Intent(Intent.ACTION_VIEW, uri), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT).send()
                    true
                } catch (e: Exception) {
                    false
                }
            } else if (legacyPushResultUrl.matches(deepLink)) {
                try {
                    val (_, sportKey, eventId) = legacyPushResultUrl.find(deepLink)?.destructured ?: return@setDeepLinkListener false
                    val uri = Uri.parse("srfsport://event").buildUpon()
                        .appendQueryParameter("sportKey", sportKey)
                        .appendQueryParameter("eventId", eventId)
                        .build()
                    PendingIntent.getActivity(appContext, 0, Intent(Intent.ACTION_VIEW, uri), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT).send()
                    true
                } catch (e: Exception) {
                    false
                }
            } else {
                // Links matching neither legacy pattern are opened unchanged.
                PendingIntent.getActivity(appContext, 0, Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT).send()
                true
            }
        }
    }
}

/**
 * Legacy support for the old webview URLs.
 */
val legacyWebviewUrl = Regex("https?://www(\\.dev|\\.int|-test|-stage)?\\.acme\\.example/(landingpage|article)/([\\d\\w-]+)/webview")

/**
 * Legacy support for the old result center URLs.
 */
val legacyPushResultUrl = Regex("https?://www(\\.dev|\\.int|-test|-stage)?\\.acme\\.example/sport/resultcenter/([\\w\\-]+)\\?eventId=(.*)")
