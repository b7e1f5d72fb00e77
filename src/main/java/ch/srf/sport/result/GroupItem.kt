/*
 * An entry inside a navigation group is either a contest to select directly or a link given by
 * sport key, contest key, title and image.
 */
package ch.srf.sport.result

import ch.srf.sport.model.Contest
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.SportKey
import java.net.URL

sealed interface GroupItem {

    data class Navigable(
        val parentSportKey: SportKey,
        val contestKey: ContestKey,
        val title: String,
        val imageUrl: URL
    ): GroupItem

    data class Selectable(val contest: Contest): GroupItem
}
