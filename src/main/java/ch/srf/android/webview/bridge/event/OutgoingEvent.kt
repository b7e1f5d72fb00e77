/*
 * Defines the messages the app sends to the web page and how they are built and serialized. Each
 * event is a sealed subclass that wraps one payload object, and top-level extension functions
 * build those events from app-side values such as AppInfo, MediaItem, GalleryPosition and
 * Location. OutgoingEventAdapterFactory turns any event into JSON and adds a "type" key whose
 * value is the label registered for the event's subclass.
 */
package ch.srf.android.webview.bridge.event

import android.util.Base64
import androidx.media3.common.MediaItem
import ch.srf.android.media.urn
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.GalleryPosition
import ch.srf.android.webview.Location
import ch.srf.android.webview.WebViewMode
import ch.srf.android.webview.bridge.AuthenticationItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Each subclass has a single "payload" property. The JSON "type" value comes from the label
 * registered in OutgoingEventAdapterFactory, so every new subclass needs a withSubtype entry there
 * as well.
 */
sealed class OutgoingEvent(internal val type: OutgoingEventType) {
    @JsonClass(generateAdapter = true)
    data class Initialize(
        val payload: InitializePayload,
    ) : OutgoingEvent(OutgoingEventType.Initialize)

    /**
     * The defaults are autoplay true, debugMode false and null for everything else.
     * toInitializeEvent sets every field explicitly, so these defaults only matter when the
     * payload is built directly.
     */
    @JsonClass(generateAdapter = true)
    data class InitializePayload(
        val autoplay: Boolean = true,
        val deviceId: String? = null,
        val appId: String? = null,
        val appVersion: String? = null,
        val debugMode: Boolean? = false,
        val usercentricsUserSessionData: String? = null,
        val authenticationItems: List<AuthenticationItem>? = null,
    )

    @JsonClass(generateAdapter = true)
    data class SetAutoplay(
        val payload: SetAutoplayPayload,
    ) : OutgoingEvent(OutgoingEventType.SetAutoplay)

    @JsonClass(generateAdapter = true)
    data class SetAutoplayPayload(
        val autoplay: Boolean,
    )

    @JsonClass(generateAdapter = true)
    data class SetUserLocation(
        val payload: SetUserLocationPayload,
    ) : OutgoingEvent(OutgoingEventType.SetUserLocation)

    @JsonClass(generateAdapter = true)
    data class SetUserLocationPayload(
        val longitude: Double,
        val latitude: Double,
    )

    @JsonClass(generateAdapter = true)
    data class SetViewMode(
        val payload: SetViewModePayload,
    ) : OutgoingEvent(OutgoingEventType.SetViewMode)

    @JsonClass(generateAdapter = true)
    data class SetViewModePayload(
        val isCompact: Boolean,
    )

    @JsonClass(generateAdapter = true)
    data class MediaPlaybackStatus(
        val payload: MediaPlaybackStatusPayload,
    ) : OutgoingEvent(OutgoingEventType.MediaPlaybackStatus)

    @JsonClass(generateAdapter = true)
    data class MediaPlaybackStatusPayload(
        val playbackState: PlaybackState,
        val urn: String,
    )

    @JsonClass(generateAdapter = true)
    data class JumpToAnchor(
        val payload: JumpToAnchorPayload,
    ) : OutgoingEvent(OutgoingEventType.JumpToAnchor)

    @JsonClass(generateAdapter = true)
    data class JumpToAnchorPayload(
        val anchor: String,
    )

    @JsonClass(generateAdapter = true)
    data class SetImageGalleryIndex(
        val payload: SetImageGalleryIndexEventPayload,
    ) : OutgoingEvent(OutgoingEventType.SetImageGalleryIndex)

    /**
     * galleryId is nullable but defaults to an empty string, so leaving it out differs from
     * passing null.
     */
    @JsonClass(generateAdapter = true)
    data class SetImageGalleryIndexEventPayload(
        val galleryId: String? = "",
        val index: Int,
    )

    @JsonClass(generateAdapter = true)
    data class DeviceInfo(
        val payload: DeviceInfoPayload,
    ) : OutgoingEvent(OutgoingEventType.DeviceInfo)

    /**
     * No builder in this file creates DeviceInfo, so both fields are filled by whoever constructs
     * it.
     */
    @JsonClass(generateAdapter = true)
    data class DeviceInfoPayload(
        val deviceId: String?,
        val siteName: String?,
    )

    @JsonClass(generateAdapter = true)
    data class SetMeteoFavorites(
        val payload: SetMeteoFavoritesPayload,
    ) : OutgoingEvent(OutgoingEventType.SetMeteoFavorites)

    @JsonClass(generateAdapter = true)
    data class SetMeteoFavoritesPayload(
        val favorites: List<MeteoFavoritePayload>,
    )

    @JsonClass(generateAdapter = true)
    data class MeteoFavoritePayload(
        val id: String,
        val longitude: Double,
        val latitude: Double,
    )

    @JsonClass(generateAdapter = true)
    data class SetAuthenticationItems(
        val payload: SetAuthenticationItemsPayload,
    ) : OutgoingEvent(OutgoingEventType.SetAuthenticationItems)

