/*
 * Gives Compose previews both Boolean values, false then true, so each preview renders twice.
 */
package ch.srf.android.teaser.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class BooleanPreviewParameterProvider : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> = sequenceOf(
        false,
        true
    )
}
