/*
 * Draws the bottom navigation from the BottomNavigationItem entries. It reads the current back
 * stack entry as state, so selection updates after every navigation. An item is selected when its
 * graph route appears anywhere in the current destination's hierarchy, so any screen nested in a
 * tab's graph selects that tab.
 */
package ch.srf.sport.theme

import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import ch.srf.sport.navigation.BottomNavigationItem
import ch.srf.sport.navigation.LocalNavController

/**
 * The app's bottom bar: one item per tab, the special event tab only when the config has a special
 * screen. Tapping another tab switches to it, keeping each tab's back stack; tapping the selected
 * tab again hands its route to [onReselect].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SportBottomAppBar(
    specialEventInfo: SpecialEventInfo?,
    scrollBehavior: BottomAppBarScrollBehavior?,
    onReselect: (String) -> Unit,
) {
    val navController = LocalNavController.current
    val backStackEntry by navController.currentBackStackEntryAsState()
    // The hierarchy holds the destination and all its parent graphs; before the first entry it is
    // null, and no item is selected.
    val hierarchy = backStackEntry?.destination?.hierarchy
    BottomAppBar(scrollBehavior = scrollBehavior) {
        BottomNavigationItem.entries
            .filter { it != BottomNavigationItem.SPECIAL_EVENT || specialEventInfo != null }
            .forEach { item ->
                val selected = hierarchy?.any { it.route == item.graphRoute } == true
                // The label comes from the item's string resource when it has one, otherwise from
                // specialEventInfo's label, and is empty when both are missing.
                NavigationBarItem(
                    selected = selected,
                    onClick = {
                        if (selected) {
                            // Reselection passes item.route, not the graph route used for
                            // selection and navigation.
                            onReselect(item.route)
                        } else {
                            navController.navigate(item.graphRoute) {
                                // Popping to the graph's start destination with saveState saves
                                // the stack of the tab being left. restoreState brings back the
                                // target tab's saved stack, and launchSingleTop avoids a second
                                // copy of its top screen.
                                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        }
                    },
                    icon = { Icon(painterResource(if (selected) item.selectedIcon else item.icon), contentDescription = null) },
                    label = { Text(item.label?.let { stringResource(it) } ?: specialEventInfo?.label.orEmpty()) },
                )
            }
    }
}
