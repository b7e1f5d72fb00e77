/*
 * Maps an enabled flag to colors for the video player: action buttons and the seek slider both use
 * controls when enabled and inactiveControls otherwise. Each call to slider builds a new
 * PlayerSliderColors from the stored colors. The enabled and disabled results differ only in the
 * thumb, active track, time text and live label background. Empty track, buffered track, live
 * indicator text and time background stay the same in both.
 */
package ch.srf.android.player

import androidx.compose.ui.graphics.Color

class DefaultVideoPlayerColors(
    override val controls: Color,
    override val inactiveControls: Color,
    override val track: Color,
    override val emptyTrack: Color,
    override val bufferedTrack: Color,
    override val controlsBackdrop: Color,
    override val errorBackground: Color,
    override val liveIndicatorText: Color,
    override val liveLabelBackground: Color,
    override val liveLabelBackgroundInactive: Color,
    override val currentTimeBackground: Color,
) : PlayerColors {
    /**
     * For example, action(false) yields inactiveControls, the same color the disabled slider uses
     * for its thumb and active track.
     */
    override fun action(enabled: Boolean): Color {
        return if (enabled) controls else inactiveControls
    }

    /**
     * In the disabled result both live label fields hold liveLabelBackgroundInactive, so the label
     * looks inactive whichever field a caller reads.
     */
    override fun slider(enabled: Boolean): PlayerSliderColors {
        return if (enabled) {
            // Thumb, track and current-time text share the controls color so they match the action
            // buttons.
            PlayerSliderColors(
                thumb = controls,
                emptyTrack = emptyTrack,
                bufferedTrack = bufferedTrack,
                activeTrack = controls,
                currentTimeColors = VideoSliderCurrentTimeColors(
                    background = currentTimeBackground,
                    text = controls,
                ),
                liveIndicatorText = liveIndicatorText,
                liveLabelBackground = liveLabelBackground,
                liveLabelBackgroundInactive = liveLabelBackgroundInactive,
            )
        } else {
            // Track colors and the time background stay the same; the thumb, track, text and live
            // label switch to inactive colors.
            PlayerSliderColors(
                thumb = inactiveControls,
                emptyTrack = emptyTrack,
                bufferedTrack = bufferedTrack,
                activeTrack = inactiveControls,
                currentTimeColors = VideoSliderCurrentTimeColors(
                    background = currentTimeBackground,
                    text = inactiveControls,
                ),
                liveIndicatorText = liveIndicatorText,
                liveLabelBackground = liveLabelBackgroundInactive,
                liveLabelBackgroundInactive = liveLabelBackgroundInactive,
            )
        }
    }
}
