/*
 * Holds a competitor's like count, which defaults to zero when absent.
 */
package ch.srf.sport.team

internal data class Competitor(val likeCount: Long = 0L)
