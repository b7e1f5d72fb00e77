/*
 * Gives a tactile cue while a row is dragged toward the end-to-start position, before the swipe
 * finishes.
 */
package ch.srf.sport.more.push

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Plays haptic feedback when the swipe-to-dismiss box targets the end-to-start position.
 */
fun hapticOnEndToStart(dismissState: SwipeToDismissBoxState,  haptic : HapticFeedback) {
    // targetValue is where the box would settle if released now, so it can read EndToStart
    // mid-drag.
    val target = dismissState.targetValue
    if (target == SwipeToDismissBoxValue.EndToStart) {
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
}
