/*
 * Wraps a Material icon button so callers also learn when it is pressed or released. A single
 * interaction source is handed to the button, its press state is collected, and each change is
 * reported through an effect.
 */
package ch.srf.android.player

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun ControlButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onIsPressedChanged: (Boolean) -> Unit = {},
    enabled: Boolean = true,
    icon: @Composable () -> Unit,
) {
    // Remembered so the same source, and the press state collected from it, survives
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()

    // Keyed on the pressed value, so the effect restarts on each change; it also runs on first
    // composition, reporting false.
    LaunchedEffect(isPressed.value) {
        onIsPressedChanged(isPressed.value)
    }

    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        content = { icon() },
    )
}
