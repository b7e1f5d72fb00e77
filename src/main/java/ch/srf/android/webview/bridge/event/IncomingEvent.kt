/*
 * Decodes JSON objects tagged with a "type" field into typed IncomingEvent values and maps them to
 * WebViewEvent values for the app. A Moshi polymorphic adapter factory reads the "type" label to
 * pick a subclass, and that subclass's generated adapter fills its payload. toWebViewEvent then
 * switches over the subclass, turns URN strings into UrnResource values, and builds Media3
 * MediaItems for playback requests. Some events map to null so callers can ignore them. Private
 * helpers turn image captions into CaptionLink values, parse published timestamps, and convert
 * aspect ratios.
 */
package ch.srf.android.webview.bridge.event

import android.net.Uri
import androidx.media3.common.MediaItem
import ch.srf.android.media.AspectRatio
import ch.srf.android.media.CaptionLink
import ch.srf.android.media.ImageAlt
import ch.srf.android.media.ImageDescription
import ch.srf.android.media.ImageResource
import ch.srf.android.media.ImageTitle
import ch.srf.android.media.MediaItemConfiguration
import ch.srf.android.media.toMediaItem
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResource
import ch.srf.android.tracking.mapp.MappMetaData
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.UdpEventData
import ch.srf.android.webview.Anchor
import ch.srf.android.webview.LandingPageTitle
import ch.srf.android.webview.WebViewEvent
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlin.time.Duration.Companion.seconds

/**
 * Root of every decodable message; each subclass wraps one payload and passes its
 * IncomingEventType to this constructor. Which subclass is decoded is decided by
 * IncomingEventAdapterFactory below, not by this type property, so both must be kept in step when
 * a message kind is added.
 */
sealed class IncomingEvent(internal val type: IncomingEventType) {
    @JsonClass(generateAdapter = true)
    data class InformViewMode(val payload: InformViewModePayload) :
        IncomingEvent(IncomingEventType.InformViewMode)

    @JsonClass(generateAdapter = true)
    data class InformViewModePayload(val isCompact: Boolean)

    @JsonClass(generateAdapter = true)
    data class MediaPlaybackStatus(val payload: MediaPlaybackStatusPayload) :
        IncomingEvent(IncomingEventType.MediaPlaybackStatus)

    @JsonClass(generateAdapter = true)
    data class MediaPlaybackStatusPayload(val urn: String, val playbackState: PlaybackState)

    @JsonClass(generateAdapter = true)
    data class OpenArticle(val payload: OpenArticlePayload) :
        IncomingEvent(IncomingEventType.OpenArticle)

    @JsonClass(generateAdapter = true)
    data class OpenArticlePayload(
        val urn: String,
        val url: String,
        val title: String,
        val anchor: String? = null
    )


    @JsonClass(generateAdapter = true)
    data class OpenLink(val payload: OpenLinkPayload) :
        IncomingEvent(IncomingEventType.OpenLink)

    @JsonClass(generateAdapter = true)
    data class OpenLinkPayload(val url: String, val title: String? = null)


    @JsonClass(generateAdapter = true)
    data class OpenImageGallery(val payload: OpenImageGalleryPayload) :
        IncomingEvent(IncomingEventType.OpenImageGallery)

    /**
     * currentIndex is passed on unchanged as the selected position, counted against the full
     * entries list before any entry with an unparseable URL is dropped during mapping.
     */
    @JsonClass(generateAdapter = true)
    data class OpenImageGalleryPayload(
        val galleryId: String? = null,
        val currentIndex: Int,
        val position: Rect,
        val entries: List<ImageEntry>
    )

    @JsonClass(generateAdapter = true)
    data class OpenLandingPage(val payload: OpenLandingPagePayload) :
        IncomingEvent(IncomingEventType.OpenLandingPage)

    @JsonClass(generateAdapter = true)
    data class OpenLandingPagePayload(
        val urn: String,
        val url: String,
        val title: String
    )

    @JsonClass(generateAdapter = true)
    data class OpenLiveCenter(val payload: OpenLiveCenterPayload) :
        IncomingEvent(IncomingEventType.OpenLiveCenter)

