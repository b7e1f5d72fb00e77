/*
 * Draws a full-width linear loading bar with no gap and an empty stop indicator, labelled for
 * accessibility with a localized loading description.
 */
package ch.srf.android.webview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun WebViewProgressIndicator(progress: Float, modifier: Modifier = Modifier) {
    // The lambda overload of LinearProgressIndicator reads progress when drawing; this lambda
    // returns the value captured at composition.
    val progressPercent: () -> Float = { progress }
    // Resolved here because stringResource must be called in composition, not inside the semantics
    // block.
    val cd = stringResource(id = R.string.cd_loading)
    LinearProgressIndicator(
        progress = progressPercent,
        modifier = modifier
            .fillMaxWidth()
            .semantics {
                contentDescription = cd
            },
        gapSize = 0.dp,
        drawStopIndicator = {}
    )
}
