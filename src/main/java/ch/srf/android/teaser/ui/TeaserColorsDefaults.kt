/*
 * Builds a TeaserColors value from ten color arguments, each with a fixed ARGB default, and passes
 * them all to DefaultTeaserColors.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object TeaserColorsDefaults {
    /**
     * Callers can override any single color by name and keep the rest. The return type is the
     * interface, so callers depend only on TeaserColors. It is marked composable even though it
     * reads no composition state itself.
     */
    @Composable
    fun colors(
        durationBackground: Color = Color(0xFFC91024),
        durationText: Color = Color(0xFFE31F2B),
        kicker: Color = Color(0xFF6B6960),
        metaData: Color = Color(0xFFB9B7AC),
        metaDataForceDark: Color = Color(0xFF8D0614),
        onSurfaceEmphasized: Color = Color(0xFFFFFFFF),
        placeholderDark: Color = Color(0xFFB9B7AC),
        placeholderLight: Color = Color(0xFFEBEBE5),
        recent: Color = Color(0xFFFFFFFF),
        surfaceEmphasized: Color = Color(0xCC000000),
    ): TeaserColors = DefaultTeaserColors(
        durationBackground = durationBackground,
        durationText = durationText,
        kicker = kicker,
        metaData = metaData,
        metaDataForceDark = metaDataForceDark,
        onSurfaceEmphasized = onSurfaceEmphasized,
        placeholderDark = placeholderDark,
        placeholderLight = placeholderLight,
        recent = recent,
        surfaceEmphasized = surfaceEmphasized,
    )
}
