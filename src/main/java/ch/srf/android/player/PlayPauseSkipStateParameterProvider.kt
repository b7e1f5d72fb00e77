/*
 * Gives Compose previews one preview player state per status, so a single preview renders loading,
 * ready and ended variants.
 */
package ch.srf.android.player

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ch.srf.android.player.preview.PreviewPlayerState

internal class PlayPauseSkipStateParameterProvider : PreviewParameterProvider<PreviewPlayerState> {
    /**
     * The sequence order sets the order in which the preview variants appear.
     */
    override val values = sequenceOf(
        PreviewPlayerState(initialStatus = PlayerStatus.LOADING),
        PreviewPlayerState(initialStatus = PlayerStatus.READY),
        PreviewPlayerState(initialStatus = PlayerStatus.ENDED)
    )
}
