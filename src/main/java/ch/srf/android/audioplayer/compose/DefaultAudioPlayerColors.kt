/*
 * Holds the concrete color values behind AudioPlayerColors as plain constructor properties;
 * because the class is internal, code outside this module gets instances through
 * AudioPlayerColorsDefaults.colors.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.ui.graphics.Color

internal class DefaultAudioPlayerColors(
    override val metaData: Color,
    override val closeButton: Color,
    override val liveButton: Color,
    override val liveButtonDelayed: Color,
    override val onLiveButton: Color,
    override val listenedTo: Color,
    override val subtle: Color,
    override val track: Color,
    override val trackActive: Color,
    override val miniPlayerBackground: Color,
    override val visualBorderColor: Color
) : AudioPlayerColors
