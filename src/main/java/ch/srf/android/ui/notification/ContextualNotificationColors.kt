/*
 * Holds a contextual notification's text and highlight colors, with defaults and a composition
 * local to supply them.
 */
package ch.srf.android.ui.notification

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Colors of a contextual notification: its text and its highlighted part. */
@Immutable
data class ContextualNotificationColors(val text: Color, val highlight: Color) {
    /**
     * The empty companion lets colors() be declared as an extension and called as
     * ContextualNotificationColors.colors().
     */
    companion object
}

fun ContextualNotificationColors.Companion.colors(
    text: Color = Color(0xFF6B6960),
    highlight: Color = Color(0xFFF1434A),
): ContextualNotificationColors = ContextualNotificationColors(text, highlight)

val LocalContextualNotificationColors = staticCompositionLocalOf { ContextualNotificationColors.colors() }
