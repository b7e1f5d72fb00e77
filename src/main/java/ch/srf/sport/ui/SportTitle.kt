/*
 * Holds the small text composables for titles in sport lists, each fixed to one typography style.
 * TitleLarge and TitleMedium leave padding and size entirely to the caller's modifier.
 */
package ch.srf.sport.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import ch.srf.sport.R

/** The name of a sport above its contests. */
@Composable
fun SportTitle(text: String) {
    // The two paddings add up: the horizontal_padding dimension resource sets both sides, then 8
    // dp goes above and below. A name longer than one line is cut with an ellipsis.
    Text(
        text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.horizontal_padding))
            .padding(vertical = 8.dp),
        style = MaterialTheme.typography.titleMedium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/** A title in the large title style. */
@Composable
fun TitleLarge(modifier: Modifier = Modifier, title: String) {
    Text(title, modifier = modifier, style = MaterialTheme.typography.titleLarge)
}

/** A title in the medium title style. */
@Composable
fun TitleMedium(modifier: Modifier = Modifier, title: String) {
    Text(title, modifier = modifier, style = MaterialTheme.typography.titleMedium)
}

/** The title of a group within a list, in the small label style. */
@Composable
fun Subtitle(text: String) {
    // The label uses labelLarge with 16 dp above and 4 dp below, so it sits closer to the items it
    // introduces than to those before it.
    Text(
        text,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
        style = MaterialTheme.typography.labelLarge,
    )
}