    @JsonClass(generateAdapter = true)
    data class OpenLiveCenterPayload(
        val urn: String
    )

    /**
     * Has no payload, so a message needs only its "type" label. As a plain class it compares by
     * identity, and it always maps to the shared WebViewEvent.OpenProfile value.
     */
    @JsonClass(generateAdapter = true)
    class OpenProfile : IncomingEvent(IncomingEventType.OpenProfile)

    @JsonClass(generateAdapter = true)
    data class PageMetaData(val payload: PageMetaDataPayload) :
        IncomingEvent(IncomingEventType.PageMetaData)

    /**
     * subscriptionLists falls back to an empty list when the key is absent. When webtrekk is null,
     * toWebViewEvent returns null and the whole event is dropped.
     */
    @JsonClass(generateAdapter = true)
    data class PageMetaDataPayload(
        val title: String,
        val weburl: String,
        val shortLead: String? = null,
        val subscriptionLists: List<String> = listOf(),
        val webtrekk: MappMetaData? = null
    )

    @JsonClass(generateAdapter = true)
    data class PlayAudio(val payload: PlayAudioPayload) : IncomingEvent(IncomingEventType.PlayAudio)

    /**
     * startTime and duration are read as seconds and turned into Kotlin Durations; for example,
     * 90.5 becomes 90.5 seconds. publishedDate goes through parseOffsetTimestamp and becomes null
     * if it matches neither pattern.
     */
    @JsonClass(generateAdapter = true)
    data class PlayAudioPayload(
        val urn: String,
        val startTime: Double,
        val url: String,
        val title: String,
        val showTitle: String,
        val imageUrl: String? = null,
        val publishedDate: String,
        val duration: Double
    )

    @JsonClass(generateAdapter = true)
    data class PlayHighlight(val payload: PlayHighlightPayload) :
        IncomingEvent(IncomingEventType.PlayHighlight)

    /**
     * startTime is a Long and is forwarded to WebViewEvent.PlayHighlight as is, with no unit
     * conversion.
     */
    @JsonClass(generateAdapter = true)
    data class PlayHighlightPayload(val urn: String, val startTime: Long)

    @JsonClass(generateAdapter = true)
    data class PlayLivestream(val payload: PlayLivestreamPayload) :
        IncomingEvent(IncomingEventType.PlayLivestream)

    /**
     * mediaType decides whether toWebViewEvent builds a live video event or a live audio event.
     */
    @JsonClass(generateAdapter = true)
    data class PlayLivestreamPayload(
        val urn: String,
        val url: String,
        val title: String,
        val imageUrl: String? = null,
        val mediaType: WebMediaType
    )

    @JsonClass(generateAdapter = true)
    data class PlayVideo(val payload: PlayVideoPayload) : IncomingEvent(IncomingEventType.PlayVideo)

    @JsonClass(generateAdapter = true)
    data class PlayVideoPayload(
        val urn: String,
        val startTime: Double,
        val url: String,
        val title: String,
        val showTitle: String,
        val duration: Double,
        val imageUrl: String? = null,
        val publishedDate: String,
        val aspectRatio: VideoAspectRatio,
    )

    @JsonClass(generateAdapter = true)
    data class RequestAuthentication(val payload: RequestAuthenticationPayload) :
        IncomingEvent(IncomingEventType.RequestAuthentication)

    @JsonClass(generateAdapter = true)
    data class RequestAuthenticationPayload(val clientId: String)

    @JsonClass(generateAdapter = true)
    data class RequestLogout(val payload: RequestLogoutPayload) :
        IncomingEvent(IncomingEventType.RequestLogout)

    @JsonClass(generateAdapter = true)
    data class RequestLogoutPayload(val clientIds: List<String>)

    @JsonClass(generateAdapter = true)
    data class SwipeableStatus(val payload: SwipeableStatusPayload) :
        IncomingEvent(IncomingEventType.SwipeableStatus)

    @JsonClass(generateAdapter = true)
    data class SwipeableStatusPayload(val swipeableInViewport: Boolean)

    @JsonClass(generateAdapter = true)
    data class Tracking(val payload: TrackingPayload) : IncomingEvent(IncomingEventType.TrackingEvent)

