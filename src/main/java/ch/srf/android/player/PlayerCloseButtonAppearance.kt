/*
 * Picks the close button's glyph, either a cross or a downward caret.
 */
package ch.srf.android.player

enum class PlayerCloseButtonAppearance {
    Cross,
    Caret
}
