/*
 * Holds the inputs for a route's volume control so that invoking the object later draws that
 * control, passing them on in constructor order.
 */
package ch.alririo.androidx.mediarouter.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Simple composable callback wrapper for [MediaRouteControllerDialogViewModel.RouteDetail] content.
 */
private class VolumeControlContent(
    private val detail: MediaRouteControllerDialogViewModel.RouteDetail,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Nothing is changed before forwarding.
        VolumeControl(detail, modifier, enabled, onClick, content)
    }
}
