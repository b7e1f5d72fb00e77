/*
 * Draws one countdown character as white monospace text in the theme's headlineMedium style. The
 * fixed glyph width keeps the row from shifting as digits change.
 */
package ch.srf.android.player.countdown

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** One digit (or separator) of the countdown, in white monospace figures. */
@Composable
fun DigitText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        fontFamily = FontFamily.Monospace,
        style = MaterialTheme.typography.headlineMedium,
    )
}