    /**
     * A null webtrekk makes toWebViewEvent return null, so the tracking message has no effect.
     */
    @JsonClass(generateAdapter = true)
    data class TrackingPayload(val webtrekk: MappEventData? = null)


    /**
     * The payload is the tracking service's UdpEventData itself, with no wrapper payload class,
     * and it is forwarded without any conversion.
     */
    @JsonClass(generateAdapter = true)
    data class WebToUdpTracking(val payload: UdpEventData) : IncomingEvent(IncomingEventType.WebToUDPTrackingEvent)

}

/**
 * Reads the "type" JSON field and maps each label string to one subclass. All 18 subclasses are
 * registered, and no default value is set, so Moshi fails decoding for an unknown label. Most
 * labels match the class names; Tracking uses "TrackingEvent" and WebToUdpTracking uses
 * "WebToUDPTrackingEvent".
 */
private val IncomingEventAdapterFactory: PolymorphicJsonAdapterFactory<IncomingEvent> =
    PolymorphicJsonAdapterFactory
        .of(IncomingEvent::class.java, "type")
        .withSubtype(
            IncomingEvent.PageMetaData::class.java,
            "PageMetaData",
        )
        .withSubtype(
            IncomingEvent.Tracking::class.java,
            "TrackingEvent",
        )
        .withSubtype(
            IncomingEvent.WebToUdpTracking::class.java,
            "WebToUDPTrackingEvent",
        )
        .withSubtype(
            IncomingEvent.PlayVideo::class.java,
            "PlayVideo",
        )
        .withSubtype(
            IncomingEvent.PlayAudio::class.java,
            "PlayAudio",
        )
        .withSubtype(
            IncomingEvent.PlayLivestream::class.java,
            "PlayLivestream",
        )
        .withSubtype(
            IncomingEvent.MediaPlaybackStatus::class.java,
            "MediaPlaybackStatus",
        )
        .withSubtype(
            IncomingEvent.OpenImageGallery::class.java,
            "OpenImageGallery",
        )
        .withSubtype(
            IncomingEvent.OpenLandingPage::class.java,
            "OpenLandingPage",
        )
        .withSubtype(
            IncomingEvent.OpenArticle::class.java,
            "OpenArticle",
        )
        .withSubtype(
            IncomingEvent.OpenLink::class.java,
            "OpenLink",
        )
        .withSubtype(
            IncomingEvent.InformViewMode::class.java,
            "InformViewMode",
        )
        .withSubtype(
            IncomingEvent.SwipeableStatus::class.java,
            "SwipeableStatus",
        )
        .withSubtype(
            IncomingEvent.OpenLiveCenter::class.java,
            "OpenLiveCenter",
        )
        .withSubtype(
            IncomingEvent.PlayHighlight::class.java,
            "PlayHighlight",
        )
        .withSubtype(
            IncomingEvent.RequestAuthentication::class.java,
            "RequestAuthentication",
        )
        .withSubtype(
            IncomingEvent.RequestLogout::class.java,
            "RequestLogout",
        )
        .withSubtype(
            IncomingEvent.OpenProfile::class.java,
            "OpenProfile",
        )

/**
 * Exposes the single shared factory instance so it can be added to a Moshi builder.
 */
fun getIncomingEventAdapterFactory(): PolymorphicJsonAdapterFactory<IncomingEvent> = IncomingEventAdapterFactory

/**
 * The when expression is exhaustive over the sealed class, so adding a subclass forces a new
 * branch here. Null means "ignore this event". That happens for PageMetaData or Tracking without
 * webtrekk data, for playback states other than STOPPED, for InformViewMode, and when link parsing
 * throws a NullPointerException. A URN string that URI cannot parse throws URISyntaxException,
 * which this function does not catch.
 */
