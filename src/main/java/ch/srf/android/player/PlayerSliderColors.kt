/*
 * Bundles the slider's track, buffer, thumb, current-time and live label colours; as a data class,
 * its instances compare by value.
 */
package ch.srf.android.player

import androidx.compose.ui.graphics.Color

data class PlayerSliderColors(
    val activeTrack: Color,
    val emptyTrack: Color,
    val bufferedTrack: Color,
    val thumb: Color,
    val currentTimeColors: VideoSliderCurrentTimeColors,
    val liveIndicatorText: Color,
    val liveLabelBackground: Color,
    val liveLabelBackgroundInactive: Color,
)
