/*
 * Shows the current media item's title on one line that scrolls sideways, with a placeholder while
 * the playlist is loading. Title gets the player from LocalPlayer, measures the title's
 * unconstrained width, then draws it with a marquee. Fading edges are added only when that width
 * is larger than maxWidth. TitleText gives the same style to the placeholder, the measured text
 * and the shown text.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.MarqueeGradient
import ch.srf.android.audioplayer.compose.WithPlaceholder
import ch.srf.android.player.MeasureUnconstrainedViewWidth
import ch.srf.android.player.ext.getCurrentMediaItemAsState

@Composable
fun Title(
    maxWidth: Dp,
    uiState: AudioPlayerUiState,
    modifier: Modifier = Modifier,
) {
    val player = LocalPlayer.current
    val currentMediaItem = player.getCurrentMediaItemAsState()
    // The placeholder uses TitleText too, so it has the same height and style as a real title.
    WithPlaceholder(
        showPlaceholder = uiState.isLoadingPlaylist,
        modifier = modifier,
        placeholder = { TitleText("XXXX XXXXXXXX XXXX XXXXXXXX") },
        content = {
            MeasureUnconstrainedViewWidth(viewToMeasure = {
                TitleText(text = currentMediaItem.value?.mediaMetadata?.title?.toString().orEmpty())
            }) { titleWidth ->
                Box(modifier = Modifier
                    .height(22.dp)
                ) {
                    // A missing title or metadata becomes an empty string. This is the same
                    // expression as the measured text, so the drawn width matches titleWidth.
                    TitleText(
                        text = currentMediaItem.value?.mediaMetadata?.title?.toString().orEmpty(),
                        modifier = Modifier.basicMarquee(),
                    )

                    // Sfumature ai bordi solo se il titolo supera la larghezza disponibile
                    if (titleWidth > maxWidth) {
                        // Both gradients appear only when titleWidth is larger than maxWidth. A
                        // 300 dp title in 280 dp gets them, a 200 dp title does not. This one
                        // fades from the surface colour at the start edge.
                        MarqueeGradient(
                            colors = listOf(
                                MaterialTheme.colorScheme.surface,
                                Color.Transparent,
                            ),
                            modifier = Modifier.align(Alignment.CenterStart),
                        )

                        // The mirror of the start gradient: it fades into the surface colour at
                        // the end edge.
                        MarqueeGradient(
                            colors = listOf(
                                Color.Transparent,
                                MaterialTheme.colorScheme.surface,
                            ),
                            modifier = Modifier.align(Alignment.CenterEnd),
                        )
                    }
                }
            }
        },
    )
}

@Composable
private fun TitleText(text: String, modifier: Modifier = Modifier) {
    // maxLines = 1 stops a long title from wrapping, so the marquee scrolls it instead.
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        maxLines = 1,
        style = MaterialTheme.typography.titleMedium,
    )
}
