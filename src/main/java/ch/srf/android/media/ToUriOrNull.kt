/*
 * Parses a string into an Android Uri, returning null if parsing throws.
 */
package ch.srf.android.media

import android.net.Uri

fun String.toUriOrNull(): Uri? = try {
    Uri.parse(this)
} catch (exception: Exception) {
    null
}
