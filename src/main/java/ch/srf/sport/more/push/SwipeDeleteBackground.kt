/*
 * Draws the area behind a swipe-to-dismiss row by passing its dismiss state to DeleteBackground.
 */
package ch.srf.sport.more.push

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composable

@Composable
fun RowScope.SwipeDeleteBackground(dismissState: SwipeToDismissBoxState) {
    DeleteBackground(dismissState)
}
