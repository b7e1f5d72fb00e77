/*
 * Holds fixed colors for player settings controls and slider parts, each given at construction and
 * read through PlayerSettingsColors.
 */
package ch.srf.android.player

import androidx.compose.ui.graphics.Color

class DefaultPlayerSettingsColors(
    override val controls: Color,
    override val thumbColor: Color,
    override val activeTickColor: Color,
    override val activeTrackColor: Color,
    override val inactiveTickColor: Color,
    override val inactiveTrackColor: Color,
) : PlayerSettingsColors
