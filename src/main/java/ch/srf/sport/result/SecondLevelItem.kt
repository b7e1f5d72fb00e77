package ch.srf.sport.result

import ch.srf.sport.model.Contest

sealed interface SecondLevelItem {
    /**
     * Items may include further groups, so nesting depth is unbounded.
     */
    data class Group(
        val title: String,
        val items: List<SecondLevelItem>
    ): SecondLevelItem

    data class Selectable(val contest: Contest): SecondLevelItem
}
