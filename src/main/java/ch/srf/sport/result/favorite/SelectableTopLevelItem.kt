/*
 * Pairs a TopLevelItem with an allSelected flag as one value.
 */
package ch.srf.sport.result.favorite

import ch.srf.sport.result.TopLevelItem

data class SelectableTopLevelItem(
    val topLevelItem: TopLevelItem,
    val allSelected: Boolean
)
