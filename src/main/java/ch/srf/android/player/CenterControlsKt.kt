/*
 * Draws the centre play/pause and skip controls for the given PlayerState and leaves them out
 * while scrubbing. The available width decides whether the skip controls are enabled.
 */
package ch.srf.android.player

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CenterControls(state: PlayerState = LocalPlayerState.current) {
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // Skip buttons are hidden on compact widths
        val isCompactWidth = maxWidth < 288.dp
        if (!state.isScrubbingActive) {
            // enabled is true only at 288 dp or wider when seeking is possible, so 320 dp with
            // canSeek yields true. remember keeps one callback for each state.
            PlayPauseSkip(
                state,
                modifier = Modifier.align(Alignment.Center),
                enabled = !isCompactWidth && state.canSeek,
                onControlsInteracted = remember(state) { state::onControlsInteracted }
            )
        }
    }
}
