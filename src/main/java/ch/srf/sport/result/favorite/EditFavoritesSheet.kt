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

import ch.srf.sport.R
import ch.srf.sport.theme.LocalSportColors

import kotlinx.coroutines.launch

/**
 * Shows the favorites editor in a modal bottom sheet only while visible is true; the sheet's
 * lifecycle events are reported to the caller through onDismiss.
 */
@Composable
fun EditFavoritesSheet(
    visible: Boolean,
    sortFavoritesUiState: ResultsEditFavoritesUiState,
    onSportSwapped: (Int, Int) -> Unit,
    onFavoriteToggled: (ResultsEditFavoritesUiFavoriteItem) -> Unit,
    onSelectAllClicked: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    suspend fun close() {
        sheetState.hide()
    }

    // Leaving composition when visible turns false removes the sheet at once, without the hide
    // animation.
    if (visible) {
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
    // Read here because stringResource is composable and cannot be called inside the semantics
    // block.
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
