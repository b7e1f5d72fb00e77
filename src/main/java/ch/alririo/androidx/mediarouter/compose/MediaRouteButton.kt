/*
 * Builds the cast button in two layers: the public composable wires a MediaRouteButtonViewModel to
 * the dialogs, and the internal one only draws the icon button. A tap writes showDialog = true
 * into the view model's saved state. The view model combines that flag with the connection state
 * into a DialogType, which this file shows as the chooser or the controller dialog. Dismissing
 * writes false, which brings the type back to None.
 */
package ch.alririo.androidx.mediarouter.compose

import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.mediarouter.media.MediaRouteSelector

/**
 * The cast button: its icon follows the connection state of the selected route; a tap opens the
 * device chooser, or the controller while a device is selected. [onDialogStateChanged] hears each
 * change of the open dialog (None when it closes).
 */
@Composable
fun MediaRouteButton(
    selector: MediaRouteSelector,
    modifier: Modifier = Modifier,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    fixedIcon: Boolean = false,
    onDialogStateChanged: (DialogType) -> Unit = {},
) {
    // viewModel() ties the instance to the current ViewModelStoreOwner, so the showDialog flag
    // outlives recomposition, and because it sits in SavedStateHandle it is restored after
    // recreation.
    val viewModel: MediaRouteButtonViewModel = viewModel()
    val state by viewModel.castConnectionState.collectAsStateWithLifecycle()
    val dialogType by viewModel.dialogType.collectAsStateWithLifecycle()

    // Keyed on dialogType, the effect runs on first composition and again only when the type
    // changes, not on every recomposition.
    LaunchedEffect(dialogType) {
        onDialogStateChanged(dialogType)
    }

    MediaRouteButton(state, fixedIcon, colors, modifier) {
        viewModel.savedStateHandle["showDialog"] = true
    }

    // One lambda closes either dialog. Clearing the flag after a chooser pick matters: otherwise
    // the route turning Connecting would switch the open dialog straight to the controller.
    val onDismissRequest = { viewModel.savedStateHandle["showDialog"] = false }
    when (dialogType) {
        DialogType.Chooser -> MediaRouteChooserDialog(selector, null, onDismissRequest)
        DialogType.Controller -> MediaRouteControllerDialog(selector, null, false, onDismissRequest)
        DialogType.None -> Unit
    }
}

@Composable
internal fun MediaRouteButton(
    state: CastConnectionState,
    fixedIcon: Boolean,
    colors: IconButtonColors,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier, colors = colors) {
        // A fixed icon always shows the disconnected look, the description still follows the real state
        CastIcon(
            if (fixedIcon) CastConnectionState.Disconnected else state,
            stringResource(state.contentDescriptionRes),
        )
    }
}
