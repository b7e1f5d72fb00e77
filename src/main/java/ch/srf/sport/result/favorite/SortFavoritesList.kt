/*
 * Shows the favorite sports as a lazy column with a header, a drag-to-reorder list of sports and a
 * trailing button. A remembered copy of the incoming list drives the rows. The reorderable
 * library's onMove callback rearranges that copy on every drag step and reports each step to the
 * caller as header-free positions. Row taps and the button are forwarded to the caller's lambdas,
 * and when accessibility services are on the rows have no drag handle and the header wording
 * changes.
 */
package ch.srf.sport.result.favorite

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.android.util.AccessibilityState
import ch.srf.sport.R
import ch.srf.sport.model.Sport
import ch.srf.sport.theme.LocalSportColors
import ch.srf.sport.ui.SportIcon
import ch.srf.sport.ui.TitleMedium
import kotlinx.coroutines.CoroutineScope
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * The caller keeps the real order: this composable only reorders its own copy and reports each
 * single step through onSportSwapped, so a drag across three rows produces three calls.
 */
@Composable
fun SortFavoritesList(
    list: ArrayList<Sport>,
    state: LazyListState = rememberLazyListState(),
    onSportSwapped: (from: Int, to: Int) -> Unit,
    onSportClicked: (Sport) -> Unit,
    onAddFavoriteClicked: () -> Unit
) {

    // order shown in the list, updated while dragging
    val copyList = remember { mutableStateOf(ArrayList(list)) }

    // This one flag sets both the header prompt and whether rows get a drag handle, so with
    // accessibility on there is no handle to drag rows by.
    val isAccessibilityEnabled : Boolean = AccessibilityState.rememberAccessibilityEnabled()

    val hapticFeedback = LocalHapticFeedback.current

    // Remembered with the callback and the haptics as keys, so the library keeps one lambda
    // between recompositions; copyList is a state holder, so the lambda reads its current value on
    // every call.
    val _onSportSwapped: suspend CoroutineScope.(from: LazyListItemInfo, to: LazyListItemInfo) -> Unit =
        remember(onSportSwapped, hapticFeedback) {
            onMove@{ from, to ->

                // Ignore swaps if any of the items are pinned
                if (((from.key is String
                            && to.key is String)
                    )) {
                    // The early return happens only when both keys are Strings; a move where just
                    // one key is a String still goes through.
                    return@onMove
                }

                // Ticks on every step of a drag, not once per drop (Compose 1.7 has no SegmentFrequentTick;
                // TextHandleMove is its light tick).
                hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                // Moves the element in a copy of the list: removing at from.index and inserting at to.index
                // shifts the items in between by one. The header takes lazy index 0.
                copyList.value = ArrayList(copyList.value).apply {
                    // For from.index 3 and to.index 1, removeAt(2) takes the third sport and
                    // add(0, …) puts it first; assigning a new ArrayList rather than editing in
                    // place lets Compose see the state change and recompose.
                    add(to.index - 1, removeAt(from.index - 1))
                }
                // Receives the positions in the list, without the header item.
                onSportSwapped(from.index - 1, to.index - 1)
            }
        }


    // Shares the column's LazyListState, so move positions arrive as lazy indices that count the
    // header.
    val reorderableLazyListState =
        rememberReorderableLazyListState(lazyListState = state, onMove = _onSportSwapped)


    LazyColumn(
        modifier = Modifier.background(MaterialTheme.colorScheme.background,RectangleShape), state = state,
        contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        //Header
        item {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                TitleMedium(title = stringResource(R.string.title_favorites))

                // Reads the list passed in, not copyList, so dragging never changes this text.
                val text: String = when {
                    // With no favorites the empty-list message is shown.
                    list.isEmpty() -> stringResource(R.string.sort_favorite_sports_no_favorites)
                    list.size > 1 -> {
                        // With two or more favorites, accessibility users get a different prompt
                        // from the drag hint; with exactly one favorite the text is empty.
                        if (isAccessibilityEnabled) stringResource(R.string.edit_favorite_sports) else stringResource(
                            R.string.sort_favorite_sports_add_sort
                        )
                    }

                    else -> ""
                }


                Text(
                    modifier = Modifier.padding(24.dp, 32.dp, 24.dp, 8.dp),
                    text = text,
                    style = MaterialTheme.typography.bodyLarge
                )

            }
        }

        // Rows come from copyList and are keyed by sport.key, which lets the reorderable state
        // follow a row as it moves; the keys must be unique, as LazyColumn requires.
        items(items = copyList.value, key = { it.key }) { sport ->

            ReorderableItem(
                state = reorderableLazyListState,
                key = sport.key,
            ) { isDragging ->

                val elevation by animateDpAsState(if (isDragging) 4.dp else 0.dp)

                // The transparent surface only adds a shadow, animated from 0 to 4 dp while the
                // row is dragged.
                Surface(color = Color.Transparent, shadowElevation = elevation) {
                    ListItem(
                        modifier = Modifier.clickable { onSportClicked(sport) },
                        leadingContent = { SportIcon(sport, true) },
                        headlineContent = { Text(text = sport.title.value) },
                        trailingContent = {
                            // the drag handle is hidden when accessibility services are active
                            if (!isAccessibilityEnabled) {
                                // Only this handle starts a drag; a tap anywhere else on the row
                                // goes to onSportClicked.
                                Icon(
                                    painter = painterResource(R.drawable.draghandler_24),
                                    contentDescription = null,
                                    modifier = Modifier.draggableHandle(),
                                    tint = LocalSportColors.current.iconDefault
                                )
                            }
                        }
                    )
                }

            } //ReorderableItem

        } //items

        // The footer sits after the last sport and is not wrapped in ReorderableItem.
        item {
            TextButton(onClick = onAddFavoriteClicked) {
                // Uses the same string as the accessibility prompt in the header.
                Text(text = stringResource(R.string.edit_favorite_sports))
            }
        }

    } //LazyColumn

}
