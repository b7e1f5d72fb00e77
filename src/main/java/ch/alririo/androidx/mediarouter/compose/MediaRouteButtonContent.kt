/*
 * Stores every argument for a media route button so that invoking the object later renders it with
 * those values unchanged.
 */
package ch.alririo.androidx.mediarouter.compose

import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Simple composable callback wrapper showing [MediaRouteButton] for a [CastConnectionState].
 */
private class MediaRouteButtonContent(
    private val state: CastConnectionState,
    private val fixedIcon: Boolean,
    private val colors: IconButtonColors,
    private val modifier: Modifier,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments keep the constructor order, so fixedIcon follows state here.
        MediaRouteButton(state, fixedIcon, colors, modifier, onClick)
    }
}
