package ch.srf.android.audioplayer.compose

/**
 * @param isOnline Whether the device has internet connection.
 * @param isLoadingPlaylist Whether the playlist items are being loaded.
 */
data class AudioPlayerUiState(
    val isOnline: Boolean,
    val isLoadingPlaylist: Boolean
)
