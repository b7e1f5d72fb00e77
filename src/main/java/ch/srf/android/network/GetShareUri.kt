/*
 * Builds a share link for a Play resource by reading the first redirect of a host-specific
 * redirect URL on the IO dispatcher. `getRedirectUrl` picks the video or audio template and fills
 * in the host. `getShareUri` opens that URL without following redirects and turns its Location
 * path into an absolute https URI on the same host.
 */
package ch.srf.android.network

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Resolves the redirect target of the share URL; on any failure the redirect URL itself is returned.
suspend fun UrnResource.Play.getShareUri(cmsHost: String): Uri =
    withContext(Dispatchers.IO) {
        // Computed before the try, so it is still available to return from the catch.
        val fallback = getRedirectUrl(cmsHost)
        try {
            // Firebase Performance instrumentation wraps the connection so the request is
            // recorded.
            val conn = FirebasePerfUrlConnection.instrument(URL(fallback.toString()).openConnection()) as URLConnection
            (conn as? HttpURLConnection)?.run {
                // Without this, the connection would follow the redirect and the Location header
                // of the first response would not be readable.
                instanceFollowRedirects = false
                getHeaderField("Location")
                    ?.let { locationHeader -> Uri.parse("https://$cmsHost$locationHeader") }
            }
                ?: error("Unable to transform URL")
        } catch (e: Exception) {
            // Also covers malformed URLs and I/O failures.
            fallback
        }
    }

/**
 * `%s` is replaced by cmsHost in getRedirectUrl.
 */
private const val SRF_AUDIO_REDIRECT_BY_UUID_SCHEMA = "https://%s/redirect/byaudioid"
private const val SRF_VIDEO_REDIRECT_BY_URN = "https://%s/play/tv/redirect/detail"

private fun UrnResource.Play.getRedirectUrl(cmsHost: String): Uri {
    val fmt = when (playContentType) {
        // Video appends the resource's whole string form. Audio appends only the nss id.
        PlayContentType.VIDEO -> "$SRF_VIDEO_REDIRECT_BY_URN/$this"
        else -> "$SRF_AUDIO_REDIRECT_BY_UUID_SCHEMA/${this.nss.id}"
    }
    return Uri.parse(String.format(fmt, cmsHost))
}
