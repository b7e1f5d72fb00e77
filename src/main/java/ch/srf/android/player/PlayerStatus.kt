/*
 * Lists the seven states a player can report through PlayerState.status.
 */
package ch.srf.android.player

enum class PlayerStatus {
    LOADING,
    READY,
    ENDED,
    ERROR,
    COUNTDOWN,
    NEEDS_PREPARATION,
    UNKNOWN,
}
