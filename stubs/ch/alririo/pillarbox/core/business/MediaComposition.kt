// Stand-in for the maker's player library (not served): reads the integration layer's media composition
// of a URN (JSON: chapterUrn, chapterList[] with urn, title, imageUrl, blockReason, validFrom, resourceList[] with
// url and mimeType) and turns it into the media item of the stream.
package ch.alririo.pillarbox.core.business

import android.net.Uri
import androidx.media3.common.MediaItem
import ch.alririo.pillarbox.core.business.exception.BlockReasonException
import ch.alririo.pillarbox.player.network.HttpResultException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.datetime.Instant
import org.json.JSONObject

object MediaComposition {

    /** Blocking: call it off the main thread. */
    @Throws(IOException::class)
    fun resolve(mediaItem: MediaItem): MediaItem {
        val url = mediaItem.localConfiguration!!.uri.toString()
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.setRequestProperty("Accept", "application/json")
            val code = connection.responseCode
            if (code !in 200..299) throw HttpResultException("$code ${connection.responseMessage} $url")
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            return toMediaItem(mediaItem, JSONObject(body))
        } finally {
            connection.disconnect()
        }
    }

    internal fun toMediaItem(mediaItem: MediaItem, composition: JSONObject): MediaItem {
        val chapterUrn = composition.optString("chapterUrn", mediaItem.mediaId)
        val chapters = composition.optJSONArray("chapterList") ?: throw IOException("No chapterList for $chapterUrn")
        val chapter = (0 until chapters.length()).map(chapters::getJSONObject)
            .firstOrNull { it.optString("urn") == chapterUrn } ?: chapters.getJSONObject(0)
        chapter.optString("blockReason").takeIf { it.isNotEmpty() }?.let { reason ->
            throw if (reason == "STARTDATE") {
                BlockReasonException.StartDate(chapter.optString("validFrom").takeIf { it.isNotEmpty() }?.let(Instant::parse))
            } else {
                BlockReasonException.Other(reason)
            }
        }
        val resource = chapter.optJSONArray("resourceList")?.optJSONObject(0)
            ?: throw IOException("No playable resource for $chapterUrn")
        val metadata = mediaItem.mediaMetadata.buildUpon().apply {
            if (mediaItem.mediaMetadata.title == null) setTitle(chapter.optString("title").takeIf { it.isNotEmpty() })
            if (mediaItem.mediaMetadata.artworkUri == null) {
                setArtworkUri(chapter.optString("imageUrl").takeIf { it.isNotEmpty() }?.let(Uri::parse))
            }
        }.build()
        return mediaItem.buildUpon()
            .setUri(resource.getString("url"))
            .setMimeType(resource.optString("mimeType").takeIf { it.isNotEmpty() })
            .setMediaMetadata(metadata)
            .build()
    }
}
