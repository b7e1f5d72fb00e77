/*
 * Splits view rows into three lists: higher ranked, highlighted and lower ranked.
 */
package ch.srf.sport.team.ranking

data class RankingWindows(
    val higherRanked: List<ViewRankingItem>,
    val highlighted: List<ViewRankingItem>,
    val lowerRanked: List<ViewRankingItem>,
)
