/*
 * Screen state that pairs the competitor with a ranking, which stays null until it is supplied.
 */
package ch.srf.sport.team.ranking.scorer

import ch.srf.sport.model.Competitor

data class ScorerRankingUiState(
    val competitor: Competitor,
    val scorerRanking: ScorerRanking? = null
)
