/*
 * Lays out a grid teaser for audio or video as a card that fills the size the caller gives. The
 * image box overlays the play or stop icon and the duration on the 16:9 picture, and the text area
 * below takes the rest of the height. A weighted Spacer pushes MediaMetaData to the bottom of that
 * area, so cards of the same height line up their show name and date whatever the title length.
 * The generic MediaTeaser lets onClick receive the caller's own subtype without a cast.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import ch.srf.android.teaser.R
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.media.MediaMetaData
import ch.srf.android.util.toTimeWithSeconds

/**
 * Teaser with media (audio/video) for grids: a 16:9 image with the play (or, while [airing], the
 * stop) icon and the duration, then kicker, title and the meta data (show name, date) at the
 * bottom of the height that the caller gives.
 */
@Composable
fun <MediaTeaser : Teaser.Media> LargeMediaTeaser(
    teaser: MediaTeaser,
    modifier: Modifier = Modifier,
    onClick: (MediaTeaser) -> Unit,
    airing: Boolean = false,
) {
    // fillMaxSize takes all the space the caller's constraints allow; without it, the weights
    // below would have no height to share.
    Surface(
        modifier = modifier
            .fillMaxSize()
            .clickable { onClick(teaser) },
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(contentAlignment = Alignment.TopStart) {
                // The same 16:9 modifier applies whether or not imageSource exists; a null uri is
                // passed to TeaserImage as it is.
                TeaserImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics { }
                        .aspectRatio(16f / 9f),
                    uri = teaser.imageSource?.large,
                    scale = ContentScale.FillWidth,
                )
                // Has no content description, so screen readers skip the icon.
                Image(
                    painter = painterResource(teaser.playIcon(airing)),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(56.dp),
                )
                // Modifier order matters: the first 8 dp padding keeps the badge off the image
                // corner, the rounded background is drawn inside it, and the second padding is the
                // gap between the badge edge and the text.
                teaser.duration?.let { duration ->
                    Text(
                        text = duration.toTimeWithSeconds(),
                        color = LocalTeaserColors.current.durationText,
                        style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(8.dp)
                            .background(LocalTeaserColors.current.durationBackground, RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                    )
                }
            }
            // weight(1f) gives this column the height left under the image, which the Spacer below
            // then fills.
            Column(
                modifier = Modifier.padding(16.dp).weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Kicker and title form one group under setTeaserSemantics. They sit 4 dp apart,
                // closer than the 8 dp between this group and the meta data.
                Column(
                    modifier = Modifier.setTeaserSemantics(teaser),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    if (teaser.kicker.value.isNotEmpty()) {
                        Text(
                            text = teaser.kicker.value,
                            color = LocalTeaserColors.current.kicker,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    Text(text = teaser.title.value, style = MaterialTheme.typography.titleMedium)
                }
                Spacer(modifier = Modifier.weight(1f))
                MediaMetaData(teaser.showName?.value, teaser.publicationDate?.value?.toLocalDateTime())
            }
        }
    }
}
