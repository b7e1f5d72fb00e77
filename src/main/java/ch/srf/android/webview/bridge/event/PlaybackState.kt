/*
 * Playback status, read and written as "PLAYING" or "STOPPED".
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PlaybackState {
    PLAYING,
    STOPPED
}
