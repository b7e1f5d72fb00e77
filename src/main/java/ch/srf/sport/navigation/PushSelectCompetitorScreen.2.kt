package ch.srf.sport.navigation

import kotlinx.serialization.Serializable

/**
 * Both strings are required serialized fields; decoding fails if either is missing.
 */
@Serializable data class PushSelectCompetitorScreen(val pushContestKey: String, val contestName: String)
