/*
 * Declares the colour set for player settings controls: a control tint plus slider thumb, track
 * and tick colours.
 */
package ch.srf.android.player

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
interface PlayerSettingsColors {
    val controls: Color
    val thumbColor: Color
    val activeTrackColor: Color
    val inactiveTrackColor: Color
    val activeTickColor: Color
    val inactiveTickColor: Color
}