fun IncomingEvent.toWebViewEvent(environment: SrfEnvironment): WebViewEvent? {
    return when (val incomingEvent = this) {
        is IncomingEvent.PageMetaData -> {
            incomingEvent.payload
                .webtrekk
                ?.let {
                    WebViewEvent.PageMetaData(
                        urlLike = incomingEvent.payload.weburl,
                        subscriptionLists = incomingEvent.payload.subscriptionLists,
                        mapp = it,
                    )
                }
        }

        is IncomingEvent.Tracking -> {
            incomingEvent
                .payload
                .webtrekk
                ?.let {
                    WebViewEvent.Mapp(
                        data = it,
                    )
                }
        }

        is IncomingEvent.WebToUdpTracking -> {
            WebViewEvent.Udp(
                data = incomingEvent.payload,
            )
        }

        is IncomingEvent.PlayVideo -> {
            // The declared UrnResource.Play type is the type expected back from toUrnResource.
            // toOnDemandVideoMediaItem parses the same urn string again for the media item.
            val play: UrnResource.Play = URI(incomingEvent.payload.urn).toUrnResource()

            WebViewEvent.PlayVideo(
                urn = play,
                videoResource = incomingEvent.payload.toOnDemandVideoMediaItem(environment),
            )
        }

        is IncomingEvent.PlayAudio -> {
            val play: UrnResource.Play = URI(incomingEvent.payload.urn).toUrnResource()

            WebViewEvent.PlayAudio(
                urn = play,
                audioResource = incomingEvent.payload.toOnDemandAudioMediaItem(environment),
            )
        }

        is IncomingEvent.PlayLivestream -> {
            // The when is used as a value, so it must cover every WebMediaType. Video and Audio
            // are its only branches.
            when (incomingEvent.payload.mediaType) {
                WebMediaType.Video -> {
                    val play: UrnResource.Play = URI(incomingEvent.payload.urn).toUrnResource()

                    WebViewEvent.PlayVideoLivestream(
                        urn = play,
                        videoResource = incomingEvent.payload.toLiveVideoMediaItem(environment),
                    )
                }

                WebMediaType.Audio -> {
                    val play: UrnResource.Play = URI(incomingEvent.payload.urn).toUrnResource()

                    WebViewEvent.PlayAudioLivestream(
                        urn = play,
                        audioResource = incomingEvent.payload.toLiveAudioMediaItem(environment),
                    )
                }
            }
        }

        is IncomingEvent.MediaPlaybackStatus -> {
            // Only the STOPPED state produces an event, which tells the app to stop the media with
            // this URN. Every other state returns null.
            if (incomingEvent.payload.playbackState == PlaybackState.STOPPED) {
                val play: UrnResource.Play = URI(incomingEvent.payload.urn).toUrnResource()
                WebViewEvent.StopMedia(
                    urn = play,
                )
            } else {
                null
            }
        }

        is IncomingEvent.OpenImageGallery -> {
            // mapNotNull drops entries whose image URL cannot be parsed, so images can be shorter
            // than entries. For example, with three entries where the first URL is malformed,
            // images holds two items, while selectedImagePosition still carries the original
            // currentIndex.
            WebViewEvent.OpenImageGallery(
                galleryId = incomingEvent.payload.galleryId,
                selectedImagePosition = incomingEvent.payload.currentIndex,
                images = incomingEvent.payload.entries.mapNotNull { imageEntry ->
                    try {
                        // The URL constructor throws MalformedURLException for a missing or
                        // unknown protocol. The catch below handles only that exception.
                        ImageResource(
                            url = URL(imageEntry.url),
                            title = imageEntry.title?.let { ImageTitle(it) },
                            alt = imageEntry.alt?.let { ImageAlt(it) },
                            description = imageEntry.description?.let { ImageDescription(it) },
                            source = imageEntry.getImageSource(),
                            link = imageEntry.getImageLink(),
                        )
                    } catch (e: MalformedURLException) {
                        null
                    }
                },
            )
        }

        is IncomingEvent.OpenLandingPage -> {
            // Landing pages and articles expect an SRF-kind URN, unlike the Play-kind URNs used
            // for media.
            val pageUrn: UrnResource.Srf = URI(incomingEvent.payload.urn).toUrnResource()

            WebViewEvent.OpenLandingPage(
                urn = pageUrn,
                title = LandingPageTitle(incomingEvent.payload.title),
            )
        }

        is IncomingEvent.OpenArticle -> {
            // anchor is optional and is wrapped in Anchor only when the payload contains one.
            val pageUrn: UrnResource.Srf = URI(incomingEvent.payload.urn).toUrnResource()

            WebViewEvent.OpenArticle(
                urn = pageUrn,
                anchor = incomingEvent.payload.anchor?.let { Anchor(value = it) },
            )
        }

        is IncomingEvent.OpenLink -> {
            // A NullPointerException raised while building the destination drops the event instead
            // of propagating. Any other exception still reaches the caller.
            try {
                val destination = incomingEvent.payload.url.getDestination()
                WebViewEvent.OpenLink(
                    destination = destination,
                )
            } catch (ignore: NullPointerException) {
                null
            }
        }

        is IncomingEvent.InformViewMode -> {
            // Ignore
            null
        }

        is IncomingEvent.SwipeableStatus -> {
            // The boolean is forwarded under the name visible.
            WebViewEvent.SwipeableInViewport(
                visible = incomingEvent.payload.swipeableInViewport,
            )
        }

        is IncomingEvent.OpenLiveCenter -> {
            // Live center URNs are expected as the SwissTxt kind of UrnResource.
            val sportUrn: UrnResource.SwissTxt = URI(incomingEvent.payload.urn).toUrnResource()

            WebViewEvent.OpenLiveCenter(
                urn = sportUrn,
            )
        }

        is IncomingEvent.PlayHighlight -> {
            val eventUrn: UrnResource.Play = URI(incomingEvent.payload.urn).toUrnResource()

            WebViewEvent.PlayHighlight(
                urn = eventUrn,
                startTime = incomingEvent.payload.startTime,
            )
        }

        is IncomingEvent.RequestAuthentication -> {
            // The clientId string is forwarded as is. The same pass-through applies to the list of
            // clientIds for logout.
            WebViewEvent.RequestAuthentication(
                clientId = incomingEvent.payload.clientId,
            )
        }

        is IncomingEvent.RequestLogout -> {
            WebViewEvent.RequestLogout(
                clientIds = incomingEvent.payload.clientIds,
            )
        }

        is IncomingEvent.OpenProfile -> {
            WebViewEvent.OpenProfile
        }
    }
}

