package ch.srf.android.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.webview.WebViewEvent.PageMetaData
import ch.srf.android.webview.WebViewStatus.Dirty
import ch.srf.android.webview.WebViewStatus.Finished
import ch.srf.android.webview.WebViewStatus.Initializing
import ch.srf.android.webview.WebViewStatus.Loading
import kotlinx.coroutines.CoroutineScope
import java.net.URL

/**
 * Only a finished page yields a URL; any other status, or a finished page without a URL, gives
 * null.
 */
val WebViewStatus.url: URL?
    get() = if (this is Finished) this.url?.let(::URL) else null

@Composable
fun rememberCmsWebViewState(
    webViewResource: WebViewResource,
    environment: SrfEnvironment,
    scope: CoroutineScope = rememberCoroutineScope(),
): SrfWebViewState {
    // Entries are saved and restored by position, so the save order and the restore indices must
    // change together.
    val saver = listSaver<SrfWebViewState, Any?>(
        save = {
            @Suppress("IMPLICIT_CAST_TO_ANY")
            listOf(
                it.webViewResource,
                it.status,
                it.pageMetaData.value,
                it.verticalScroll.value,
                it.srfEnvironment,
            )
        },
        restore = { stateList ->
            // A page that was still loading is restored as dirty so it gets loaded again
            val status = (stateList[1] as WebViewStatus)
                .takeUnless { it is Loading || it is Initializing }
                ?: Dirty
            val resource = (stateList.first() as WebViewResource)
            val pageMetaData = (stateList[2] as PageMetaData?)
            val verticalScroll = (stateList[3] as Int)
            val srfEnvironment = (stateList[4] as SrfEnvironment)
            SrfWebViewState(
                scope = scope,
                srfEnvironment = srfEnvironment,
                webViewResource = resource,
                verticalScroll = verticalScroll,
                status = status,
                pageMetaData = pageMetaData,
            )
        }
    )
    // Keyed on the resource, so passing a different resource discards the saved state and starts a
    // fresh one at scroll 0.
    return rememberSaveable(webViewResource, saver = saver) {
        SrfWebViewState(
            scope = scope,
            srfEnvironment = environment,
            webViewResource = webViewResource,
            verticalScroll = 0,
        )
    }
}
