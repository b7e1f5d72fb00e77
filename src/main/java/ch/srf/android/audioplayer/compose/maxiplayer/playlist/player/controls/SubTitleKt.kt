/*
 * Renders a centred, single-line subtitle for the current media item: its artist followed by a
 * lowercased published-date text. While the playlist is loading, a placeholder text is passed to
 * WithPlaceholder together with the loading flag. The player comes from a composition local, and
 * its current item is read as Compose state, so the row recomposes when that state changes.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.audioplayer.compose.WithPlaceholder
import ch.srf.android.media.publishedDate
import ch.srf.android.player.ext.getCurrentMediaItemAsState
import ch.srf.android.util.toFromText

@Composable
fun SubTitle(
    uiState: AudioPlayerUiState,
    modifier: Modifier = Modifier,
) {
    val isLoading = uiState.isLoadingPlaylist

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        WithPlaceholder(
            isLoading,
            modifier,
            placeholder = {
                Text("Loading audio file", maxLines = 1, style = MaterialTheme.typography.bodyMedium)
            },
        ) {
            val player = LocalPlayer.current
            // Delegating with by reads the State value, so this composable is recomposed when the
            // current media item changes.
            val metadata by player.getCurrentMediaItemAsState()

            val artist = metadata?.mediaMetadata?.artist?.toString()
            Row(
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A missing artist still takes its slot as empty text, so the date stays in the
                // same place in the row.
                Text(
                    artist ?: "",
                    color = LocalAudioPlayerColors.current.subtle,
                    maxLines = 1,
                    style =
                        MaterialTheme.typography.bodyMedium
                            .copy(fontWeight = FontWeight.Medium),
                )

                // The date text is added only when the current item has a published date;
                // otherwise the row holds just the artist.
                metadata?.publishedDate?.let { date ->
                    val from = date.toLocalDateTime().toFromText(false)
                    // Only the first character is lowercased, leaving the rest of the text
                    // unchanged, so a capitalised date text reads naturally after the artist.
                    val formatted =
                        from.replaceFirstChar {
                            it.lowercase()
                        }

                    Text(
                        formatted,
                        color = LocalAudioPlayerColors.current.subtle,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