/**
 * Wraps Android's Uri.parse, which builds the Uri without checking that the string is a
 * well-formed address.
 */
private fun String.getDestination(): Uri {
    return Uri.parse(this)
}

private fun Uri.isSrfHost(): Boolean {
    return host?.matches("www.*\\.srf\\.ch".toRegex()) == true
}

/**
 * Builds an on-demand video configuration and converts it with toMediaItem. The payload's aspect
 * ratio is mapped into the media library's enum, and the start offset and duration are turned from
 * seconds into Durations.
 */
private fun IncomingEvent.PlayVideoPayload.toOnDemandVideoMediaItem(environment: SrfEnvironment): MediaItem {
    val play: UrnResource.Play = URI(this.urn).toUrnResource()
    return MediaItemConfiguration.Video
        .OnDemand(
            urn = play,
            title = title,
            artworkUri = imageUrl,
            aspectRatio = aspectRatio.toAspectRatio(),
            srfEnvironment = environment,
            startOffset = startTime.seconds,
            duration = duration.seconds,
            publishedDate = parseOffsetTimestamp(publishedDate),
            showTitle = showTitle,
        ).toMediaItem()
}

/**
 * Same conversion as the video helper, but audio has no aspect ratio.
 */
private fun IncomingEvent.PlayAudioPayload.toOnDemandAudioMediaItem(environment: SrfEnvironment): MediaItem {
    val play: UrnResource.Play = URI(this.urn).toUrnResource()
    return MediaItemConfiguration.Audio.OnDemand(
        urn = play,
        title = title,
        artworkUri = imageUrl,
        srfEnvironment = environment,
        showTitle = showTitle,
        startOffset = startTime.seconds,
        duration = duration.seconds,
        publishedDate = parseOffsetTimestamp(publishedDate),
    ).toMediaItem()
}

/**
 * Live video always uses 16:9, since the livestream payload carries no aspect ratio. Live items
 * set no start offset, duration or published date.
 */
