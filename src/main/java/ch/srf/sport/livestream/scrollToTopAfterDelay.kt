/*
 * Waits one second, then animates a lazy list back to its first item.
 */
package ch.srf.sport.livestream

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal suspend fun LazyListState.scrollToTopAfterDelay() {
    delay(1.seconds)
    animateScrollToItem(index = 0)
}
