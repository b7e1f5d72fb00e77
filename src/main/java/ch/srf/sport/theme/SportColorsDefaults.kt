/*
 * Builds SportColors from nine overridable colors, each with a fixed default, so a theme passes
 * only the ones it changes; the three colors missing from the parameter list are set inside the
 * call.
 */
package ch.srf.sport.theme

import androidx.compose.ui.graphics.Color

/**
 * The first four arguments are positional, so they rely on SportColors declaring itemBackground,
 * iconDefault, iconSubtle and bottomBarActive first, in that order.
 */
object SportColorsDefaults {
    // live, liveDark and videoFullscreenBackground are always the built-in colors.
    fun colors(
        itemBackground: Color = Color(4292532946L),
        iconDefault: Color = Color(4285229408L),
        iconSubtle: Color = Color(4290361260L),
        bottomBarActive: Color = Color(4293591346L),
        tableBackgroundItem: Color = Color(4294309362L),
        tableBackgroundItemVariant: Color = Color(4293651429L),
        scoreEndedBackground: Color = Color(4282729533L),
        scoreEndedForeground: Color = Color(4294901501L),
        webviewBackground: Color = Color(4294967295L),
    ): SportColors = SportColors(
        itemBackground, iconDefault, iconSubtle, bottomBarActive,
        live = Color(4293074731L),
        liveDark = Color(4285665302L),
        tableBackgroundItem = tableBackgroundItem,
        tableBackgroundItemVariant = tableBackgroundItemVariant,
        scoreEndedForeground = scoreEndedForeground,
        scoreEndedBackground = scoreEndedBackground,
        videoFullscreenBackground = Color(4278190080L),
        webviewBackground = webviewBackground,
    )
}
