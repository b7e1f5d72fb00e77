/*
 * Builds the default PlayerColors for the video player. Each parameter can be overridden, and the
 * inactive, empty-track and buffered-track defaults are made by lowering the alpha of the base
 * colors.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object VideoPlayerDefaults {
    /**
     * Alpha factors for the derived defaults; for example, white at 0.4 becomes 40% opaque white
     * for inactive controls.
     */
    private const val InactiveControlsAlpha = 0.4f
    private const val EmptyTrackAlpha = 0.24f
    private const val BufferedTrackAlpha = 0.48f
    private const val BackgroundAlpha = 0.32f

    /**
     * Defaults are evaluated in order, so passing trackColor = Color.Red alone gives red at 0.24
     * alpha for the empty track and red at 0.48 alpha for the buffered track. Several names differ
     * from the fields they feed: infoTextColor fills liveLabelBackground, thumbColor fills
     * liveLabelBackgroundInactive and accentColor fills currentTimeBackground.
     */
    @Composable
    fun colors(
        primaryColor: Color = Color.White,
        inactivePrimaryColor: Color = primaryColor.copy(alpha = InactiveControlsAlpha),
        trackColor: Color = Color.White,
        emptyTrackColor: Color = trackColor.copy(alpha = EmptyTrackAlpha),
        bufferedTrackColor: Color = trackColor.copy(alpha = BufferedTrackAlpha),
        backgroundColor: Color = Color.Black.copy(alpha = BackgroundAlpha),
        accentColor: Color = Color(0xFF22211D),
        overlayColor: Color = Color.Black,
        infoTextColor: Color = Color(0xFFF1434A),
        thumbColor: Color = Color(0xFFB9B7AC),
    ): PlayerColors {
        // The live indicator text has no parameter of its own and always uses primaryColor.
        return DefaultVideoPlayerColors(
            controls = primaryColor,
            inactiveControls = inactivePrimaryColor,
            track = trackColor,
            emptyTrack = emptyTrackColor,
            bufferedTrack = bufferedTrackColor,
            controlsBackdrop = backgroundColor,
            errorBackground = overlayColor,
            liveIndicatorText = primaryColor,
            liveLabelBackground = infoTextColor,
            liveLabelBackgroundInactive = thumbColor,
            currentTimeBackground = accentColor,
        )
    }
}
