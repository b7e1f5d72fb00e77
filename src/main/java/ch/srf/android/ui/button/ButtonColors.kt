/*
 * Holds the four colours that the primary and secondary buttons read from LocalButtonColors.
 * ButtonColorsDefaults.colors fills in any colour that isn't given, and LocalButtonColors falls
 * back to those defaults when no provider sets a value.
 */
package ch.srf.android.ui.button

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Colors of the library's primary and secondary buttons; the app theme provides them through [LocalButtonColors]. */
@Immutable
data class ButtonColors(
    val primarySurface: Color,
    val primaryText: Color,
    val secondarySurface: Color,
    val secondaryText: Color,
)

/**
 * Each argument has its own default, so colors(primary = someColor) keeps the other three
 * defaults.
 */
object ButtonColorsDefaults {
    fun colors(
        primary: Color = Color(0xFFC91024),
        primaryText: Color = Color(0xFF4E4D47),
        secondary: Color = Color(0xFFEBEBE5),
        secondaryText: Color = Color(0xFFFFFFFF),
    ): ButtonColors = ButtonColors(primary, primaryText, secondary, secondaryText)
}

/**
 * Static local: providing a new value recomposes everything under the provider, not only its
 * readers.
 */
val LocalButtonColors = staticCompositionLocalOf { ButtonColorsDefaults.colors() }
