/*
 * Lists the cast connection phases that CastStateHandler reacts to.
 */
package ch.srf.android.player

enum class CastingState {
    NotConnected,
    Connecting,
    Connected,
}
