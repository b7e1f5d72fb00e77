/*
 * Builds the player's color set; callers can override any of the eleven colors by named argument,
 * and the rest keep their fixed defaults.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AudioPlayerColorsDefaults {
    /**
     * The body reads no composition state, so each call returns a new instance built only from its
     * arguments.
     */
    @Composable
    fun colors(
        metaData: Color = Color(0xFF6B6960),
        closeButton: Color = Color(0xFF6B6960),
        liveButton: Color = Color(0xFFF1434A),
        liveButtonDelayed: Color = Color(0xFFB9B7AC),
        onLiveButton: Color = Color(0xFFFAFAF8),
        listenedTo: Color = Color(0xFF42A3F1),
        subtle: Color = Color(0xFF6B6960),
        track: Color = Color(0xFFB9B7AC),
        trackActive: Color = Color(0xFFF1434A),
        miniPlayerBackground: Color = Color(0xFFFAFAF8),
        visualBorderColor: Color = Color(0x0A_00_00_00)
    ): AudioPlayerColors {
        // Arguments are passed by name, so their order here can differ from the constructor's
        // without swapping colors.
        return DefaultAudioPlayerColors(
            onLiveButton = onLiveButton,
            metaData = metaData,
            closeButton = closeButton,
            liveButton = liveButton,
            liveButtonDelayed = liveButtonDelayed,
            listenedTo = listenedTo,
            subtle = subtle,
            track = track,
            trackActive = trackActive,
            miniPlayerBackground = miniPlayerBackground,
            visualBorderColor = visualBorderColor
        )
    }
}
