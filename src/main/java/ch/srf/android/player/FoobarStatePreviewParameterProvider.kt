/*
 * Supplies true and then false to previews, so each preview renders in both states.
 */
package ch.srf.android.player

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class FoobarStatePreviewParameterProvider: PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> = arrayOf(true, false).asSequence()
}
