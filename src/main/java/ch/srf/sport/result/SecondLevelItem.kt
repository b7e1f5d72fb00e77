package ch.srf.sport.result

import ch.srf.sport.model.Contest

sealed interface SecondLevelItem {
    /**
     * Items may include further groups, so nesting depth is unbounded.
     */
    data class Group(
        val title: String,
        val items: List<GroupItem>
    ): SecondLevelItem

    data class Selectable(val contest: Contest): SecondLevelItem
}

/**
 * The contests of these items in order: a selectable item's contest, then each selectable contest
 * of a group; navigable group entries have none.
 */
fun List<SecondLevelItem>.getContests(): List<Contest> = flatMap { item ->
    when (item) {
        is SecondLevelItem.Selectable -> listOf(item.contest)
        is SecondLevelItem.Group -> item.items.filterIsInstance<GroupItem.Selectable>().map { it.contest }
    }
}
