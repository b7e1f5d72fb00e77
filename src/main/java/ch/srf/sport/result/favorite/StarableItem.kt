/*
 * Draws a clickable row for the favourites list, with a star icon before the name. The whole row
 * forwards clicks to onClicked. SportStar shows the filled or the outlined star drawable depending
 * on the favourite state.
 */
package ch.srf.sport.result.favorite

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.srf.android.ui.list.ListItem
import ch.srf.sport.R
import ch.srf.sport.ui.SportTitle

@Composable
internal fun StarableItem(
    onClicked: () -> Unit,
    name: String,
    isFavorite: Boolean
) {
    // The content description uses the string for the current state, formatted with the name, so a
    // screen reader announces whether the contest is favourited.
    val oppositeToState = if (isFavorite) stringResource(id = R.string.favorited, name)
    else stringResource(id = R.string.unfavorited, name)

    ListItem(
        onClick = onClicked,
        leadingContent =  { SportStar(isStarred = isFavorite, contentDescription = oppositeToState) },
        content =  {
            SportTitle(text = name)
        }
    )
}

/** The star of a contest row: filled while the contest is a favourite. */
@Composable
internal fun SportStar(isStarred: Boolean, contentDescription: String) {
    Icon(
        painter = painterResource(if (isStarred) R.drawable.star_active_24 else R.drawable.star_24),
        contentDescription = contentDescription,
        // The drawables carry their own colours (red when starred).
        tint = Color.Unspecified,
    )
}
