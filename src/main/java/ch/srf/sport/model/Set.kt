/*
 * Holds one set's games count, nullable tiebreak points, and flags for in-progress and won.
 */
package ch.srf.sport.model

data class Set(
    val inProgress: Boolean,
    val games: Int,
    val tiebreakPoints: Int?,
    val wonSet: Boolean
)
