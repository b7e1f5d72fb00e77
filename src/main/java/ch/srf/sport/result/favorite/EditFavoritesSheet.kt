/*
 * Shows a modal bottom sheet for editing result favourites. The caller controls `visible`; a
 * dismiss request first animates the sheet away and only then reports back through `onDismiss`.
 * Inside the sheet, a nested navigation host switches between two pages: a sortable list of
 * favourite sports, and contests grouped by sport, each with a star toggle and a select-all
 * button. Every change goes out through the callbacks, so the sheet keeps no favourite state of
 * its own. It keeps only the sheet state and the navigation state it remembers.
 */
package ch.srf.sport.result.favorite

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import ch.srf.android.ui.list.ListItemDivider
import ch.srf.sport.result.getContests
import ch.srf.sport.theme.SheetTopBar
import ch.srf.sport.R
import ch.srf.sport.model.Sport
import ch.srf.sport.theme.LocalSportColors

import kotlinx.coroutines.launch

@Composable
fun EditFavoritesSheet(
    visible: Boolean,
    sortFavoritesUiState: ResultsEditFavoritesUiState,
    onSportSwapped: (Int, Int) -> Unit,
    onFavoriteToggled: (ResultsEditFavoritesUiFavoriteItem) -> Unit,
    onSelectAllClicked: (Sport) -> Unit,
    onDismiss: () -> Unit,
) {
    // `hide()` is a suspend call, but `onDismissRequest` is a plain lambda, so this scope is
    // needed to run it.
    val scope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    suspend fun close() {
        sheetState.hide()
    }

    if (visible) {
        // `onDismiss` runs in `invokeOnCompletion`, which fires after `hide()` finishes or is
        // cancelled. So `visible` turns false only after the slide-out. Calling it right away
        // would remove the sheet from composition before it animates.
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch { close() }.invokeOnCompletion { onDismiss() }
            },
            modifier = Modifier.statusBarsPadding(),
            sheetState = sheetState,
            shape = RoundedCornerShape(4.dp),
            dragHandle = { SportDragHandle() },
            properties = ModalBottomSheetProperties(),
        ) {
            EditFavoritesSheetContent(
                sortFavoritesUiState,
                onSportSwapped,
                onFavoriteToggled,
                onSelectAllClicked,
            )
        }
    }
}

@Composable
fun SportDragHandle() {
    // The string is read here because `stringResource` is composable and cannot be called inside
    // the semantics block.
    val closeDescriptionRes: String = stringResource(R.string.cd_close)
    Surface(
        modifier =
            Modifier
                .padding(vertical = 8.dp)
                .semantics(mergeDescendants = false) {
                    contentDescription = closeDescriptionRes
                },
        shape = MaterialTheme.shapes.extraLarge,
        color = LocalSportColors.current.iconDefault,
    ) {}
}

/**
 * The sheet's two pages: the favourite sports to sort (start), and a sport's contests to star or
 * unstar, reached by tapping a sport or "add".
 */
@Composable
fun EditFavoritesSheetContent(
    sortFavoritesUiState: ResultsEditFavoritesUiState,
    onSportSwapped: (Int, Int) -> Unit,
    onFavoriteToggled: (ResultsEditFavoritesUiFavoriteItem) -> Unit,
    onSelectAllClicked: (Sport) -> Unit,
) {
    // Nothing is shown until the navigation and the favourites have loaded.
    val content = sortFavoritesUiState as? ResultsEditFavoritesUiState.Content ?: return
    // The controller is remembered in this content, which leaves composition whenever `visible` is
    // false. Each reopening therefore starts again at the sort screen.
    val navController = rememberNavController()
    NavHost(navController, startDestination = EditFavoriteRoute.SortScreen) {
        composable<EditFavoriteRoute.SortScreen> {
            // Tapping a sport passes its key value, so the edit page lists only that sport. The
            // add action uses the navigation action with a nonzero id, which opens the edit page
            // with null and so lists every sport.
            SortFavoritesList(
                list = ArrayList(content.favorites.map { it.sport }),
                onSportSwapped = onSportSwapped,
                onSportClicked = { sport -> navController.navigate(EditFavoriteRoute.EditScreen(sport.key.value)) },
                onAddFavoriteClicked = EditFavoritesNavAction(navController, 1),
            )
        }
        composable<EditFavoriteRoute.EditScreen> { entry ->
            // Without a selected sport every sport is listed.
            val selectedSport = entry.toRoute<EditFavoriteRoute.EditScreen>().selectedSport
            // These are the favourite contests of all sports flattened into one list. The star
            // state below is an equality lookup in it for each contest.
            val favoriteContests = content.favorites.flatMap { it.contests }
            LazyColumn {
                // The navigation action with id 0 pops back to the sort page.
                item { SheetTopBar(EditFavoritesNavAction(navController, 0)) }
                content.items
                    .filter { selectedSport == null || it.topLevelItem.sport.key.value == selectedSport }
                    .forEach { sportItem ->
                        item {
                            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text(sportItem.topLevelItem.sport.title.value, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                                TextButton(onClick = { onSelectAllClicked(sportItem.topLevelItem.sport) }) {
                                    // The button label follows `allSelected`: if every contest of
                                    // the sport is selected it offers deselect, otherwise select.
                                    Text(stringResource(if (sportItem.allSelected) R.string.deselect_all else R.string.select_all))
                                }
                            }
                        }
                        items(sportItem.topLevelItem.items.getContests()) { contest ->
                            val isFavorite = contest in favoriteContests
                            // The item carries `isFavorite` as it was before the tap, so the
                            // handler decides whether to add or remove the contest.
                            StarableItem(
                                onClicked = { onFavoriteToggled(ResultsEditFavoritesUiFavoriteItem(contest, isFavorite)) },
                                name = contest.title.value,
                                isFavorite = isFavorite,
                            )
                            ListItemDivider()
                        }
                    }
            }
        }
    }
}
