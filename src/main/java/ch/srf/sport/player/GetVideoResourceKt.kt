/*
 * Maps a media composition to a Media3 MediaItem by looking only at its first chapter. On-demand
 * chapter types become an on-demand video configuration, and running or scheduled livestreams
 * become a live-stream configuration. Both paths parse the composition's chapter URN as a play
 * resource and fall back to 16:9 when the chapter has no aspect ratio. An empty chapter list
 * yields null.
 */
@file:JvmName("GetVideoResourceKt")

package ch.srf.sport.player

import androidx.media3.common.MediaItem
import ch.srf.android.media.AspectRatio
import ch.srf.android.media.MediaItemConfiguration
import ch.srf.android.media.toMediaItem
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.sport.il.model.ILChapter
import ch.srf.sport.il.model.ILMediaComposition
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal fun ILMediaComposition.toMediaItem(environment: SrfEnvironment): MediaItem? {
    val chapters = this.chapterList
    val mainUrn = this.chapterUrn
    val chapter = chapters.firstOrNull() ?: return null
    return when (chapter.type) {
        ILChapter.Type.EPISODE,
        ILChapter.Type.EXTRACT,
        ILChapter.Type.TRAILER,
        ILChapter.Type.CLIP,
        -> {
            // The cast throws ClassCastException if the URN does not parse to a play resource; in
            // GetVideoResource that exception is reported and rethrown.
            val play = UrnResource.from(mainUrn) as UrnResource.Play
            // Playback starts at zero, and the duration comes from the chapter's milliseconds, so
            // 90000 becomes 1m30s. A missing show title becomes an empty string.
            val onDemand = MediaItemConfiguration.Video.OnDemand(
                play,
                null,
                chapter.imageUrl,
                chapters.firstOrNull()?.aspectRatio?.toAspectRatio() ?: AspectRatio.R_16_9,
                environment,
                this.episode?.publishedDate,
                this.show?.title ?: "",
                Duration.ZERO,
                chapters.firstOrNull()?.duration?.toDuration(DurationUnit.MILLISECONDS) ?: Duration.ZERO,
            )
            onDemand.toMediaItem()
        }

        // Scheduled livestreams are built the same way as running ones, with the chapter date as
        // stream start.
        ILChapter.Type.LIVESTREAM,
        ILChapter.Type.SCHEDULED_LIVESTREAM,
        -> {
            val play = UrnResource.from(mainUrn) as UrnResource.Play
            val liveStream = MediaItemConfiguration.Video.LiveStream(
                play,
                title = chapter.title,
                artworkUri = chapter.imageUrl,
                aspectRatio = chapters.firstOrNull()?.aspectRatio?.toAspectRatio() ?: AspectRatio.R_16_9,
                srfEnvironment = environment,
                streamStartTime = chapter.date,
            )
            liveStream.toMediaItem()
        }
    }
}

/**
 * Maps each chapter aspect ratio one-to-one onto the media library's enum. The when is exhaustive,
 * so adding a constant to the chapter enum stops compilation here until it is mapped.
 */
private fun ILChapter.AspectRatio.toAspectRatio(): AspectRatio {
    return when (this) {
        ILChapter.AspectRatio._1_COLON1 -> AspectRatio.R_1_1
        ILChapter.AspectRatio._16_COLON9 -> AspectRatio.R_16_9
        ILChapter.AspectRatio._4_COLON3 -> AspectRatio.R_4_3
        ILChapter.AspectRatio._4_COLON5 -> AspectRatio.R_4_5
        ILChapter.AspectRatio._9_COLON16 -> AspectRatio.R_9_16
    }
}
