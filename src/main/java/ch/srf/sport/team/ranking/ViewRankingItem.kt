/*
 * Wraps a ranking row with a flag that says whether its rank is displayed.
 */
package ch.srf.sport.team.ranking

data class ViewRankingItem(
    val item: RankingItem,
    val displayRank: Boolean,
)
