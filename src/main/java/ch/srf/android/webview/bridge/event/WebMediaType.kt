/*
 * Media kinds, serialized by Moshi's enum adapter as "Audio" or "Video".
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class WebMediaType {
    Audio,
    Video
}
