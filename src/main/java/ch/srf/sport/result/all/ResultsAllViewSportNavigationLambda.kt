/*
 * Adds one lazy-list item per top-level sport entry. Each item is an Expandable whose header row
 * shows the sport's icon and title inside an ExpandableAnchor, and whose body is SecondLevel with
 * that sport's items. The favorites list is passed through so contest taps can report favorite
 * status. Expansion state comes from the shared AccordionState, looked up by position.
 */
package ch.srf.sport.result.all

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.expandable.Expandable
import ch.srf.android.ui.expandable.ExpandableAnchor
import ch.srf.android.ui.list.ListItem
import ch.srf.sport.icon
import ch.srf.sport.model.Contest
import ch.srf.sport.result.TopLevelItem
import ch.srf.sport.result.favorite.AccordionState
import ch.srf.sport.theme.LocalSportColors

internal fun LazyListScope.sportNavigation(
    items: List<TopLevelItem>,
    favoriteContests: List<Contest>,
    accordionState: AccordionState,
) {
    itemsIndexed(items) { index, topLevelItem ->
        Expandable(
            iconHeader = {
                ExpandableAnchor(color = LocalSportColors.current.iconDefault) {
                    ListItem(
                        leadingContent = {
                            Icon(
                                painter = painterResource(topLevelItem.sport.key.icon),
                                contentDescription = null,
                                modifier = Modifier.padding(4.dp),
                                tint = LocalSportColors.current.iconDefault,
                            )
                        },
                    ) {
                        Text(topLevelItem.sport.title.value)
                    }
                }
            },
            state = accordionState.expandedState(index),
        ) {
            SecondLevel(topLevelItem.items, favoriteContests)
        }
    }
}
