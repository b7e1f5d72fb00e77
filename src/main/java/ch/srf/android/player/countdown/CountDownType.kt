/*
 * Lists the three countdown kinds a caller can choose between.
 */
package ch.srf.android.player.countdown

enum class CountDownType {
    Static,
    SplitFlap,
    Odometer
}
