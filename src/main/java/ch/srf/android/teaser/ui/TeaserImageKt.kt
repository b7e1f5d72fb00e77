/*
 * Shows a remote image for a URI through Coil. One local drawable serves as placeholder, error and
 * fallback image, so every state where the image is not loaded looks the same.
 */
@file:JvmName("TeaserImageKt")

package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.srf.android.teaser.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import java.net.URI

@Composable
fun TeaserImage(
    modifier: Modifier = Modifier,
    uri: URI?,
    scale: ContentScale = ContentScale.Crop
) {
    val placeholderPainter = painterResource(R.drawable.fallback_image_audio_video_1_1)
    // Size.ORIGINAL loads the image at its own pixel size rather than the layout's size. A null
    // uri reaches the request as the text "null", because Kotlin's toString on a nullable value
    // gives that.
    AsyncImage(
        model = ImageRequest.Builder(context = LocalContext.current)
            .data(uri.toString())
            .crossfade(true)
            .size(Size.ORIGINAL)
            .build(),
        contentDescription = stringResource(R.string.thumbnail),
        modifier = modifier,
        placeholder = placeholderPainter,
        error = placeholderPainter,
        fallback = placeholderPainter,
        contentScale = scale
    )
}
