/*
 * Shows a web page's image gallery in a full-screen modal bottom sheet and reports back which
 * image is in view. PageImageGallery holds the images, requested position and visibility as
 * Compose state. open fills these from an OpenImageGallery event, and Sheet passes them into
 * SportImageGallerySheet, whose callbacks write the viewed page into pagePosition and clear
 * visibility on dismiss. One pager state is shared with ImageGallery, so scroll requests and
 * swipes move the same pager.
 */
package ch.srf.sport.web.cmswebcontent.imagegallery

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.gallery.ImageGallery
import ch.srf.android.media.ImageResource
import ch.srf.android.ui.gallery.LocalGalleryColors
import ch.srf.android.webview.GalleryPosition
import ch.srf.android.webview.WebViewEvent
import kotlinx.coroutines.launch

@Composable
fun SportImageGallerySheet(
    show: Boolean,
    onNavigateToUrn: (String) -> Unit,
    images: List<String>,
    position: GalleryPosition?,
    onCurrentPositionChange: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // A null position opens on the first image.
    val listPosition = position?.position ?: 0

    // initialPage is read only when the state is first created, so later requested positions rely
    // on the scroll effect below. pageCount is a lambda, so a new image list changes the page
    // count without recreating the state.
    val pagerState = rememberPagerState(
        initialPage = listPosition,
        pageCount = { images.size })

    // Keyed on show and listPosition, so reopening the sheet scrolls back to the requested page.
    // For example, a request for 3 after swiping to 5 returns to 3.
    LaunchedEffect(show, listPosition) { if (show) pagerState.scrollToPage(listPosition) }

    if (show) {

        // Reports the initial page on opening and every later page change while the sheet is
        // shown.
        LaunchedEffect(pagerState.currentPage) {
            onCurrentPositionChange(pagerState.currentPage)
        }

        // Every dismissal path animates the sheet away first and calls onDismiss only when that
        // hide coroutine completes, so show turns false after the animation.
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            },
            sheetState = sheetState,
            // no width limit so the gallery can use the full screen
            sheetMaxWidth = Int.MAX_VALUE.dp,
            shape = RectangleShape,
            containerColor = LocalGalleryColors.current.surface,
            dragHandle = null,
            properties = ModalBottomSheetProperties()
        ) {
            ImageGallery(
                modifier = Modifier.fillMaxSize(),
                close = {
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                },
                images = images,
                initialPosition = listPosition,
                openArticle = { urn ->
                    coroutineScope.launch { sheetState.hide() }
                        .invokeOnCompletion {
                            // Dismisses before navigating.
                            onDismiss()
                            onNavigateToUrn(urn)
                        }
                },
                pagerState = pagerState
            )
        }
    }
}

/** A web page's image gallery: set before it is made visible, as the page asks for it ([open]). */
class PageImageGallery {
    private var images by mutableStateOf<List<ImageResource>>(emptyList())
    private var galleryPosition by mutableStateOf<GalleryPosition?>(null)
    private var isGalleryVisible by mutableStateOf(false)

    /** The image being viewed goes back to the page apart from the requested position, which the sheet scrolls to. */
    var pagePosition by mutableStateOf<GalleryPosition?>(null)
        private set

    /** The page's OpenImageGallery event. */
    fun open(event: WebViewEvent) {
        // Any other event subtype makes this cast throw.
        event as WebViewEvent.OpenImageGallery
        images = event.images
        galleryPosition = GalleryPosition(event.galleryId, event.selectedImagePosition)
        isGalleryVisible = true
    }

    /**
     * onNavigateToUrn does nothing here, so opening an article only closes the sheet.
     */
    @Composable
    fun Sheet() = SportImageGallerySheet(
        show = isGalleryVisible,
        onNavigateToUrn = {},
        images = images.map { it.url.toString() },
        position = galleryPosition,
        onCurrentPositionChange = { pagePosition = galleryPosition?.copy(position = it) },
        onDismiss = { isGalleryVisible = false },
    )
}

/**
 * Keeps one instance per call site across recompositions.
 */
@Composable
fun rememberPageImageGallery() = remember { PageImageGallery() }
