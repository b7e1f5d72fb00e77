/*
 * Implemented by DefaultAudioPlayerColors, which AudioPlayerColorsDefaults.colors builds; each of
 * the eleven members is a read-only Color.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.ui.graphics.Color

/**
 * Custom colors for the audio player UI components.
 */
interface AudioPlayerColors {
    val onLiveButton: Color

    val metaData: Color

    val closeButton: Color

    val liveButton: Color

    val liveButtonDelayed: Color

    val listenedTo: Color

    val subtle: Color

    val track: Color

    val trackActive: Color

    val miniPlayerBackground: Color

    val visualBorderColor: Color
}
