/*
 * Holds the radio button colors for the selected and unselected states, with overridable defaults
 * and a composition local that falls back to them.
 */
package ch.srf.android.ui.radiobutton

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Colors of the library's radio buttons; the app theme provides them through [LocalRadioButtonColors]. */
@Immutable
data class RadioButtonColors(val unselectedColor: Color, val selectedColor: Color)

object RadioButtonColorsDefaults {
    /**
     * Either color can be replaced on its own; the other keeps its default.
     */
    fun colors(
        unselectedColor: Color = Color(0xFFF1434A),
        selectedColor: Color = Color(0xFF6B6960),
    ): RadioButtonColors = RadioButtonColors(unselectedColor, selectedColor)
}

val LocalRadioButtonColors = staticCompositionLocalOf { RadioButtonColorsDefaults.colors() }
