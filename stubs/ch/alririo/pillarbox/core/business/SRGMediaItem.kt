// Stand-in for the maker's player library (not served): a media item named by its URN. Its URI is the media
// composition of the integration layer host, which SRGMediaSource reads to find the stream.
package ch.alririo.pillarbox.core.business

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import ch.alririo.pillarbox.core.business.integrationlayer.service.IlHost

/** The MIME type that marks a media item whose URI is a media composition. */
const val MIME_TYPE_SRG = "application/srg-media-composition"

class SRGMediaItemBuilder(private val urn: String) {
    private var host: IlHost = IlHost.DEFAULT
    private var mediaMetadata: MediaMetadata = MediaMetadata.EMPTY

    fun setHost(host: IlHost) {
        this.host = host
    }

    fun setMediaMetadata(mediaMetadata: MediaMetadata) {
        this.mediaMetadata = mediaMetadata
    }

    fun build(): MediaItem = MediaItem.Builder()
        .setMediaId(urn)
        .setUri(mediaCompositionUri(urn, host))
        .setMimeType(MIME_TYPE_SRG)
        .setMediaMetadata(mediaMetadata)
        .build()
}

fun SRGMediaItem(urn: String, block: SRGMediaItemBuilder.() -> Unit = {}): MediaItem =
    SRGMediaItemBuilder(urn).apply(block).build()

/** `https://{host}/integrationlayer/2.0/mediaComposition/byUrn/{urn}.json` */
fun mediaCompositionUri(urn: String, host: IlHost = IlHost.DEFAULT): Uri =
    Uri.parse(host.baseUrl.toString()).buildUpon()
        .appendEncodedPath("integrationlayer/2.0/mediaComposition/byUrn/")
        .appendPath("$urn.json")
        .build()

/** An item named by a URN that lost its URI (e.g. passed through a media controller) gets it back. */
fun MediaItem.withMediaCompositionUri(): MediaItem =
    if (localConfiguration == null && mediaId.startsWith("urn:")) {
        buildUpon().setUri(mediaCompositionUri(mediaId)).setMimeType(MIME_TYPE_SRG).build()
    } else {
        this
    }
