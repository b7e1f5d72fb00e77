package ch.srf.android.audioplayer.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Sample content used to render placeholders: a box filling the available space and placeholder texts.
 */
object WithPlaceholder {
    /**
     * Fills all available space, so a placeholder sized from it takes the parent's full bounds.
     */
    internal val fillBox: @Composable () -> Unit = { Box(Modifier.fillMaxSize()) }
    internal val placeholderText: @Composable () -> Unit = { Text("Placeholder text.") }
    internal val longText: @Composable () -> Unit =
        { Text("This is some much much much longer text.") }
    /**
     * Same text as placeholderText, kept as a separate lambda so two independent slots can be
     * filled.
     */
    internal val placeholderText2: @Composable () -> Unit = { Text("Placeholder text.") }
    /**
     * Same text as longText, a second instance for a second slot.
     */
    internal val longText2: @Composable () -> Unit = {
        Text("This is some much much much longer text.")
    }
}
