/*
 * Describes a news video that can be serialized, and turns it into a Media3 MediaItem through the
 * media library's configuration types. The conversion picks the live or on-demand configuration by
 * isLiveStream.
 */
package ch.srf.sport.team.newsvideo

import androidx.media3.common.MediaItem
import ch.srf.android.media.MediaItemConfiguration
import ch.srf.android.media.toMediaItem
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import java.io.Serializable
import java.net.URI
import java.time.OffsetDateTime
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * duration holds milliseconds, which is how toMediaItem reads it.
 */
data class Video(
    val urn: UrnResource.Play,
    val title: String,
    val kicker: String? = null,
    val description: String? = null,
    val duration: Long? = null,
    val publishedDate: OffsetDateTime? = null,
    val teaserImage: URI,
    val aspectRatio: AspectRatio,
    val tags: List<String> = emptyList(),
    val show: Show? = null,
    val isLiveStream: Boolean,
    val startOffset: Duration = Duration.ZERO
) : Serializable

internal fun Video.toMediaItem(environment: SrfEnvironment): MediaItem {
    return if (isLiveStream) {
        // Live streams pass no published date, show title, start offset or duration.
        MediaItemConfiguration.Video.LiveStream(
            urn = urn,
            title = title,
            artworkUri = teaserImage.toString(),
            aspectRatio = aspectRatio.asVideoResourceAspectRatio(),
            srfEnvironment = environment
        ).toMediaItem()
    } else {
        MediaItemConfiguration.Video.OnDemand(
            urn = urn,
            title = title,
            artworkUri = teaserImage.toString(),
            aspectRatio = aspectRatio.asVideoResourceAspectRatio(),
            srfEnvironment = environment,
            publishedDate = publishedDate,
            showTitle = show?.title,
            startOffset = startOffset,
            duration = duration?.toDuration(DurationUnit.MILLISECONDS) ?: Duration.ZERO
        ).toMediaItem()
    }
}
