/*
 * Constraint block that anchors an element to the parent's start and sets its width to the slider
 * value as a fraction of the duration.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.material3.SliderState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class ConstrainWidthToProgress(
    private val sliderState: SliderState,
    private val duration: Long,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            // Float divided by Long gives a Float fraction, so a value of 30000 with a duration of
            // 120000 yields 0.25, a quarter of the parent width.
            width = Dimension.percent(sliderState.value / duration)
        }
    }
}
