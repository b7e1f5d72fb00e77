/*
 * Returns false only for Scheduled and Unknown; the else branch gives every other state, including
 * later additions, a score.
 */
package ch.srf.sport.event

import ch.srf.sport.event.model.MatchState

/**
 * A game that has not started (or whose state is unknown) has no score to show yet.
 */
fun MatchState.shouldHaveScore(): Boolean = when (this) {
    MatchState.Scheduled -> false
    MatchState.Unknown -> false
    else -> true
}
