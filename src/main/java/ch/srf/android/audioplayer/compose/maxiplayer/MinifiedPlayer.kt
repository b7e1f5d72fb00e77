/*
 * Lays out a compact one-row player: a fixed 56dp box, a spacer, a weighted column with title and
 * progress text, and playback controls. MinifiedPlayer passes the same AudioPlayerUiState to
 * AudioInfo and Controls, and AudioInfo hands Title the width measured for it.
 */
package ch.srf.android.audioplayer.compose.maxiplayer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.Title
import ch.srf.android.audioplayer.compose.miniplayer.Controls
import ch.srf.android.audioplayer.compose.miniplayer.ProgressAsText

@Composable
private fun AudioInfo(state: AudioPlayerUiState, modifier: Modifier = Modifier) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(3.dp),
		horizontalAlignment = Alignment.Start
	) {

		// BoxWithConstraints exposes maxWidth, here the column's full width, so Title can fit
		// itself to that space.
		BoxWithConstraints(Modifier.fillMaxWidth(1f)) {
			Title(maxWidth, state)
		}

		ProgressAsText(state)
	}
}

@Composable
fun MinifiedPlayer(uiState: AudioPlayerUiState, modifier: Modifier = Modifier) {
	Row(
		modifier = modifier
			.fillMaxSize()
			.padding(horizontal = 24.dp, vertical = 4.dp)
			.pointerInput(Unit) { },
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically
	) {
		// The empty box still reserves a 56dp square at the row's start.
		Box(
			Modifier
				.size(56.dp)

		)
		Spacer(Modifier.width(10.dp))

		// Weight 1f gives the info column whatever width remains after the box, spacer and
		// controls, keeping the controls at the row's end.
		AudioInfo(uiState, Modifier.weight(1f))
		if (!uiState.isLoadingPlaylist) {
			// Offset moves the controls 24dp right after layout, into the row's end padding,
			// without changing any measured width.
			Controls(uiState, Modifier.offset(x = 24.dp))
		}
	}
}
