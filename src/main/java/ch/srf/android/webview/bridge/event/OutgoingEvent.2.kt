package ch.srf.android.webview.bridge.event

import android.util.Base64
import androidx.media3.common.MediaItem
import ch.srf.android.media.getUrn
import ch.srf.android.webview.AppInfo
import ch.srf.android.webview.GalleryPosition
import ch.srf.android.webview.Location
import ch.srf.android.webview.WebViewMode
import ch.srf.android.webview.bridge.AuthenticationItem
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Events the app sends to the web page; each is serialized with a "type" discriminator chosen by
 * OutgoingEventAdapterFactory, so a new subclass needs a matching withSubtype entry there.
 */
sealed class OutgoingEvent {

    // PAYLOADS

    data class DeviceInfoPayload(
        val deviceId: String?,
        val siteName: String?,
    )
    /**
     * All fields have defaults, so a partly filled payload can still be built.
     */
    data class InitializePayload(
        val autoplay: Boolean = false,
        val deviceId: String? = null,
        val appId: String? = null,
        val appVersion: String? = null,
        val debugMode: Boolean? = null,
        val usercentricsUserSessionData: String? = null,
        val authenticationItems: List<AuthenticationItem>? = null,
    )
    data class JumpToAnchorPayload(val anchor: String)
    data class MediaPlaybackStatusPayload(val status: PlaybackState, val urn: String)
    data class MeteoFavoritePayload(val id: String, val long: Double, val lat: Double)
    data class SetAuthenticationItemsPayload(val authenticationItems: List<AuthenticationItem>?)
    data class SetImageGalleryIndexEventPayload(val id: String, val imageIndex: Int)
    data class SetMeteoFavoritesPayload(val favorites: List<MeteoFavoritePayload>)
    data class SetUserLocationPayload(val long: Double, val lat: Double)
    data class SetViewModePayload(val isCompact: Boolean)

    // EVENTS

    data class DeviceInfo(val payload: DeviceInfoPayload) : OutgoingEvent()
    data class Initialize(val payload: InitializePayload) : OutgoingEvent()
    data class JumpToAnchor(val payload: JumpToAnchorPayload) : OutgoingEvent()
    data class MediaPlaybackStatus(val payload: MediaPlaybackStatusPayload) : OutgoingEvent()
    /**
     * This event carries its flag directly instead of a payload object.
     */
    data class SetAutoplay(val autoplay: Boolean) : OutgoingEvent()
    data class SetAuthenticationItems(val payload: SetAuthenticationItemsPayload) : OutgoingEvent()
    data class SetImageGalleryIndex(val payload: SetImageGalleryIndexEventPayload) : OutgoingEvent()
    data class SetMeteoFavorites(val payload: SetMeteoFavoritesPayload) : OutgoingEvent()
    data class SetUserLocation(val payload: SetUserLocationPayload) : OutgoingEvent()
    data class SetViewMode(val payload: SetViewModePayload) : OutgoingEvent()

}

fun AppInfo.toInitializeEvent(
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

fun String.toJumpToAnchorEvent() = OutgoingEvent.JumpToAnchor(
    OutgoingEvent.JumpToAnchorPayload(
        anchor = this,
    )
)

/**
 * The urn comes from getUrn() through toString(), so a null result becomes the text "null".
 */
fun MediaItem.toMediaPlaybackStatusEvent(playbackState: PlaybackState) = OutgoingEvent.MediaPlaybackStatus(
    OutgoingEvent.MediaPlaybackStatusPayload(
        status = playbackState,
        urn = getUrn().toString(),
    )
)

/**
 * An empty list is sent as null, so the page never sees an empty array for this event.
 */
fun List<AuthenticationItem>.toSetAuthenticationItemsEvent() = OutgoingEvent.SetAuthenticationItems(
    OutgoingEvent.SetAuthenticationItemsPayload(
        authenticationItems = this.ifEmpty { null }
    )
)

fun GalleryPosition.toSetImageGalleryIndexEvent() = OutgoingEvent.SetImageGalleryIndex(
    OutgoingEvent.SetImageGalleryIndexEventPayload(
        id = galleryId,
        imageIndex = position,
    )
)

/**
 * The payload order follows the set's iteration order; duplicates are already collapsed by the
 * set.
 */
fun Set<Location>.toSetMeteoFavoritesEvent() = OutgoingEvent.SetMeteoFavorites(
    OutgoingEvent.SetMeteoFavoritesPayload(
        favorites = map {
            OutgoingEvent.MeteoFavoritePayload(
                id = it.id,
                long = it.longitude,
                lat = it.latitude,
            )
        },
    )
)

fun Location.toSetUserLocationEvent() = OutgoingEvent.SetUserLocation(
    OutgoingEvent.SetUserLocationPayload(
        long = longitude,
        lat = latitude,
    )
)

/**
 * Every mode other than Compact is reported as isCompact = false.
 */
fun WebViewMode.toSetViewModeEvent() = OutgoingEvent.SetViewMode(
    OutgoingEvent.SetViewModePayload(
        isCompact = this == WebViewMode.Compact
    )
)

/**
 * Labels must match the strings the web page expects; a subclass without a registered label cannot
 * be serialized by this factory.
 */
val OutgoingEventAdapterFactory: PolymorphicJsonAdapterFactory<OutgoingEvent> = run {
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
        // toByteArray uses UTF-8, so non-ASCII consent data is encoded as its UTF-8 bytes.
        val byteArray = this.toByteArray()
        // DEFAULT wraps long output with newlines and ends with one; the page must tolerate that
        // whitespace.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }
