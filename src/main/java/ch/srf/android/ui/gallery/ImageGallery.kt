/*
 * Shows a swipeable full-screen gallery of image URLs, with an overlay of controls that a tap
 * shows or hides. The pager state decides the current page. The position label and the article
 * link both read it, and the link reads it at click time, so it uses the page shown when tapped.
 */
package ch.srf.android.ui.gallery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.R
import coil3.compose.AsyncImage

/**
 * Full-screen pages of [images], one at a time, starting at [initialPosition]. A tap on an image
 * shows or hides the controls: close, the position ("2 / 5") and the link that opens the article of
 * the current image through [openArticle].
 */
@Composable
fun ImageGallery(
    images: List<String>,
    initialPosition: Int,
    close: () -> Unit,
    openArticle: (String) -> Unit,
    modifier: Modifier = Modifier,
    pagerState: PagerState = rememberPagerState(initialPage = initialPosition) { images.size },
) {
    // Plain remember: the controls are shown again after a configuration change.
    val controlsShown = remember { mutableStateOf(true) }
    Box(modifier) {
        // A tap on any page toggles the shared flag; with indication null the tap leaves no ripple
        // on the image.
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
            AsyncImage(
                model = images[page],
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(remember { MutableInteractionSource() }, indication = null) {
                        controlsShown.value = !controlsShown.value
                    },
                contentScale = ContentScale.Fit,
            )
        }
        // Aligned to the top of the Box, so the controls lie over the image instead of pushing it
        // down.
        AnimatedVisibility(controlsShown.value, Modifier.fillMaxWidth().align(Alignment.TopCenter)) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = close) {
                    Icon(painterResource(R.drawable.close_24), stringResource(R.string.cd_close), tint = Color.White)
                }
                // The zero-based page index plus one: index 1 of five images reads 2 / 5.
                Text(
                    "${pagerState.currentPage + 1} / ${images.size}",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                )
                // With no images there is no current URL, so the link is left out rather than
                // indexing an empty list.
                if (images.isNotEmpty()) {
                    // The string handed over is the image's own URL, the same value the page
                    // loaded.
                    IconButton(onClick = { openArticle(images[pagerState.currentPage]) }) {
                        Icon(painterResource(R.drawable.ic_arrow_link), contentDescription = null, tint = Color.White)
                    }
                }
            }
        }
    }
}
