/*
 * Holds a scorer ranking's title and its list of ranked entries.
 */
package ch.srf.sport.team.ranking.scorer

data class ScorerRanking(
    val title: String,
    val items: List<ScorerRankingItem>,
)
