/*
 * Pairs a sport with the second-level items grouped beneath it.
 */
package ch.srf.sport.result

import ch.srf.sport.model.Sport

data class TopLevelItem(
    val sport: Sport,
    val items: List<SecondLevelItem>,
)
