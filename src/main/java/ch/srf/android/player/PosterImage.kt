/*
 * Shows an image loaded from a URL at full width, scaled to fit. A local drawable, chosen by
 * aspect ratio, appears while loading, when loading fails, and when the URL is null.
 */
package ch.srf.android.player

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ch.srf.android.media.AspectRatio
import coil.request.ImageRequest
import coil.size.Size
import coil3.compose.AsyncImage
import java.net.URL

@Composable
fun PosterImage(
    url: URL?,
    aspectRatio: AspectRatio,
    modifier: Modifier = Modifier,
) {
    val placeholderResource = getPlaceholder(aspectRatio)
    // Size.ORIGINAL requests the image at its source pixel size rather than a size derived from
    // the layout.
    AsyncImage(
        model =
            ImageRequest
                .Builder(LocalContext.current)
                .data(url?.toString())
                .crossfade(true)
                .placeholder(placeholderResource)
                .error(placeholderResource)
                .fallback(placeholderResource)
                .size(Size.ORIGINAL)
                .build(),
        contentDescription = stringResource(R.string.poster_image),
        modifier = modifier.fillMaxWidth(),
        contentScale = ContentScale.Fit,
    )
}

/**
 * Only 1:1 and 4:5 have their own drawables; any other ratio, including 16:9, gets the 16:9 image.
 */
private fun getPlaceholder(aspectRatio: AspectRatio): Int =
    when (aspectRatio) {
        AspectRatio.R_1_1 -> R.drawable.fallback_image_audio_video_1_1
        AspectRatio.R_4_5 -> R.drawable.fallback_image_video_4_5
        else -> R.drawable.fallback_image_video_16_9
    }
