/*
 * Shows the mini player while the player from LocalPlayer has media items or the UI state reports
 * a playlist still loading, sliding it in and out vertically. Closing it clears the player's
 * items, which flips hasMediaItemsAsState to false and so animates the bar away unless a playlist
 * is loading.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.miniplayer.MiniPlayer
import ch.srf.android.player.ext.hasMediaItemsAsState

@Composable
fun MiniAudioPlayer(
    uiState: AudioPlayerUiState,
    onClick: () -> Unit = {},
) {
    val player = LocalPlayer.current
    val visible = player.hasMediaItemsAsState().value || uiState.isLoadingPlaylist
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(initialOffsetY = { it }) + expandVertically(),
        exit = slideOutVertically(targetOffsetY = { it }) + shrinkVertically(),
    ) {
        // Keyed on player so the same close lambda is reused across recompositions unless the
        // player instance changes.
        val onClose = remember(player) { { player.clearMediaItems() } }
        MiniPlayer(uiState = uiState, onClose = onClose, onClick = onClick)
    }
}
