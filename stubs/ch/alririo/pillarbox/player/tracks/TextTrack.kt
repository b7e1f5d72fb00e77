// Stand-in for the maker's player library (not served): one text (subtitle) track of the player's Tracks.
package ch.alririo.pillarbox.player.tracks

import androidx.media3.common.Format
import androidx.media3.common.Tracks

data class TextTrack(
    val group: Tracks.Group,
    val groupIndex: Int,
    val trackIndexInGroup: Int,
) {
    val format: Format get() = group.getTrackFormat(trackIndexInGroup)
    val isSelected: Boolean get() = group.isTrackSelected(trackIndexInGroup)
}
