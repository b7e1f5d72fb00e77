/*
 * Palette that the player composables read through LocalPlayerColors. Action and slider colors are
 * chosen by enabled state, and the rest are plain properties.
 */
package ch.srf.android.player

import androidx.compose.ui.graphics.Color

interface PlayerColors {
    /**
     * The close button asks for this with enabled set to true for its icon tint.
     */
    fun action(enabled: Boolean): Color

    fun slider(enabled: Boolean): PlayerSliderColors

    val controlsBackdrop: Color

    /**
     * Also tints the loading spinner.
     */
    val controls: Color

    val inactiveControls: Color

    val emptyTrack: Color

    val track: Color

    val bufferedTrack: Color

    val currentTimeBackground: Color

    val errorBackground: Color

    val liveLabelBackground: Color

    val liveLabelBackgroundInactive: Color

    val liveIndicatorText: Color
}
