/*
 * Draws a full-width section heading, marked as a heading in semantics so screen readers can move
 * between sections.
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

/** The heading of a section of a list, such as "more events" or "all sports". */
@Composable
fun LargeTitle(modifier: Modifier = Modifier, text: String) {
    // The caller's modifier comes first, so any padding or size it sets applies outside the full
    // width and the 16 dp top gap added here.
    Text(
        text,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .semantics { heading() },
        style = MaterialTheme.typography.headlineSmall,
    )
}
