/*
 * One player's scorer-ranking row; the team may be null and the numeric fields default to zero.
 */
package ch.srf.sport.team.ranking.scorer

import ch.srf.sport.model.Competitor

data class ScorerRankingItem(
    val player: Competitor.Player,
    val team: Competitor.Generic?,
    val rank: Int = 0,
    val points: Int = 0,
    val scorerGoals: Int = 0
)
