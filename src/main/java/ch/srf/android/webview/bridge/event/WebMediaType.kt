package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonClass

/**
 * No generated adapter; JSON values are exactly "Audio" and "Video".
 */
@JsonClass(generateAdapter = false)
internal enum class WebMediaType {
    Audio,
    Video
}
