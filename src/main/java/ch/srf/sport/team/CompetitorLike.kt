/*
 * Holds whether a competitor is liked, which defaults to false when unset.
 */
package ch.srf.sport.team

internal data class CompetitorLike(val liked: Boolean = false)
