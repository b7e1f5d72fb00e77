/*
 * Reports each received Airship push to Firebase Analytics as a push_received event, and adds
 * delivery latency when the payload carries a sent_at timestamp.
 */
package ch.srf.sport.push

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage

import java.time.ZonedDateTime

import kotlin.time.Duration.Companion.milliseconds

import timber.log.Timber

class SportAutopilotPushListener : PushListener {

    override fun onPushReceived(message: PushMessage, referenced: Boolean) {
        val receivedAt = System.currentTimeMillis().milliseconds
        // sent_at must parse as a zoned date-time; if it is missing or unparsable, the value is
        // null and the latency params are skipped.
        val sentAtMillis = message.getExtra("sent_at")?.let { runCatching { ZonedDateTime.parse(it).toInstant().toEpochMilli().milliseconds }.getOrNull() }

        val title = message.alert ?: "unknown"
        val pushId = message.canonicalPushId
        Timber.i("Airship: Received push: $title ${message.canonicalPushId} $receivedAt")

        // Report the push reception to Firebase Analytics
        val firebase = Firebase.analytics
        firebase.logEvent("push_received") {
            param("push_id", pushId ?: "unknown")
            // The title is cut to its first 100 characters.
            param("push_title", title.take(100))
            param("push_received_ms", receivedAt.inWholeMilliseconds)
            param("push_provider", "airship")
            if (sentAtMillis != null) {
                // Both values are durations since the epoch, so sent at 1000 ms and received at
                // 1250 ms logs a latency of 250, also reported as value.
                val latency = receivedAt - sentAtMillis
                param("push_sent_at_ms", sentAtMillis.inWholeMilliseconds)
                param("push_latency_ms", latency.inWholeMilliseconds)
                param("value", latency.inWholeMilliseconds)
            }
        }
    }

}
