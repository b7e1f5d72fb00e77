/*
 * Hosts MaxiPlayer in a modal bottom sheet with no drag handle and square corners, with its
 * content inset by the system bars. The close button animates the sheet out before reporting
 * dismissal, while swipe or outside-tap dismissals reach onDismiss directly through
 * onDismissRequest.
 */
package ch.srf.android.audioplayer.compose.maxiplayer

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import kotlinx.coroutines.launch

@Composable
fun MaxiPlayerBottomSheet(
    onShare: (MediaItem) -> Unit,
    uiState: AudioPlayerUiState,
    commonPreferencesRepository: CommonPreferencesRepository,
    playedMedia: Set<MediaItem>,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded the sheet has only hidden and expanded states, so hide() goes
    // straight from full height to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = Int.MAX_VALUE.dp,
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = null,
        contentWindowInsets = { WindowInsets.systemBars }
    ) {
        // Hides the sheet first and only dismisses once it is no longer visible
        val onHide: () -> Unit = remember(scope, sheetState, onDismiss) {
            {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion also runs when the hide is cancelled, so this check skips
                    // onDismiss if the sheet is still showing.
                    if (!sheetState.isVisible) onDismiss()
                }
            }
        }
        MaxiPlayer(
            onShare = onShare,
            uiState = uiState,
            commonPreferencesRepository = commonPreferencesRepository,
            playedMedia = playedMedia,
            onClose = onHide,
        )
    }
}
