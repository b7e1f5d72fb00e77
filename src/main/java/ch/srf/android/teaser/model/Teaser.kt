/*
 * Models content teasers as a closed hierarchy: articles keyed by an Srf urn and playable audio or
 * video items keyed by a Play urn. All of them share a title, kicker, optional lead, optional
 * image and optional publication date. Media adds a show name and a duration in milliseconds for
 * both playable kinds. Audio and Video each build a media3 MediaItem for a given environment by
 * filling an on-demand MediaItemConfiguration and converting it.
 */
package ch.srf.android.teaser.model

import androidx.media3.common.MediaItem
import ch.srf.android.media.AspectRatio
import ch.srf.android.media.MediaItemConfiguration
import ch.srf.android.media.toMediaItem
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Sealed, so a when over a Teaser must cover Article and the Media subtypes Audio and Video, or
 * Media as a whole.
 */
sealed class Teaser(
    open val urn: UrnResource,
    open val title: TeaserTitle,
    open val lead: TeaserLead?,
    open val kicker: TeaserKicker,
    open val imageSource: TeaserImageSource?,
    open val publicationDate: TeaserPublicationDate?,
) {
    /**
     * Narrows urn to UrnResource.Srf and adds a media icon and a breaking flag that only articles
     * carry.
     */
    data class Article(
        override val urn: UrnResource.Srf,
        override val title: TeaserTitle,
        override val lead: TeaserLead?,
        override val kicker: TeaserKicker,
        override val imageSource: TeaserImageSource?,
        override val publicationDate: TeaserPublicationDate?,
        val mediaIcon: MediaIcon,
        val isBreaking: Boolean
    ) : Teaser(urn, title, lead, kicker, imageSource, publicationDate)

    /**
     * Narrows urn to UrnResource.Play; toMediaItem reads duration as milliseconds, with null
     * meaning unknown.
     */
    sealed class Media(
        override val urn: UrnResource.Play,
        override val title: TeaserTitle,
        override val lead: TeaserLead?,
        override val kicker: TeaserKicker,
        override val imageSource: TeaserImageSource?,
        override val publicationDate: TeaserPublicationDate?,
        open val showName: TeaserShowName?,
        open val duration: Long?,
    ) : Teaser(urn, title, lead, kicker, imageSource, publicationDate)

    data class Audio(
        override val urn: UrnResource.Play,
        override val title: TeaserTitle,
        override val lead: TeaserLead?,
        override val kicker: TeaserKicker,
        override val imageSource: TeaserImageSource?,
        override val publicationDate: TeaserPublicationDate?,
        override val showName: TeaserShowName?,
        override val duration: Long?,
    ) : Media(urn, title, lead, kicker, imageSource, publicationDate, showName, duration) {
        /**
         * Takes the square image URL and passes Duration.ZERO ahead of the length; a null duration
         * becomes zero, while 90000 becomes 90 seconds.
         */
        fun toMediaItem(environment: SrfEnvironment): MediaItem = MediaItemConfiguration.Audio.OnDemand(
            urn,
            title.value,
            imageSource?.square?.toString(),
            environment,
            publicationDate?.value,
            // falls back to the teaser title when no show name is known
            showName?.value ?: title.value,
            Duration.ZERO,
            duration?.toDuration(DurationUnit.MILLISECONDS) ?: 0.toDuration(DurationUnit.MILLISECONDS)
        ).toMediaItem()
    }

    data class Video(
        override val urn: UrnResource.Play,
        override val title: TeaserTitle,
        override val lead: TeaserLead?,
        override val kicker: TeaserKicker,
        override val imageSource: TeaserImageSource?,
        override val publicationDate: TeaserPublicationDate?,
        override val showName: TeaserShowName?,
        override val duration: Long?,
    ) : Media(urn, title, lead, kicker, imageSource, publicationDate, showName, duration) {
        /**
         * Same mapping as Audio, but with the large image and a fixed 16:9 aspect ratio; a null
         * duration maps straight to Duration.ZERO.
         */
        fun toMediaItem(environment: SrfEnvironment): MediaItem = MediaItemConfiguration.Video.OnDemand(
            urn,
            title.value,
            imageSource?.large?.toString(),
            AspectRatio.R_16_9,
            environment,
            publicationDate?.value,
            // falls back to the teaser title when no show name is known
            showName?.value ?: title.value,
            Duration.ZERO,
            duration?.toDuration(DurationUnit.MILLISECONDS) ?: Duration.ZERO
        ).toMediaItem()
    }
}
