// Stand-in for the maker's player library (not served): how the video fills the player surface.
package ch.alririo.pillarbox.ui

enum class ScaleMode {
    Fit,
    Fill,
    Crop,
}
