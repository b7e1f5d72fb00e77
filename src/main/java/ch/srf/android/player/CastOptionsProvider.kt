/*
 * Configures the Cast framework with a media notification offering play/pause and stop-casting, an
 * artwork picker, and receiver launch and shutdown rules. getCastOptions builds the notification
 * options, wraps them in media options, then puts those into the final CastOptions.
 */
package ch.srf.android.player

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(appContext: Context): CastOptions {
        // The int array gives indices into the action list for the compact notification, so both
        // actions show there; the skip step is 10 seconds.
        val notificationOptions = NotificationOptions.Builder()
            .setActions(
                listOf(
                    MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                    MediaIntentReceiver.ACTION_STOP_CASTING,
                ),
                intArrayOf(0, 1),
            )
            .setSkipStepMs(10_000L)
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setImagePicker(CastImagePicker())
            .build()
        // With relaunch off, a receiver that is already running is joined instead of restarted,
        // and ending the session also stops the receiver app.
        return CastOptions.Builder()
            .setReceiverApplicationId("YOUR_CAST_APP_ID")
            .setCastMediaOptions(mediaOptions)
            .setLaunchOptions(LaunchOptions.Builder().setRelaunchIfRunning(false).build())
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }

    inner class CastImagePicker : ImagePicker() {
        /**
         * Ignores the hints and takes the last image in the list, so images [a, b, c] yield c;
         * null metadata or an empty list yields null.
         */
        override fun onPickImage(mediaMetadata: MediaMetadata?, hints: ImageHints): WebImage? {
            if (
                mediaMetadata?.images.isNullOrEmpty()
            ) {
                return null
            }

            return mediaMetadata.images[mediaMetadata.images.size - 1]
        }
    }
}
