/*
 * Constraint block that centres an element on the end of a track reference, with its start and end
 * both linked to that end, and puts its bottom 12 dp above the track's top.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainLabelToTrack(
    private val track: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(track.end)
            end.linkTo(track.end)
            bottom.linkTo(track.top, margin = 12.dp)
        }
    }
}
