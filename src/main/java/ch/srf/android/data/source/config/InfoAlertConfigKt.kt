/*
 * Turns a raw InfoAlertConfig into the InfoAlert used for display and drops blank optional fields.
 */
@file:JvmName("InfoAlertConfigKt")

package ch.srf.android.data.source.config

import java.net.URI
import java.net.URISyntaxException

@Throws(URISyntaxException::class)
fun InfoAlertConfig.toInfoAlert(): InfoAlert {
    // A link exists only when both openUrlText and url are non-null and non-blank; a malformed url
    // makes URI throw URISyntaxException.
    val link = this.openUrlText?.let { openUrlText ->
        if (!openUrlText.isBlank()) this.url?.let { url ->
            if (!url.isBlank()) DisplayableUrl(openUrlText, URI(url)) else null
        } else null
    }
    return InfoAlert(
        title = title,
        message = message,
        link = link,
        dismissText = dismissText.let { text ->
            if (!text.isNullOrBlank()) text else null
        },
        quitsApp = quitsApp,
    )
}
