/*
 * Renders a titled grid of video teasers, two per row, where each tile is a 4:5 rounded box
 * showing a remotely loaded image under a darkening gradient with the title and an optional date.
 * The teaser list is split into pairs, and each pair becomes a row whose tiles share the width
 * equally through weights. A tap on a tile passes that teaser item, not only its video, to the
 * caller's callback. One placeholder drawable is resolved per composition and reused by every
 * tile.
 */
package ch.srf.sport.team.newsvideo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ch.srf.android.util.toFromText
import coil.compose.AsyncImage
import coil.compose.LocalImageLoader
import coil.request.ImageRequest
import coil.size.Size
import coil.size.SizeResolver

@Composable
fun VideoSTeaserSection(
    feedItem: VideoFeedItem.STeaserGrid,
    onVideoClick: (VideoFeedTeaser) -> Unit,
    modifier: Modifier = Modifier,
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VideoSectionTitle(feedItem.title, 0.dp)
        // Resolved once for the whole grid and used for the loading, error and null-data states of
        // each image request.
        val placeHolder = VideoUtils.getPlaceHolderForRatio(AspectRatio.R_4_5)
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Pairs the teasers in order, so for example five teasers give rows of 2, 2 and 1. An
            // empty list gives no rows and leaves only the title.
            feedItem.teasers.chunked(2).forEach {
                Row(modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ){
                    it.forEach { item ->
                        val video = item.video
                        // A 16:9 image is fitted so the whole wide frame stays visible inside the
                        // taller 4:5 tile, leaving bands above and below. Any other ratio is
                        // cropped to fill the tile.
                        val contentScale = if(video.aspectRatio == AspectRatio.R_16_9 ) ContentScale.Fit
                            else ContentScale.Crop
                        // The weight splits the row width between the tiles after the 16dp gap,
                        // and the aspect ratio then derives the height from that width. The clip
                        // comes before clickable, so the touch ripple keeps the rounded corners.
                        // Merging descendants lets accessibility services read the title and date
                        // as one element.
                        Box(Modifier
                            .weight(1f, true)
                            .aspectRatio(AspectRatio.R_4_5.value)
                            .clip(RoundedCornerShape(4.dp))
                            .clickable(onClick = { onVideoClick(item) })
                            .semantics(mergeDescendants = true) {  }
                            , contentAlignment = Alignment.TopStart) {
                            // Size.ORIGINAL asks Coil to decode the image at its source resolution
                            // rather than at the tile's measured size.
                            val request = ImageRequest.Builder(LocalContext.current)
                                .data(video.teaserImage.toString())
                                .crossfade(true)
                                .placeholder(placeHolder)
                                .error(placeHolder)
                                .fallback(placeHolder)
                                .size(SizeResolver(Size.ORIGINAL))
                                .build()
                            // The image has no description of its own, because the tile's merged
                            // text supplies its accessible label.
                            AsyncImage(
                                model=request,
                                contentDescription = null,
                                imageLoader = LocalImageLoader.current,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = contentScale,
                            )
                            // The gradient runs from transparent at the top to 56% black at the
                            // bottom, so the light text drawn there stays readable on bright
                            // images. Bottom alignment stacks the texts at the tile's lower edge
                            // with a 4dp gap.
                            Column(modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        Brush.verticalGradient(
                                            listOf(
                                                Color.Black.copy(alpha = 0.0f),
                                                Color.Black.copy(alpha = 0.42f),
                                                Color.Black.copy(alpha = 0.56f)
                                            )
                                        )
                                    )
                                    .padding(8.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp,Alignment.Bottom),
                                horizontalAlignment = Alignment.Start) {
                                Text(
                                    text = video.title,
                                    color = MaterialTheme.colorScheme.background,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 3,
                                    style = MaterialTheme.typography.labelLarge
                                )
                                // The date line appears only when a publish date exists and the
                                // conversion chain yields text. Otherwise the tile shows the title
                                // alone.
                                video.publishedDate?.toLocalDateTime()?.toFromText(false)?.let { date ->
                                    Text(
                                        text = date,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                            }
                        }
                    }
                    // Fills the empty slot so a single teaser keeps half the row width
                    if(it.size == 1)
                        Box(Modifier.weight(1f, true))
                }
            }
        }
    }
}
