/*
 * Supplies the loading and error states of the game schedule to Compose previews; there is no
 * sample with loaded data.
 */
package ch.srf.sport.team.schedule

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ch.srf.sport.AsyncData

private class UiStatePreviewParameterProvider : PreviewParameterProvider<AsyncData<GameScheduleUiState>> {
    override val values = sequenceOf(
        AsyncData.Loading,
        AsyncData.Error(Throwable("Error loading data")),
    )
}
