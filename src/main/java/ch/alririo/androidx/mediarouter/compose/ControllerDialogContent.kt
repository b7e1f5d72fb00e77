/*
 * Captures a route selector so that invoking the object later shows the controller dialog,
 * forwarding the caller's dismiss callback.
 */
package ch.alririo.androidx.mediarouter.compose

import androidx.compose.runtime.Composable
import androidx.mediarouter.media.MediaRouteSelector

private class ControllerDialogContent(
    private val routeSelector: MediaRouteSelector
) {
    @Composable
    operator fun invoke(onDismissRequest: () -> Unit) {
        MediaRouteControllerDialog(routeSelector, null, false, onDismissRequest)
    }
}
