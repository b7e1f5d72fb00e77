/*
 * Shows the media route chooser as a Compose alert dialog driven by
 * MediaRouteChooserDialogViewModel. The view model owns the route scan, and the dialog only reads
 * its two state flows and passes taps on to it. Composing the dialog hands the selector to the
 * view model, which registers its router callback and fills the route list. Leaving composition,
 * or passing a new selector, stops the scan. The chooser state picks which of four bodies is
 * drawn, and in the route list a tap selects the route and then asks the caller to dismiss.
 */
package ch.alririo.androidx.mediarouter.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.mediarouter.R
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter.RouteInfo
import ch.alririo.androidx.mediarouter.compose.MediaRouteChooserDialogViewModel.ChooserState

/**
 * The device chooser: searches for the routes that match [routeSelector] and lists them; a tap on
 * one selects it and closes the dialog. [title] replaces the default title ("Cast to").
 */
@Composable
fun MediaRouteChooserDialog(
    routeSelector: MediaRouteSelector,
    title: String?,
    onDismissRequest: () -> Unit,
) {
    // viewModel() returns the same instance on every recomposition under the nearest
    // ViewModelStoreOwner, so the route list and the timer state survive recomposition.
    val viewModel: MediaRouteChooserDialogViewModel = viewModel()
    // The effect is keyed on the selector: when the caller passes a different one, onDispose runs
    // first and then the effect runs again with the new selector.
    DisposableEffect(routeSelector) {
        viewModel.setRouteSelector(routeSelector)
        // stopScan also resets the stored selector to EMPTY. Without that reset, setRouteSelector
        // with an equal selector after the dialog is composed again would return early on its
        // equality check and never re-register the callback.
        onDispose { viewModel.stopScan() }
    }
    // Collection pauses while the lifecycle is below STARTED. The list is already filtered by the
    // view model and is read only in the ShowingRoutes branch.
    val routes by viewModel.routes.collectAsStateWithLifecycle()
    // This starts as FindingDevices, the stateIn initial value, so the first frame shows the
    // spinner before any route update has arrived.
    val chooserState by viewModel.chooserState.collectAsStateWithLifecycle()

    // confirmButton is empty, so the dialog has no buttons and closes only through
    // onDismissRequest or a route tap.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {},
        title = { Text(title ?: stringResource(R.string.mr_chooser_title)) },
        text = {
            when (chooserState) {
                // This is drawn while the route list is empty and the first timer step has not yet
                // passed.
                ChooserState.FindingDevices -> Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    Text(stringResource(R.string.mr_chooser_searching))
                }

                // This is the intermediate empty state. The Wi-Fi icon has a null content
                // description, so only the text beside it is announced.
                ChooserState.NoDevicesNoWifiHint -> Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Icon(Icons.`Wifi$delegate`.value, contentDescription = null)
                    Text(stringResource(R.string.mr_chooser_wifi_warning_description_phone))
                }

                // This is the final empty state. The view model stops the scan as it emits it, so
                // the text stays until the dialog is composed again and sets its selector anew.
                ChooserState.NoRoutes -> Text(stringResource(R.string.mr_chooser_zero_routes_found_title))

                // This branch is reached only with a non-empty list: the entries of router.routes
                // that match the selector and are neither the default route, Bluetooth nor
                // disabled.
                ChooserState.ShowingRoutes -> LazyColumn {
                    // Rows are keyed by route id, so each row stays attached to its route when a
                    // router callback rebuilds the whole list.
                    items(routes, key = { it.id }) { route ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The route is selected before dismissing. Dismissal can
                                    // remove the dialog from composition, and its onDispose stops
                                    // the scan, but by then the selection call has already been
                                    // made.
                                    viewModel.selectRoute(route)
                                    onDismissRequest()
                                }
                                .padding(vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // The icon is picked by the icon() extension below, from the route's
                            // group flag and device type.
                            Icon(route.icon(), contentDescription = null)
                            Text(route.name)
                        }
                    }
                }
            }
        },
    )
}

/** The icon of a device: a TV, a speaker or a speaker group. */
internal fun RouteInfo.icon(): ImageVector = when {
    // The group check comes first, so a group reports the group icon even when its device type is
    // speaker. Every device type other than speaker, unknown included, falls to the TV icon.
    isGroup -> Icons.`SpeakerGroup$delegate`.value
    deviceType == RouteInfo.DEVICE_TYPE_SPEAKER -> Icons.`Speaker$delegate`.value
    else -> Icons.`Tv$delegate`.value
}
