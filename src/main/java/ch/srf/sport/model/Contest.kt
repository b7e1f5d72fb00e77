/*
 * Bundles a contest's title, year, key and sport; phaseTitles defaults to empty.
 */
package ch.srf.sport.model

data class Contest(
    val title: ContestTitle,
    val year: Int,
    val phaseTitles: List<String> = emptyList(),
    val key: ContestKey,
    val sport: Sport
)
