/*
 * Suspends while animating a lazy list back to its first item.
 */
package ch.srf.sport.livestream

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun LazyListState.scrollToTop() {
    animateScrollToItem(index = 0)
}
