/*
 * Puts a media item into the player state and then starts playing it.
 */
package ch.srf.sport.player.modal

import androidx.media3.common.MediaItem

import ch.srf.android.player.PillarboxPlayerState

internal fun startSportVideoPlayback(playerState: PillarboxPlayerState, mediaItem: MediaItem) {
    playerState.setMediaItem(mediaItem)
    playerState.play()
}
