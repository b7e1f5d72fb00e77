package ch.srf.sport.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Follows [trigger], but switches to true only after [delay] has passed;
 * switching back to false happens immediately.
 */
@Composable
fun rememberDelayedTrigger(
    trigger: Boolean,
    delay: Duration = 500.milliseconds,
): Boolean {
    // Starts false, so even an initial true input waits the full delay.
    var delayedTrigger by remember { mutableStateOf(false) }
    // Keying on trigger cancels a pending delay when trigger turns false, so a short true pulse
    // never sets the result.
    LaunchedEffect(trigger) {
        if (trigger) {
            delay(delay)
            delayedTrigger = true
        } else {
            delayedTrigger = false
        }
    }
    return delayedTrigger
}
