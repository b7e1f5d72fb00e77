/*
 * Lays out the bottom controls from the player state: an optional title row, then the slider row,
 * then the chapters. Whether the title row appears depends on the title being shown and on the
 * watch-live conditions, which are worked out on each composition from chapterSettings,
 * titleProperties and the state. The slider writes its final position back to the same state, and
 * the chapters get that state together with the settings.
 */
package ch.srf.android.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The controls at the bottom of the video: the item's title (as [titleProperties] say) with the
 * watch-live button, the time slider with the fullscreen button, and the chapter row.
 *
 * The watch-live button shows while a livestream plays behind its live edge (after a chapter was
 * picked, say), when [chapterSettings] enable it and [titleProperties] do not force it off; it
 * goes back to the live edge.
 */
@Composable
fun BottomControls(
    fullscreenState: FullscreenState,
    titleProperties: BottomControlsTitleProperties,
    chapterSettings: ChapterSettings,
    modifier: Modifier = Modifier,
    state: PlayerState = LocalPlayerState.current,
    showFullscreenButton: Boolean = true,
) {
    // All four conditions must hold; e.g. a livestream playing at its live edge has isLive true,
    // so the button stays hidden even with watch-live enabled.
    val showWatchLive = chapterSettings.watchLiveEnabled && !titleProperties.forceWithoutWatchLive &&
        state.isLivestream && !state.isLive
    // takeIf drops the title when showTitle is off, so whether the row appears then depends on the
    // watch-live button alone.
    val title = state.currentMediaItem?.mediaMetadata?.title?.toString()?.takeIf { titleProperties.showTitle }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // With neither a title nor the button, the row is left out and takes no space. With only
        // the button, an empty weighted text still pushes the button to the end of the row.
        if (title != null || showWatchLive) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title ?: "",
                    modifier = Modifier.weight(1f),
                    color = LocalPlayerColors.current.controls,
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = titleProperties.maxLines,
                    overflow = TextOverflow.Ellipsis,
                )
                if (showWatchLive) {
                    // isLive false draws the indicator in its not-live form. The click calls
                    // skipForward and then play, so a paused stream also starts playing.
                    LiveIndicator(
                        isLive = false,
                        onClicked = {
                            state.skipForward()
                            state.play()
                        },
                    )
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            PlayerSlider(
                modifier = Modifier.weight(1f),
                state = state,
                onPositionChangeFinished = state::setPosition,
            )
            // When the button is off, the weighted slider fills the whole row.
            if (showFullscreenButton) {
                PlayerFullscreenButton(fullscreenState)
            }
        }
        Chapters(
            modifier = Modifier.padding(horizontal = 16.dp),
            chapterSettings = chapterSettings,
            playerState = state,
        )
    }
}
