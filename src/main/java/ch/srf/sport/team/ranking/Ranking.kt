/*
 * Bundles a ranking's title, its dividers and its rows.
 */
package ch.srf.sport.team.ranking

data class Ranking(
    val title: String,
    val dividers: List<RankingDivider>,
    val items: List<RankingItem>,
)

/**
 * For example, goalPlus 12 and goalMinus 5 give "12:5".
 */
val RankingItem.goalRate: String
    get() = "$goalPlus:$goalMinus"
