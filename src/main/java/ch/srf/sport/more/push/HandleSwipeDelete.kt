/*
 * Reacts to a swipe on a game-update row: a completed start-to-end swipe deletes the settings
 * through the view model and keeps them in lastRemovedSettings for a later undo.
 */
package ch.srf.sport.more.push

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState

fun handleSwipeDelete(
    dismissState: SwipeToDismissBoxState,
    pushViewModel: PushViewModel,
    gameUpdate: GameUpdateSettings,
    lastRemovedSettings: MutableState<GameUpdateSettings?>
) {
    // currentValue changes only once the swipe has settled, so deletion waits for release;
    // EndToStart and Settled do nothing.
    when (dismissState.currentValue) {
        SwipeToDismissBoxValue.StartToEnd -> {
            pushViewModel.onDeleteGameUpdates(gameUpdate)
            lastRemovedSettings.value = gameUpdate
        }
        else -> {
            // Do nothing if the swipe is not start-to-end
        }
    }
}
