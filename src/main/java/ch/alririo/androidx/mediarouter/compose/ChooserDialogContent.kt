/*
 * Captures a route selector so that invoking the object later shows the chooser dialog for it,
 * with the caller's dismiss callback.
 */
package ch.alririo.androidx.mediarouter.compose

import androidx.compose.runtime.Composable
import androidx.mediarouter.media.MediaRouteSelector

private class ChooserDialogContent(
    private val routeSelector: MediaRouteSelector
) {
    @Composable
    operator fun invoke(onDismissRequest: () -> Unit) {
        MediaRouteChooserDialog(routeSelector, null, onDismissRequest)
    }
}
