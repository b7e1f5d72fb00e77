package ch.srf.android.media

import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import java.time.OffsetDateTime
import kotlin.time.Duration

/**
 * Sealed, so a `when` over an item can cover the four concrete cases exhaustively: audio or video,
 * each either live or on demand.
 */
sealed interface MediaItemConfiguration {

    val urn: UrnResource.Play

    val title: String?

    val artworkUri: String?

    val srfEnvironment: SrfEnvironment

    sealed interface Audio : MediaItemConfiguration {

        /**
         * Live streams narrow title to a non-null String, while on-demand items keep it nullable.
         */
        data class LiveStream(
            override val urn: UrnResource.Play,
            override val title: String,
            override val artworkUri: String?,
            override val srfEnvironment: SrfEnvironment,
        ) : Audio

        /**
         * Audio on-demand items require a show title, while the video variant allows it to be
         * null; the default startOffset of zero starts playback from the beginning.
         */
        data class OnDemand(
            override val urn: UrnResource.Play,
            override val title: String?,
            override val artworkUri: String?,
            override val srfEnvironment: SrfEnvironment,
            override val publishedDate: OffsetDateTime? = null,
            override val showTitle: String,
            override val startOffset: Duration = Duration.ZERO,
            override val duration: Duration,
        ) : Audio, ch.srf.android.media.OnDemand
    }

    sealed interface Video : MediaItemConfiguration {

        /**
         * Only video items carry an aspect ratio; audio items have none.
         */
        val aspectRatio: AspectRatio

        /**
         * Only video live streams implement Livestream and carry an optional streamStartTime,
         * which defaults to null; audio live streams expose neither.
         */
        data class LiveStream(
            override val urn: UrnResource.Play,
            override val title: String,
            override val artworkUri: String?,
            override val aspectRatio: AspectRatio,
            override val srfEnvironment: SrfEnvironment,
            override val streamStartTime: OffsetDateTime? = null,
        ) : Video, Livestream

        data class OnDemand(
            override val urn: UrnResource.Play,
            override val title: String?,
            override val artworkUri: String?,
            override val aspectRatio: AspectRatio,
            override val srfEnvironment: SrfEnvironment,
            override val publishedDate: OffsetDateTime?,
            override val showTitle: String?,
            override val startOffset: Duration = Duration.ZERO,
            override val duration: Duration,
        ) : Video, ch.srf.android.media.OnDemand
    }
}
