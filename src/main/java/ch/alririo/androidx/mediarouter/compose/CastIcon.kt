/*
 * Draws the single cast vector with an alpha that the connection state picks, so one icon serves
 * all three states and only its opacity changes.
 */
package ch.alririo.androidx.mediarouter.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * The cast icon: dimmed while disconnected, pulsing while connecting, full while connected.
 */
@Composable
fun CastIcon(
    state: CastConnectionState,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val alpha = when (state) {
        CastConnectionState.Disconnected -> 0.7f
        CastConnectionState.Connected -> 1f
        CastConnectionState.Connecting -> {
            // The infinite transition is remembered only inside the Connecting branch. Leaving
            // that state drops it from composition, so the pulse stops, and the next Connecting
            // starts it again at 0.3.
            val transition = rememberInfiniteTransition(label = "connecting")
            // Reverse repeat moves alpha linearly from 0.3 to 1 in 800 ms and back in 800 ms, one
            // full pulse every 1.6 s.
            transition.animateFloat(
                initialValue = 0.3f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing), RepeatMode.Reverse),
                label = "connectingAlpha",
            ).value
        }
    }
    // The tint is the ambient content colour, which the enclosing IconButton provides from its
    // colors, so colour comes from the caller and only alpha follows the state.
    Icon(
        imageVector = Icons.`Cast$delegate`.value,
        contentDescription = contentDescription,
        modifier = modifier.alpha(alpha),
        tint = LocalContentColor.current,
    )
}
