/*
 * Lays out one teaser row: a fixed-size image, then a text column taking the remaining width. The
 * whole row is one click target that hands back the teaser it shows. Only a Teaser.Epg can add a
 * subtitle line.
 */
package ch.srf.sport.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ch.srf.sport.FormaterKt
import ch.srf.sport.model.Teaser
import ch.srf.sport.theme.LocalSportColors
import coil3.compose.AsyncImage

/**
 * One livestream or programme: its image, its time ("14:05 – 15:30"), its title and, for a
 * programme, its subtitle. A tap hands the teaser to [onTeaserClick].
 */
@Composable
fun ShowTeaser(teaser: Teaser, onTeaserClick: (Teaser) -> Unit) {
    // Because clickable comes before padding, the padded area is part of the touch target and its
    // ripple.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onTeaserClick(teaser) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box is 120 dp wide and, at 16:9, 67.5 dp high whatever the image's own size; Crop
        // fills it and cuts off what overflows.
        AsyncImage(
            model = teaser.teaserImage?.toString(),
            contentDescription = null,
            modifier = Modifier.width(120.dp).aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop,
        )
        // weight(1f) gives the column whatever width the image and the 12 dp gap leave.
        Column(Modifier.weight(1f)) {
            Text(
                "${teaser.startTime.format(FormaterKt.hoursAndMintuesFormatter)} – " +
                    teaser.endTime.format(FormaterKt.hoursAndMintuesFormatter),
                color = LocalSportColors.current.iconDefault,
                style = MaterialTheme.typography.labelMedium,
            )
            // A long title stops after two lines with an ellipsis, so a row's height stays
            // bounded.
            Text(
                teaser.title.value,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The safe cast yields null for any teaser that is not Teaser.Epg, so other teasers
            // and programmes without a subtitle both skip the line.
            val subTitle = (teaser as? Teaser.Epg)?.subTitle
            if (subTitle != null) {
                Text(subTitle.value, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
