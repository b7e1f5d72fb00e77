/*
 * Holds shared composable lambdas for digit display. One is an animated-content body that shows
 * the target digit as text. The other two are Row-scoped "-" and "+" text labels.
 */
package ch.srf.android.player.countdown

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsOdometerDigitKt {
    /**
     * The target state is rendered as its decimal string, so negative or multi-digit values show
     * every character.
     */
    val animatedDigit: @Composable AnimatedContentScope.(Int) -> Unit = { targetState ->
        DigitText(targetState.toString())
    }

    val decrementLabel: @Composable RowScope.() -> Unit = {
        Text(text = "-")
    }

    val incrementLabel: @Composable RowScope.() -> Unit = {
        Text(text = "+")
    }
}
