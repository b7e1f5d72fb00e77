package ch.alririo.androidx.mediarouter.compose

import androidx.compose.runtime.MutableState

/**
 * Simple coroutine callback wrapper for onDialogTypeChange callback handling.
 * Calls [onDialogTypeChange] with the current value of [dialogType].
 */
private class DialogTypeChangeHandler(
    private val onDialogTypeChange: (DialogType) -> Unit,
    private val dialogType: MutableState<DialogType>
) {
    /**
     * The state is read when this runs, not when the handler is built, so the callback sees the
     * latest dialog type.
     */
    suspend fun run() {
        onDialogTypeChange(dialogType.value)
    }
}
