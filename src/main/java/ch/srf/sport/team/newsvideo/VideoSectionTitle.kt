/*
 * Shows an optional section heading in headline style, padded horizontally by the caller's value
 * with a fixed 9dp top and 12dp bottom.
 */
package ch.srf.sport.team.newsvideo

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun VideoSectionTitle(title: String?, paddingHorizontal: Dp) {
    // A null title emits nothing, so the heading takes no space at all.
    title ?: return

    Text(
        text = title,
        modifier = Modifier.padding(start = paddingHorizontal, end = paddingHorizontal, top = 9.dp, bottom = 12.dp),
        style = MaterialTheme.typography.headlineMedium,
        color = MaterialTheme.colorScheme.onSurface,
    )
}
