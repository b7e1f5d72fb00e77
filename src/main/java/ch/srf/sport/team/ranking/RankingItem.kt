/*
 * Holds one competitor's ranking row, and every numeric field defaults to zero, so only competitor
 * is required.
 */
package ch.srf.sport.team.ranking

import ch.srf.sport.model.Competitor

data class RankingItem(
    val competitor: Competitor,
    val rank: Int = 0,
    val points: Int = 0,
    val games: Int = 0,
    val goalPlus: Int = 0,
    val goalMinus: Int = 0,
)
