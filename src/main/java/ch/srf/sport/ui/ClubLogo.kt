/*
 * Displays a club logo that Coil loads asynchronously from a URL, 32 dp wide and scaled to fill
 * that width.
 */
package ch.srf.sport.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.srf.sport.R
import coil3.compose.rememberAsyncImagePainter
import java.net.URL

@Composable
fun ClubLogo(iconUrl: URL) {
    Image(
        modifier = Modifier.width(32.dp),
        contentScale = ContentScale.FillWidth,
        painter = rememberAsyncImagePainter(
            model = iconUrl.toString(),
            placeholder = painterResource(R.drawable.placeholder_club),
            error = painterResource(R.drawable.placeholder_club)
        ),
        contentDescription = null
    )
}
