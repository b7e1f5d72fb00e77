/*
 * Composes the collapsed audio player from shared pieces: Progress, Title, ProgressAsText,
 * Controls and Close, on the background colour from LocalAudioPlayerColors. The only state it
 * reads is the AudioPlayerUiState. Closing and opening are left to the caller through onClose and
 * onClick.
 */
package ch.srf.android.audioplayer.compose.miniplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors

/**
 * The mini player bar: the progress line on top, then title and time, the play/pause and next
 * controls and the close button. A tap outside the buttons opens the maxi player.
 */
@Composable
fun MiniPlayer(
    uiState: AudioPlayerUiState,
    onClose: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAudioPlayerColors.current.miniPlayerBackground)
            .clickable(onClick = onClick),
    ) {
        Progress()
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column the width left over after the controls and close
            // button, so a long title shrinks instead of pushing the buttons out.
            Column(modifier = Modifier.weight(1f)) {
                // The title shows as a placeholder while the playlist is loading.
                Title(isPlaceholder = uiState.isLoadingPlaylist)
                ProgressAsText(uiState = uiState)
            }
            Controls(uiState = uiState)
            Close(onClick = onClose)
        }
    }
}
