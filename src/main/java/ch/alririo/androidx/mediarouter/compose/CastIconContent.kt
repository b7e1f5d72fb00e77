package ch.alririo.androidx.mediarouter.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

private class CastIconContent(
    private val fixedIcon: Boolean,
    private val state: CastConnectionState
) {
    /**
     * Being an invoke operator, this can be used as a composable lambda.
     */
    @Composable
    operator fun invoke() {
        // A fixed icon always shows the disconnected look, the description still follows the real state
        CastIcon(
            (if (fixedIcon) CastConnectionState.Disconnected else state),
            stringResource(state.contentDescriptionRes)
        )
    }
}
