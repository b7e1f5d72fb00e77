package ch.srf.android.webview.bridge.event

import ch.srf.android.tracking.mapp.MappMetaData
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.UdpEventData
import com.squareup.moshi.JsonClass

/**
 * Each subclass passes its fixed IncomingEventType to the base, so a decoded event's type always
 * matches its class; a new event needs both a subclass and a matching type entry.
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

    /**
     * Only anchor is optional; urn, url and title must all be present for the event to decode.
     */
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
     * The nullable galleryId has a default, so it may be absent from the JSON, while currentIndex,
     * position and entries are required and a message lacking any of them fails to decode.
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
     * This has no payload, so every instance is alike; as a plain class rather than a data class,
     * two instances are never equal, so compare by type or with "is".
     */
    @JsonClass(generateAdapter = true)
    class OpenProfile : IncomingEvent(IncomingEventType.OpenProfile)

    @JsonClass(generateAdapter = true)
    data class PageMetaData(val payload: PageMetaDataPayload) :
        IncomingEvent(IncomingEventType.PageMetaData)

    /**
     * A missing subscriptionLists decodes as an empty list rather than null, so callers can
     * iterate without a null check.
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
     * startTime is a Long here, while PlayAudio and PlayVideo take a Double, so a fractional value
     * in this payload fails to decode rather than being rounded.
     */
    @JsonClass(generateAdapter = true)
    data class PlayHighlightPayload(val urn: String, val startTime: Long)

    @JsonClass(generateAdapter = true)
    data class PlayLivestream(val payload: PlayLivestreamPayload) :
        IncomingEvent(IncomingEventType.PlayLivestream)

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
     * webtrekk defaults to null, so a tracking event whose payload lacks it still decodes and
     * handlers must allow for no data.
     */
    @JsonClass(generateAdapter = true)
    data class TrackingPayload(val webtrekk: MappEventData? = null)


    /**
     * This carries UdpEventData directly as its payload, without a local payload wrapper, so the
     * JSON payload must have UdpEventData's own shape.
     */
    @JsonClass(generateAdapter = true)
    data class WebToUdpTracking(val payload: UdpEventData) : IncomingEvent(IncomingEventType.WebToUDPTrackingEvent)

}
