/*
 * Three fixed values with no fields; callers switch on which one.
 */
package ch.srf.android.player

/** How the video fills the player surface; Player hands it on to the player library's own ScaleMode. */
enum class ScaleMode {
    Fit,
    Crop,
    Fill,
}
