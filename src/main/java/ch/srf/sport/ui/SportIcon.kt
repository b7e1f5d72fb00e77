/*
 * Shows a sport's icon, resolved from the sport's key and tinted with the palette's default icon
 * color.
 */
package ch.srf.sport.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ch.srf.sport.icon
import ch.srf.sport.model.Sport
import ch.srf.sport.theme.LocalSportColors

/**
 * The icon of [sport] in the default icon color. A [decorative] icon stands next to the sport's
 * name and so has no description of its own.
 */
@Composable
fun SportIcon(sport: Sport, decorative: Boolean) {
    // A null contentDescription keeps the icon out of what accessibility services read, so the
    // name next to it is not announced twice.
    Icon(
        painterResource(sport.key.icon),
        contentDescription = if (decorative) null else sport.title.value,
        tint = LocalSportColors.current.iconDefault,
    )
}
