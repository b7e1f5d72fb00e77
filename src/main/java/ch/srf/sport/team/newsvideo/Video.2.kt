package ch.srf.sport.team.newsvideo

import androidx.media3.common.MediaItem
import ch.srf.android.media.MediaItemConfiguration
import ch.srf.android.media.toMediaItem
import ch.srf.android.network.SrfEnvironment
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Builds a playable media item for this video, using the live-stream configuration when
 * isLiveStream is set and the on-demand configuration otherwise.
 */
internal fun Video.toMediaItem(environment: SrfEnvironment): MediaItem {
    return if (isLiveStream) {
        toMediaItem(
            configuration = MediaItemConfiguration.Video.LiveStream(
                urn = urn,
                title = title,
                teaserImageUrl = teaserImage.toString(),
                aspectRatio = aspectRatio.asVideoResourceAspectRatio(),
                environment = environment
            )
        )
    } else {
        // A missing duration becomes Duration.ZERO, so the on-demand item always gets a duration;
        // otherwise it is read as milliseconds, e.g. 90000 gives 90 seconds.
        toMediaItem(
            configuration = MediaItemConfiguration.Video.OnDemand(
                urn = urn,
                title = title,
                teaserImageUrl = teaserImage.toString(),
                aspectRatio = aspectRatio.asVideoResourceAspectRatio(),
                environment = environment,
                date = publishedDate,
                channelTitle = show?.title,
                startOffset = startOffset,
                duration = duration?.toDuration(DurationUnit.MILLISECONDS) ?: Duration.ZERO
            )
        )
    }
}
