/*
 * Pairs a title with a rank number, beforeRank, to label a point within a ranking.
 */
package ch.srf.sport.team.ranking

data class RankingDivider(
    val beforeRank: Int,
    val title: String,
)
