/*
 * Holds the banner's background, text and scrim colors and supplies them through a composition
 * local.
 */
package ch.srf.android.ui.nointernet

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Colors of the no-internet banner; the app theme provides them through [LocalNoInternetBannerColors]. */
@Immutable
data class NoInternetBannerColors(val background: Color, val text: Color, val scrim: Color)

object NoInternetBannerColorsDefaults {
    /**
     * Each color can be overridden on its own; the local uses these defaults when the theme
     * provides none.
     */
    fun colors(
        background: Color = Color(0xFFAF001E),
        text: Color = Color(0xFFFEFEFD),
        scrim: Color = Color(0x66FFFFFF),
    ): NoInternetBannerColors = NoInternetBannerColors(background, text, scrim)
}

val LocalNoInternetBannerColors = staticCompositionLocalOf { NoInternetBannerColorsDefaults.colors() }
