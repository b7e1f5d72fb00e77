/*
 * Offers an undo for the last removed game-update settings: it waits for the snackbar to end,
 * restores the settings if its action was tapped, then clears the stored value.
 */
package ch.srf.sport.more.push

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import ch.srf.sport.R

suspend fun showRemovedSettingsSnackbar(
    removedGameUpdateSettings: MutableState<GameUpdateSettings?>,
    snackbarHostState: SnackbarHostState,
    context: Context,
    pushViewModel: PushViewModel
) {
    val removedSettings = removedGameUpdateSettings.value
    // With no pending removal, no snackbar is shown and the state stays untouched.
    if (removedSettings != null) {
        val message = context.getString(R.string.remove_push_settings_message, removedSettings.name)
        val actionLabel = context.getString(R.string.remove_push_settings_undo)
        // Suspends until the action is tapped or the snackbar is dismissed or times out.
        val result = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Long
        )
        when (result) {
            SnackbarResult.ActionPerformed -> {
                pushViewModel.onRestoreGameUpdates(removedSettings)
            }

            SnackbarResult.Dismissed -> {
                // Do nothing if the snackbar is dismissed
            }
        }
        // Clearing after either result stops the same removal being offered again.
        removedGameUpdateSettings.value = null // Clear the removed settings
    }
}
