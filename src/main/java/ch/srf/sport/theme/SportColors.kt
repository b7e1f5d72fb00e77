package ch.srf.sport.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * An immutable set of twelve theme colors. Two instances are equal only if all twelve colors match.
 */
@Immutable
data class SportColors(
    val itemBackground: Color,
    val iconDefault: Color,
    val iconSubtle: Color,
    val bottomBarActive: Color,
    val live: Color,
    val liveDark: Color,
    val tableBackgroundItem: Color,
    val tableBackgroundItemVariant: Color,
    val scoreEndedForeground: Color,
    val scoreEndedBackground: Color,
    val videoFullscreenBackground: Color,
    val webviewBackground: Color,
)
