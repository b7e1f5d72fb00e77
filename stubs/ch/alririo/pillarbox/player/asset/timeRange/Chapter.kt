// Stand-in for the maker's player library (not served): a chapter of a media item, in milliseconds.
package ch.alririo.pillarbox.player.asset.timeRange

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.MediaMetadata
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<MediaMetadata, MediaMetadataParceler>
data class Chapter(
    val id: String,
    val start: Long,
    val end: Long,
    val mediaMetadata: MediaMetadata,
) : Parcelable

internal object MediaMetadataParceler : Parceler<MediaMetadata> {
    override fun create(parcel: Parcel): MediaMetadata =
        MediaMetadata.fromBundle(parcel.readBundle(MediaMetadata::class.java.classLoader)!!)

    override fun MediaMetadata.write(parcel: Parcel, flags: Int) {
        parcel.writeBundle(toBundle())
    }
}
