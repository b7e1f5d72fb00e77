// Stand-in for the maker's player library (not served): media items to and from Cast queue items, by URN.
package ch.alririo.pillarbox.core.business.cast

import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.MediaItem
import ch.alririo.pillarbox.core.business.withMediaCompositionUri
import com.google.android.gms.cast.MediaQueueItem

class SRGMediaItemConverter : MediaItemConverter {
    private val converter = DefaultMediaItemConverter()

    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem =
        converter.toMediaQueueItem(mediaItem.withMediaCompositionUri())

    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem = converter.toMediaItem(mediaQueueItem)
}
