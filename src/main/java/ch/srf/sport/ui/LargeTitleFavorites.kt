/*
 * Draws the favourites heading with the same width, top padding, heading semantics and style as
 * LargeTitle, but tinted with the theme's primary color.
 */
package ch.srf.sport.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** The heading of the favourites section, above the others, in the primary color. */
@Composable
fun LargeTitleFavorites(modifier: Modifier = Modifier, title: String) {
    // The explicit color overrides only the color of headlineSmall, so size and weight stay those
    // of the other section headings.
    Text(
        title,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .semantics { heading() },
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.headlineSmall,
    )
}
