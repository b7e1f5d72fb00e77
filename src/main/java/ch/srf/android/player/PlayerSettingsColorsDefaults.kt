/*
 * Builds a PlayerSettingsColors by handing six colours, each with a fixed default, to
 * DefaultPlayerSettingsColors.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object PlayerSettingsColorsDefaults {
    /**
     * Any argument can be overridden by name while the rest keep their defaults; thumbColor and
     * inactiveTrackColor have the same default value.
     */
    @Composable
    fun colors(
        controls: Color = Color(0xFF6B6960),
        thumbColor: Color = Color(0xFFF1434A),
        activeTrackColor: Color = Color(0x8AFFFFFF),
        inactiveTrackColor: Color = Color(0xFFF1434A),
        activeTickColor: Color = Color(0x8A22211D),
        inactiveTickColor: Color = Color(0xFFB9B7AC),
    ): PlayerSettingsColors = DefaultPlayerSettingsColors(
        controls = controls,
        thumbColor = thumbColor,
        activeTrackColor = activeTrackColor,
        inactiveTrackColor = inactiveTrackColor,
        activeTickColor = activeTickColor,
        inactiveTickColor = inactiveTickColor
    )
}