    /**
     * toSetAuthenticationItemsEvent stores null here when its list is empty, so this field is
     * never an empty list when built that way.
     */
    @JsonClass(generateAdapter = true)
    data class SetAuthenticationItemsPayload(
        val authenticationItems: List<AuthenticationItem>?,
    )
}

/**
 * The UUID is sent as its string form, and the consent session data is base64-encoded by the
 * private String.base64 extension at the end of this file.
 */
internal fun AppInfo.toInitializeEvent(
    autoplayMedia: Boolean,
    authenticationItems: List<AuthenticationItem>,
) = OutgoingEvent.Initialize(
    OutgoingEvent.InitializePayload(
        autoplay = autoplayMedia,
        deviceId = uuid.toString(),
        appId = webtrekkAppName,
        appVersion = metadata.appVersion,
        debugMode = isDebugMode,
        usercentricsUserSessionData = consentSessionData.base64,
        authenticationItems = authenticationItems,
    )
)

internal fun String.toJumpToAnchorEvent() = OutgoingEvent.JumpToAnchor(
    OutgoingEvent.JumpToAnchorPayload(
        anchor = this,
    )
)

/**
 * The payload carries the item's urn as a string alongside the given playback state.
 */
internal fun MediaItem.toMediaPlaybackStatusEvent(playbackState: PlaybackState) = OutgoingEvent.MediaPlaybackStatus(
    OutgoingEvent.MediaPlaybackStatusPayload(
        playbackState = playbackState,
        urn = urn.toString(),
    )
)

/**
 * ifEmpty maps an empty list to null, so the page receives null instead of []. For example,
 * emptyList() gives authenticationItems = null, while a list of two items is passed through
 * unchanged.
 */
internal fun List<AuthenticationItem>.toSetAuthenticationItemsEvent() = OutgoingEvent.SetAuthenticationItems(
    OutgoingEvent.SetAuthenticationItemsPayload(
        authenticationItems = this.ifEmpty { null }
    )
)

/**
 * GalleryPosition.position becomes the payload's index field.
 */
internal fun GalleryPosition.toSetImageGalleryIndexEvent() = OutgoingEvent.SetImageGalleryIndex(
    OutgoingEvent.SetImageGalleryIndexEventPayload(
        galleryId = galleryId,
        index = position,
    )
)

/**
 * The resulting list follows the set's iteration order. Locations that are equal are already
 * collapsed by the Set, so the list contains no duplicates.
 */
internal fun Set<Location>.toSetMeteoFavoritesEvent() = OutgoingEvent.SetMeteoFavorites(
    OutgoingEvent.SetMeteoFavoritesPayload(
        favorites = map {
            OutgoingEvent.MeteoFavoritePayload(
                id = it.id,
                longitude = it.longitude,
                latitude = it.latitude,
            )
        },
    )
)

internal fun Location.toSetUserLocationEvent() = OutgoingEvent.SetUserLocation(
    OutgoingEvent.SetUserLocationPayload(
        longitude = longitude,
        latitude = latitude,
    )
)

/**
 * isCompact is true only for WebViewMode.Compact; every other mode sends false.
 */
internal fun WebViewMode.toSetViewModeEvent() = OutgoingEvent.SetViewMode(
    OutgoingEvent.SetViewModePayload(
        isCompact = this == WebViewMode.Compact
    )
)

/**
 * All ten OutgoingEvent subclasses are registered here. Serializing a subclass without a
 * withSubtype entry fails in Moshi's polymorphic adapter. When reading JSON, the "type" value must
 * exactly match one of these labels.
 */
val OutgoingEventAdapterFactory: PolymorphicJsonAdapterFactory<OutgoingEvent> = run {
    // "type" is the JSON key that carries the subtype label next to the subclass's own fields.
    PolymorphicJsonAdapterFactory.of(OutgoingEvent::class.java, "type")
        .withSubtype(OutgoingEvent.Initialize::class.java, "Initialize")
        .withSubtype(OutgoingEvent.SetAutoplay::class.java, "SetAutoplay")
        .withSubtype(OutgoingEvent.SetUserLocation::class.java, "SetUserLocation")
        .withSubtype(OutgoingEvent.SetMeteoFavorites::class.java, "SetMeteoFavorites")
        .withSubtype(OutgoingEvent.JumpToAnchor::class.java, "JumpToAnchor")
        .withSubtype(OutgoingEvent.DeviceInfo::class.java, "DeviceInfo")
        .withSubtype(OutgoingEvent.SetViewMode::class.java, "SetViewMode")
        .withSubtype(OutgoingEvent.MediaPlaybackStatus::class.java, "MediaPlaybackStatus")
        .withSubtype(OutgoingEvent.SetImageGalleryIndex::class.java, "SetImageGalleryIndex")
        .withSubtype(OutgoingEvent.SetAuthenticationItems::class.java, "SetAuthenticationItems")
}

/**
 * The consent session data is handed to the web page base64-encoded.
 */
private val String.base64: String
    get() {
        // Kotlin's toByteArray encodes the string as UTF-8.
        val byteArray = this.toByteArray()
        // Base64.DEFAULT wraps the output with line breaks and ends it with a newline. For
        // example, 100 input bytes give 136 characters, written as a 76-character line and a
        // 60-character line, each followed by a newline.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }
