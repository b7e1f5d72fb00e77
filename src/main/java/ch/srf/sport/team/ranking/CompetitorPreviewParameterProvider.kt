/*
 * Feeds the integers 1, 5 and 10 to Compose previews as parameters.
 */
package ch.srf.sport.team.ranking

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

private class CompetitorPreviewParameterProvider : PreviewParameterProvider<Int> {

    override val values = sequenceOf(1, 5, 10)
}
