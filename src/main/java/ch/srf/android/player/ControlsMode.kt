/*
 * Names three layout modes for the player controls; no behavior here.
 */
package ch.srf.android.player

enum class ControlsMode {
    Compact,
    Expanded,
    ExpandedNoSafeDrawing
}
