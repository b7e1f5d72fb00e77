/*
 * Runs a countdown that only ticks while the screen is resumed and fires the callback each time it
 * runs out. The start time comes from the clock, is saved across recreation and is reset after
 * each expiry. The loop restarts on each resume, so time spent paused still counts toward the
 * timeout.
 */
package ch.srf.android.ui.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/**
 * Calls [onExpired] each time the content has been shown for [timeout] (by [clock]) while the screen
 * is resumed, then counts again from then. When the screen comes back after the timeout ran out in
 * the background, [onExpired] runs at once, unless [ignoreExpiration]: then the count starts afresh.
 */
@Composable
fun ContentExpiration(
    timeout: Duration,
    ignoreExpiration: Boolean,
    clock: Clock,
    onExpired: () -> Unit,
) {
    // Lets the running loop call the newest lambda without restarting the effect.
    val currentOnExpired by rememberUpdatedState(onExpired)
    val loadedAt = rememberSaveable { mutableLongStateOf(clock.millis()) }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(timeout, ignoreExpiration, clock, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Example with a 10-minute timeout, loaded at minute 0 and resumed at minute 12: here
            // the start moves to 12, so the next expiry is at 22. Without ignoreExpiration,
            // remaining is -2 minutes and the callback runs at once.
            if (ignoreExpiration && (clock.millis() - loadedAt.longValue).milliseconds >= timeout) {
                loadedAt.longValue = clock.millis()
            }
            while (true) {
                val remaining = timeout - (clock.millis() - loadedAt.longValue).milliseconds
                if (remaining.isPositive()) delay(remaining)
                currentOnExpired()
                loadedAt.longValue = clock.millis()
            }
        }
    }
}
