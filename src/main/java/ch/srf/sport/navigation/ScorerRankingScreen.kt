package ch.srf.sport.navigation

import kotlinx.serialization.Serializable

/**
 * competitorId has no default, so decoding fails when it is absent.
 */
@Serializable data class ScorerRankingScreen(val competitorId: Int)
