/*
 * Frames preview content in the app theme on the theme's background, so a preview shows the colors
 * the app uses.
 */
package ch.srf.sport.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import ch.srf.sport.theme.SportTheme

/** The frame of a preview: the app's theme over the background color. */
@Composable
fun PreviewScaffold(content: @Composable () -> Unit) {
    SportTheme {
        Surface(color = MaterialTheme.colorScheme.background, content = content)
    }
}
