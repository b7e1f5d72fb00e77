/*
 * Converts a media configuration into a Media3 MediaItem and reads the stored values back from it
 * through extension properties. A configuration is audio or video, each either live or on demand.
 * toMediaItem builds an SRGMediaItem keyed by the URN string and maps the environment to an
 * integration layer host. It fills MediaMetadata with the title, the artwork, a duration for
 * on-demand items only, and a Bundle of extras. The MediaItem getters read those same fields and
 * extras keys, so the keys written in toExtras and those read by the getters must stay in step.
 */
package ch.srf.android.media

import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.network.buildSrgNss
import java.time.OffsetDateTime
import kotlin.time.Duration
import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.alririo.pillarbox.core.business.integrationlayer.service.IlHost
import java.net.URI
import java.net.URL
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Sealed at every level, so the when over Video and Audio in toExtras needs no else branch.
 */
sealed interface MediaItemConfiguration {

    val urn: UrnResource.Play

    val title: String?

    val artworkUri: String?

    val srfEnvironment: SrfEnvironment

    sealed interface Audio : MediaItemConfiguration {

        data class LiveStream(
            override val urn: UrnResource.Play,
            override val title: String,
            override val artworkUri: String?,
            override val srfEnvironment: SrfEnvironment,
        ) : Audio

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
         * Only video carries an aspect ratio, which toExtras stores as a float.
         */
        val aspectRatio: AspectRatio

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

/**
 * These private keys are shared by toExtras, which writes the extras, and by the getters below,
 * which read them.
 */
private const val MEDIA_METADATA_ASPECT_RATIO = "MEDIA_METADATA_ASPECT_RATIO"

private const val MEDIA_METADATA_IS_LIVESTREAM = "MEDIA_METADATA_IS_LIVESTREAM"

private const val MEDIA_METADATA_IS_VIDEO = "MEDIA_METADATA_IS_VIDEO"

private const val MEDIA_METADATA_LIVESTREAM_START = "MEDIA_METADATA_LIVESTREAM_START"

private const val MEDIA_METADATA_PUBLISHED_DATE = "MEDIA_METADATA_PUSBLISHED_DATE"

private const val MEDIA_METADATA_SHOW_TITLE = "MEDIA_METADATA_SHOW_TITLE"

private const val MEDIA_METADATA_START_OFFSET = "MEDIA_METADATA_START_OFFSET"

/**
 * The containsKey check is needed because Bundle.getFloat returns 0f for a missing key, which
 * would otherwise reach findByValue.
 */
val MediaItem.aspectRatio: AspectRatio?
    get() = mediaMetadata.extras?.takeIf { it.containsKey(MEDIA_METADATA_ASPECT_RATIO) }
        ?.getFloat(MEDIA_METADATA_ASPECT_RATIO)?.let(AspectRatio::findByValue)

/**
 * Set only for on-demand items, so a livestream yields null.
 */
val MediaItem.duration: Duration?
    get() = mediaMetadata.durationMs?.toDuration(DurationUnit.MILLISECONDS)

val MediaItem.imageUrl: URL?
    get() = mediaMetadata.artworkUri?.toString()?.let(::URL)

/**
 * Null only when the extras are absent. With extras but no stored start, Bundle.getLong gives 0.
 */
val MediaItem.livestreamStartMs: Long?
    get() = mediaMetadata.extras?.getLong(MEDIA_METADATA_LIVESTREAM_START)

val MediaItem.publishedDate: OffsetDateTime?
    get() = mediaMetadata.extras?.getSerializable(MEDIA_METADATA_PUBLISHED_DATE) as OffsetDateTime?

val MediaItem.showTitle: String?
    get() = mediaMetadata.extras?.getString(MEDIA_METADATA_SHOW_TITLE)

// Start offset in milliseconds, or C.TIME_UNSET when none is stored
val MediaItem.startOffset: Long
    get() = (mediaMetadata.extras?.getLong(MEDIA_METADATA_START_OFFSET) ?: 0L)
        .takeIf{ it > 0 }
        ?: C.TIME_UNSET

val MediaItem.title: String?
    get() = mediaMetadata.title?.toString()

/**
 * Parses mediaId as a URI. A value such as "urn:a:b" has the scheme "urn" and the scheme-specific
 * part "a:b". Any other scheme makes require throw IllegalArgumentException.
 */
val MediaItem.urn: UrnResource.Play
    get() = URI(mediaId).also {
        require(it.scheme == "urn") { "Scheme must be 'urn': $it" }
    }.schemeSpecificPart.buildSrgNss()
        .let {
            // The parsed NSS picks the resource wrapper, and the result is then cast to
            // UrnResource.Play.
            when (it) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(it)
                is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(it)
                is PlayNss.PlayLivestreamNss, is PlayNss.PlayVideoNss, is PlayNss.PlayAudioNss, is PlayNss.SwissTxtPlayVideoNss, is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(it)
            } as UrnResource.Play
        }

/**
 * Any item without the video flag counts as audio, including one whose extras are missing.
 */
val MediaItem.isAudio: Boolean
    get() = !isVideo

/**
 * False when the extras or the key are missing.
 */
val MediaItem.isLiveStream: Boolean
    get() = mediaMetadata.extras?.getBoolean(MEDIA_METADATA_IS_LIVESTREAM) == true

val MediaItem.isVideo: Boolean
    get() = mediaMetadata.extras?.getBoolean(MEDIA_METADATA_IS_VIDEO) == true

/**
 * Only OnDemand gets a duration. A livestream leaves durationMs unset, which is why
 * MediaItem.duration returns null for it.
 */
private fun setDuration(mediaMetadataBuilder: MediaMetadata.Builder, configuration: MediaItemConfiguration): MediaMetadata.Builder {
    when (configuration) {
        is OnDemand -> mediaMetadataBuilder.setDurationMs(configuration.duration.inWholeMilliseconds)
        is Livestream -> return mediaMetadataBuilder
        else -> {}
    }
    return mediaMetadataBuilder
}

private fun toExtras(configuration: MediaItemConfiguration): Bundle = Bundle().apply {
    when (configuration) {
        is OnDemand -> {
            putSerializable(MEDIA_METADATA_PUBLISHED_DATE, configuration.publishedDate)
            // The offset is stored as whole milliseconds and the fraction is dropped, so 90.5 s
            // becomes 90500.
            putLong(MEDIA_METADATA_START_OFFSET, configuration.startOffset.inWholeMilliseconds)
            putString(MEDIA_METADATA_SHOW_TITLE, configuration.showTitle)
        }

        is Livestream -> {
            configuration.streamStartTime?.let {
                // The start time is stored as epoch milliseconds. When streamStartTime is null,
                // nothing is written.
                putSerializable(MEDIA_METADATA_LIVESTREAM_START, it.toInstant().toEpochMilli())
            }
        }

        else -> {}
    }
    // Exhaustive over the two sealed subtypes, so only video writes an aspect ratio.
    when (configuration) {
        is MediaItemConfiguration.Video -> putFloat(MEDIA_METADATA_ASPECT_RATIO, configuration.aspectRatio.value)
        is MediaItemConfiguration.Audio -> {}
    }
    // True for every configuration that is not OnDemand. This includes Audio.LiveStream, which is
    // not a Livestream and so never gets a start time.
    putBoolean(MEDIA_METADATA_IS_LIVESTREAM, configuration !is OnDemand)
    putBoolean(MEDIA_METADATA_IS_VIDEO, configuration is MediaItemConfiguration.Video)
}

/**
 * Each environment maps to exactly one integration layer host.
 */
private fun SrfEnvironment.toIlHost(): IlHost = when (this) {
    SrfEnvironment.Prod -> IlHost.PROD
    SrfEnvironment.Int -> IlHost.STAGE
    SrfEnvironment.Dev -> IlHost.TEST
}

/**
 * The URN string becomes the mediaId, which MediaItem.urn parses back.
 */
fun MediaItemConfiguration.toMediaItem(): MediaItem = SRGMediaItem(
    urn.toString()
) {
    setHost(srfEnvironment.toIlHost())
    setMediaMetadata(toMediaMetadata())
}

private fun MediaItemConfiguration.toMediaMetadata(): MediaMetadata = MediaMetadata.Builder().also {
    it.setTitle(title)
    // A null artworkUri leaves the artwork unset.
    it.setArtworkUri(artworkUri?.toUriOrNull())
    setDuration(it, this)
    // The extras Bundle is attached last. The getters above decode it from here.
    it.setExtras(toExtras(this))
}.build()
