package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.AuthenticationItem
import com.squareup.moshi.JsonClass

/**
 * Each subclass carries its own OutgoingEventType through the constructor; type is a constructor
 * property of this base class rather than a field of the subclasses, so it is not a property the
 * generated adapters of the data classes serialize.
 */
sealed class OutgoingEvent(internal val type: OutgoingEventType) {
    @JsonClass(generateAdapter = true)
    internal data class Initialize(
        val payload: InitializePayload,
    ) : OutgoingEvent(OutgoingEventType.Initialize)

    /**
     * Every field has a default, so an Initialize can be built with only the values at hand;
     * autoplay starts true and debugMode false unless given.
     */
    @JsonClass(generateAdapter = true)
    internal data class InitializePayload(
        val autoplay: Boolean = true,
        val deviceId: String? = null,
        val appId: String? = null,
        val appVersion: String? = null,
        val debugMode: Boolean? = false,
        val usercentricsUserSessionData: String? = null,
        val authenticationItems: List<AuthenticationItem>? = null,
    )

    @JsonClass(generateAdapter = true)
    internal data class SetAutoplay(
        val payload: SetAutoplayPayload,
    ) : OutgoingEvent(OutgoingEventType.SetAutoplay)

    @JsonClass(generateAdapter = true)
    internal data class SetAutoplayPayload(
        val autoplay: Boolean,
    )

    @JsonClass(generateAdapter = true)
    internal data class SetUserLocation(
        val payload: SetUserLocationPayload,
    ) : OutgoingEvent(OutgoingEventType.SetUserLocation)

    /**
     * Longitude comes before latitude here and in MeteoFavoritePayload, so positional construction
     * must keep that order.
     */
    @JsonClass(generateAdapter = true)
    internal data class SetUserLocationPayload(
        val longitude: Double,
        val latitude: Double,
    )

    @JsonClass(generateAdapter = true)
    internal data class SetViewMode(
        val payload: SetViewModePayload,
    ) : OutgoingEvent(OutgoingEventType.SetViewMode)

    @JsonClass(generateAdapter = true)
    internal data class SetViewModePayload(
        val isCompact: Boolean,
    )

    @JsonClass(generateAdapter = true)
    internal data class MediaPlaybackStatus(
        val payload: MediaPlaybackStatusPayload,
    ) : OutgoingEvent(OutgoingEventType.MediaPlaybackStatus)

    @JsonClass(generateAdapter = true)
    internal data class MediaPlaybackStatusPayload(
        val playbackState: PlaybackState,
        val urn: String,
    )

    @JsonClass(generateAdapter = true)
    internal data class JumpToAnchor(
        val payload: JumpToAnchorPayload,
    ) : OutgoingEvent(OutgoingEventType.JumpToAnchor)

    @JsonClass(generateAdapter = true)
    internal data class JumpToAnchorPayload(
        val anchor: String,
    )

    @JsonClass(generateAdapter = true)
    internal data class SetImageGalleryIndex(
        val payload: SetImageGalleryIndexEventPayload,
    ) : OutgoingEvent(OutgoingEventType.SetImageGalleryIndex)

    /**
     * galleryId defaults to an empty string rather than null, so a payload built without a
     * galleryId sends "" while an explicit null is still allowed.
     */
    @JsonClass(generateAdapter = true)
    internal data class SetImageGalleryIndexEventPayload(
        val galleryId: String? = "",
        val index: Int,
    )

    @JsonClass(generateAdapter = true)
    internal data class DeviceInfo(
        val payload: DeviceInfoPayload,
    ) : OutgoingEvent(OutgoingEventType.DeviceInfo)

    /**
     * Both fields are nullable without defaults, so callers must pass each one explicitly, even
     * when it is null.
     */
    @JsonClass(generateAdapter = true)
    internal data class DeviceInfoPayload(
        val deviceId: String?,
        val siteName: String?,
    )

    @JsonClass(generateAdapter = true)
    internal data class SetMeteoFavorites(
        val payload: SetMeteoFavoritesPayload,
    ) : OutgoingEvent(OutgoingEventType.SetMeteoFavorites)

    @JsonClass(generateAdapter = true)
    internal data class SetMeteoFavoritesPayload(
        val favorites: List<MeteoFavoritePayload>,
    )

    @JsonClass(generateAdapter = true)
    internal data class MeteoFavoritePayload(
        val id: String,
        val longitude: Double,
        val latitude: Double,
    )

    @JsonClass(generateAdapter = true)
    internal data class SetAuthenticationItems(
        val payload: SetAuthenticationItemsPayload,
    ) : OutgoingEvent(OutgoingEventType.SetAuthenticationItems)

    /**
     * The list itself may be null, unlike SetMeteoFavoritesPayload whose favorites list must
     * always be present.
     */
    @JsonClass(generateAdapter = true)
    internal data class SetAuthenticationItemsPayload(
        val authenticationItems: List<AuthenticationItem>?,
    )
}
