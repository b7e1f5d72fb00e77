/*
 * Shows a 64 dp spinner with a 2 dp stroke, centered over the whole available area and tinted with
 * the player's controls color.
 */
package ch.srf.android.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
@Suppress("FunctionNaming")
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // The caller's modifier goes to the spinner, not to this box, so the box still fills its
    // parent and keeps the spinner centered.
    Box(Modifier.fillMaxSize()) {
        CircularProgressIndicator(
            modifier = modifier
                .size(64.dp)
                .align(Alignment.Center),
            color = LocalPlayerColors.current.controls,
            strokeWidth = 2.dp,
        )
    }
}
