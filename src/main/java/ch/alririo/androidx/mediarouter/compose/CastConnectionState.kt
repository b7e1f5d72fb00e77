/*
 * Each connection state of the selected route carries the string resource that the cast button
 * reads aloud as its content description.
 */
package ch.alririo.androidx.mediarouter.compose

import androidx.annotation.StringRes

/** Connection state of the selected media route, as the cast button shows it. */
enum class CastConnectionState(@StringRes val contentDescriptionRes: Int) {
    Disconnected(androidx.mediarouter.R.string.mr_cast_button_disconnected),
    Connecting(androidx.mediarouter.R.string.mr_cast_button_connecting),
    Connected(androidx.mediarouter.R.string.mr_cast_button_connected),
}