private fun IncomingEvent.PlayLivestreamPayload.toLiveVideoMediaItem(environment: SrfEnvironment): MediaItem {
    val play: UrnResource.Play = URI(this.urn).toUrnResource()
    return MediaItemConfiguration.Video
        .LiveStream(
            urn = play,
            title = title,
            artworkUri = imageUrl,
            aspectRatio = AspectRatio.R_16_9,
            srfEnvironment = environment,
        ).toMediaItem()
}

/**
 * Live audio takes only the URN, title, artwork and environment.
 */
private fun IncomingEvent.PlayLivestreamPayload.toLiveAudioMediaItem(environment: SrfEnvironment): MediaItem {
    val play: UrnResource.Play = URI(this.urn).toUrnResource()
    return MediaItemConfiguration.Audio
        .LiveStream(
            urn = play,
            title = title,
            artworkUri = imageUrl,
            srfEnvironment = environment,
        ).toMediaItem()
}

/**
 * Chooses the richest caption the entry allows. A sourceUrn that converts to an SRF URN wins;
 * otherwise sourceUrl becomes a clickable Uri; otherwise the plain source text is used. The result
 * is null only when source itself is null. Only toUrnResource sits inside runCatching, so an
 * unparseable URN string still throws from URI.
 */
private fun ImageEntry.getImageSource(): CaptionLink? {
    if (this.source == null) return null

    // This local var shadows the entry's source property, which is why the text is read through
    // this.source.
    var source: CaptionLink? = this.sourceUrn?.let { urnString ->
        val uri = URI(urnString)
        runCatching<UrnResource.Srf> {
            uri.toUrnResource()
        }.getOrNull()?.let { CaptionLink.Clickable.Urn(text = this.source, urn = it) }
    }
    if (source == null) {
        source = sourceUrl?.let {
            Uri.parse(it)?.let { CaptionLink.Clickable.Uri(text = this.source, uri = it) }
        }
    }

    // this.source is known to be non-null here, so this fallback always yields a plain-text
    // caption.
    return source ?: this.source.let { CaptionLink.Text(text = this.source) }
}

/**
 * Uses the same URN-first, then URL, order as getImageSource, but has no plain-text fallback. Link
 * text without a linkUrn or linkUrl therefore yields null.
 */
private fun ImageEntry.getImageLink(): CaptionLink? {
    if (this.link == null) return null

    var link: CaptionLink? = this.linkUrn?.let { urnString ->
        val uri = URI(urnString)
        runCatching<UrnResource.Srf> {
            uri.toUrnResource()
        }.getOrNull()?.let { CaptionLink.Clickable.Urn(text = this.link, urn = it) }
    }
    if (link == null) {
        link = linkUrl?.let {
            Uri.parse(it)?.let { CaptionLink.Clickable.Uri(text = this.link, uri = it) }
        }
    }

    return link
}

/**
 * Tries each formatter in order and returns the first successful parse. A DateTimeParseException
 * moves on to the next pattern, and null is returned when no pattern matches. The first pattern
 * needs a zone offset such as Z or +01; the second has six fraction digits and no offset.
 */
private fun parseOffsetTimestamp(timestamp: String): OffsetDateTime? {
    val formatters = listOf(
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX"),
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS"),
    )

    for (formatter in formatters) {
        try {
            return OffsetDateTime.parse(timestamp, formatter)
        } catch (e: DateTimeParseException) {
            // Try the next formatter
        }
    }

    return null
}

/**
 * A one-to-one mapping between the bridge's enum and the media library's enum. Because the when is
 * exhaustive, a new VideoAspectRatio value needs a branch here before the code compiles.
 */
private fun VideoAspectRatio.toAspectRatio(): AspectRatio {
    return when (this) {
        VideoAspectRatio.R_16_9 -> {
            AspectRatio.R_16_9
        }

        VideoAspectRatio.R_1_1 -> {
            AspectRatio.R_1_1
        }

        VideoAspectRatio.R_4_3 -> {
            AspectRatio.R_4_3
        }

        VideoAspectRatio.R_4_5 -> {
            AspectRatio.R_4_5
        }

        VideoAspectRatio.R_9_16 -> {
            AspectRatio.R_9_16
        }
    }
}
