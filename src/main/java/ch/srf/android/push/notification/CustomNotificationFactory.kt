package ch.srf.android.push.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import ch.srf.android.push.R
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Credentials
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A custom notification factory that adjusts the style of the notification based on the provided
 * so called "stylePayload" from the push notifications.
 * Credentials for test environments are passed to download restricted assets.
 */
internal class CustomNotificationFactory(
    context: Context,
    airshipConfigOptions: AirshipConfigOptions,
    private val testEnvCredentials: TestEnvCredentials
) : AirshipNotificationProvider(context, airshipConfigOptions) {

    override fun onExtendBuilder(
        context: Context,
        builder: NotificationCompat.Builder,
        arguments: NotificationArguments
    ): NotificationCompat.Builder {
        // The parent configures the builder first; the title, icon, colour and style set below
        // override its values.
        val extendedBuilder = super.onExtendBuilder(context, builder, arguments)

        // Android 12 and later get a separate small icon drawable.
        val notificationIcon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            R.drawable.notification_drawer_small_icon_a_12
        } else {
            R.drawable.notification_drawer_small_icon
        }

        extendedBuilder
            .setContentTitle(arguments.message.title)
            .setSmallIcon(notificationIcon)
            .setColor(context.resources.getColor(R.color.srf_push_notification_icon_color, null))

        // Set the style of the notification based on the provided stylePayload
        setCorrectStyle(arguments, context, extendedBuilder)

        return extendedBuilder
    }

    private fun setCorrectStyle(
        arguments: NotificationArguments,
        context: Context,
        builder: NotificationCompat.Builder
    ) {
        // BigTextStyle is used as default and overwritten if a correct stylePayload is provided
        val notificationStyle = NotificationCompat.BigTextStyle()
        // The default style is applied before parsing, so invalid or missing payloads still leave
        // a BigTextStyle in place.
        builder.setStyle(notificationStyle)

        // A null payload skips styling; a payload that fails to parse is ignored and keeps the
        // default style.
        arguments.message.stylePayload
            ?.let { runCatching { Moshi.Builder().build().adapter<PushStyle>().fromJson(it) }.getOrNull() }
            ?.also {
                when (it.type) {
                    PushStyleType.BIG_PICTURE -> {
                        // A big_picture type without a URL keeps the BigTextStyle default.
                        it.bigPicture?.also { url ->
                            setBigPictureStyle(url, context, builder)
                        }
                    }

                    else -> {
                        // Inbox Style (multiline) is not used
                        // Only BigPicture or BigText Style are being considered
                    }
                }
            }
    }

    private fun setBigPictureStyle(
        url: String,
        context: Context,
        builder: NotificationCompat.Builder
    ) {
        // Blocks the calling thread until the image is set or the timeout fires; on a timeout the
        // default style is kept.
        runBlocking {
            // At this point we've to execute a blocking network call. To keep execution time short,
            // we set a timeout.
            withTimeoutOrNull(IMAGE_REQUEST_TIMEOUT) {
                // A new loader is built on every call, so no cache is shared between
                // notifications.
                val imageLoader = ImageLoader.Builder(context).build()
                val requestProperties = ImageRequest.Builder(context).apply {
                    // if the url is from a test environment, we need to add the credentials
                    // basic auth is the method used for restricting test environments
                    data(url)
                    // Credentials are attached only for HTTPS URLs on the two test hosts, so they
                    // are never sent over plain HTTP or to other hosts.
                    if (isTestEnvUrl(url)) {
                        headers(
                            Headers.Builder().add(
                                "Authorization",
                                Credentials.basic(
                                    testEnvCredentials.username,
                                    testEnvCredentials.password,
                                )
                            ).build()
                        )
                    }
                }.build()

                // A failed request yields an ErrorResult and keeps the default style;
                // a non-bitmap drawable is handled the same way.
                val imageResult = imageLoader.execute(requestProperties) as? SuccessResult
                    ?: return@withTimeoutOrNull
                val imageResultBitmap = (imageResult.drawable as? BitmapDrawable)?.bitmap
                    ?: return@withTimeoutOrNull

                // The bitmap shows as the large icon while collapsed; bigLargeIcon(null) hides it
                // when expanded so the image is not shown twice.
                builder.setLargeIcon(imageResultBitmap)
                val pictureStyle = NotificationCompat.BigPictureStyle()
                    .bigPicture(imageResultBitmap)
                    .bigLargeIcon(null as Bitmap?)
                builder.setStyle(pictureStyle)
            }
        }
    }

    private fun isTestEnvUrl(url: String): Boolean {
        // Unparseable URLs count as non-test and are requested without credentials.
        val httpUrl = url.toHttpUrlOrNull() ?: return false
        return httpUrl.isHttps &&
            (httpUrl.host == "www.dev.example" || httpUrl.host == "www.int.example")
    }
}
