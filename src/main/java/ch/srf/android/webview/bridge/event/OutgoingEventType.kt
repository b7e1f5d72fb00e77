/*
 * Kinds of outgoing events; Moshi writes each as its constant name, so renaming one changes the
 * JSON.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonClass

/**
 * Moshi uses its built-in enum adapter instead of generating one.
 */
@JsonClass(generateAdapter = false)
enum class OutgoingEventType {
    Initialize,
    SetAutoplay,
    SetUserLocation,
    SetMeteoFavorites,
    JumpToAnchor,
    DeviceInfo,
    SetViewMode,
    MediaPlaybackStatus,
    SetImageGalleryIndex,
    SetAuthenticationItems,
}
