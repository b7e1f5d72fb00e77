/*
 * Groups one Sport with its list of Contest values in a data class.
 */
package ch.srf.sport.model

data class SportWithContests(
    val sport: Sport,
    val contests: List<Contest>
)
