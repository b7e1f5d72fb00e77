/*
 * Turns a click callback into one that ignores repeats within an interval, keeping the last run
 * time across recompositions.
 */
package ch.srf.android.util

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * A click handler that runs [onClick] and ignores further clicks for [intervalMillis] after it, so a
 * double tap acts once.
 */
@Composable
fun debounced(intervalMillis: Long = 500, onClick: () -> Unit): () -> Unit {
    val currentOnClick by rememberUpdatedState(onClick)
    // Starting at half of Long.MIN_VALUE keeps now minus it positive without overflow, so the
    // first click always passes.
    val lastClick = remember { longArrayOf(Long.MIN_VALUE / 2) }
    return remember(intervalMillis) {
        {
            val now = SystemClock.uptimeMillis()
            // Example with 500 ms: a click at 1000 runs, one at 1300 is ignored, one at 1500 runs.
            if (now - lastClick[0] >= intervalMillis) {
                lastClick[0] = now
                currentOnClick()
            }
        }
    }
}
