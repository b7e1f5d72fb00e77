/*
 * Shows the controller for the selected route, drawn from MediaRouteControllerDialogViewModel's
 * flows: a volume row for the route, optional rows for group members, a stop-casting button and a
 * close icon. Slider moves go straight to the route as volume requests. The shown value changes
 * only when the router reports the new volume and the view model refreshes its snapshot.
 */
package ch.alririo.androidx.mediarouter.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.mediarouter.R
import androidx.mediarouter.media.MediaRouteSelector

/**
 * The controller of the selected device: its volume, the members of a device group (the icon
 * expands them) and "stop casting". [title] replaces the device name as title; with
 * [groupExpanded] a group opens expanded.
 */
@Composable
fun MediaRouteControllerDialog(
    routeSelector: MediaRouteSelector,
    title: String?,
    groupExpanded: Boolean,
    onDismissRequest: () -> Unit,
) {
    val viewModel: MediaRouteControllerDialogViewModel = viewModel()
    val selectedRoute by viewModel.selectedRoute.collectAsStateWithLifecycle()
    val groupMembers by viewModel.groupMembers.collectAsStateWithLifecycle()
    val isExpanded by viewModel.isDeviceGroupExpanded.collectAsStateWithLifecycle()

    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title ?: selectedRoute.name) },
        text = {
            Column {
                VolumeControl(
                    detail = selectedRoute,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !selectedRoute.isVolumeFixed,
                    onClick = { viewModel._isDeviceGroupExpanded.value = !isExpanded },
                ) {
                    Icon(selectedRoute.route.icon(), contentDescription = null)
                }
                // Either flag shows the members. With groupExpanded true the toggle cannot hide
                // them. A route that is not a group has an empty member list, so nothing extra
                // shows.
                if (groupExpanded || isExpanded) {
                    groupMembers.forEach { member ->
                        VolumeControl(member, Modifier.fillMaxWidth(), !member.isVolumeFixed, {}) {
                            Icon(member.route.icon(), contentDescription = null)
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                viewModel.stopCasting()
                onDismissRequest()
            }) {
                Text(stringResource(R.string.mr_controller_stop_casting))
            }
        },
        dismissButton = {
            IconButton(onClick = onDismissRequest) {
                // Closing only dismisses the dialog; casting goes on, unlike the confirm button,
                // which calls stopCasting before dismissing.
                Icon(Icons.`Close$delegate`.value, stringResource(R.string.mr_controller_close_description))
            }
        },
    )
}

/** A device's row: its icon (a button) and, when [enabled], a volume slider. */
@Composable
fun VolumeControl(
    detail: MediaRouteControllerDialogViewModel.RouteDetail,
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The icon button sits on the left, and the name and slider take the remaining width through
    // the weight.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onClick, content = content)
        Column(modifier = Modifier.weight(1f)) {
            Text(detail.name)
            // The slider holds no local state; its value is detail.volume, so while dragging it
            // moves only as the router reports new volumes. Each drag position is truncated to
            // Int, so 7.9 requests 7. The maximum is raised to at least 1, so a route reporting 0
            // gets the range 0..1 instead of an empty one.
            Slider(
                value = detail.volume.toFloat(),
                onValueChange = { detail.route.requestSetVolume(it.toInt()) },
                enabled = enabled,
                valueRange = 0f..detail.volumeMax.coerceAtLeast(1).toFloat(),
            )
        }
    }
}
