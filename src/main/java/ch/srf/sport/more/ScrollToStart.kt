/*
 * Animates a scroll from the current position back to offset zero using a default spring.
 */
package ch.srf.sport.more

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

suspend fun scrollToStart(scrollState: ScrollState) {
    // Scrolls by the negative current offset, so a value of 300 scrolls by -300.
    scrollState.animateScrollBy(
        value = (0 - scrollState.value).toFloat(),
        animationSpec = SpringSpec(),
    )
}
