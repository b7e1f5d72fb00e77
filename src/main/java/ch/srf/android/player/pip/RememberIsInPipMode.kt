/*
 * Tracks picture-in-picture mode through the activity's mode-change listener. The same callback
 * pauses playback when the window is dismissed rather than expanded.
 */
package ch.srf.android.player.pip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import ch.srf.android.util.getActivity

/**
 * Whether the activity shows in a picture-in-picture window. When the user closes that window
 * (the activity is stopped as it leaves picture-in-picture), the [player] is paused.
 */
@Composable
fun rememberIsInPipMode(player: () -> Player): Boolean {
    val activity = LocalContext.current.getActivity()
    // Starts from the activity's current mode. With no activity it is false and stays so, as no
    // listener is added.
    var isInPipMode by remember(activity) { mutableStateOf(activity?.isInPictureInPictureMode == true) }
    // The listener calls whichever player lambda was passed last, without registering again.
    val currentPlayer by rememberUpdatedState(player)
    DisposableEffect(activity) {
        val listener = Consumer<PictureInPictureModeChangedInfo> { info ->
            isInPipMode = info.isInPictureInPictureMode
            // Only a stopped activity (state CREATED) counts as closed; in any other state,
            // leaving the mode keeps playback going.
            if (!info.isInPictureInPictureMode && activity?.lifecycle?.currentState == Lifecycle.State.CREATED) {
                currentPlayer().pause()
            }
        }
        activity?.addOnPictureInPictureModeChangedListener(listener)
        onDispose { activity?.removeOnPictureInPictureModeChangedListener(listener) }
    }
    return isInPipMode
}
