package ch.srf.sport.web

import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import ch.srf.android.webview.SrfWebViewState

import kotlin.math.absoluteValue

/**
 * Lets the app bars follow the web page's scrolling: the top bar by half the scroll distance, the
 * bottom bar collapses when the page moves up and comes back when it moves down.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScrollBehavior(
    webViewState: SrfWebViewState,
    topAppBarScrollBehavior: TopAppBarScrollBehavior?,
    bottomAppBarScrollBehavior: BottomAppBarScrollBehavior?,
) {
    val webViewVerticalScroll = webViewState.verticalScroll.collectAsState()
    val lastVerticalScrollPosition = remember(webViewState) { mutableIntStateOf(webViewState.verticalScroll.value.toInt()) }
    val bottomAppBarCollapsed = remember { mutableStateOf(false) }
    LaunchedEffect(webViewVerticalScroll.value) {
        updateWebViewScrollBehavior(
            topAppBarScrollBehavior,
            webViewState,
            webViewVerticalScroll,
            lastVerticalScrollPosition,
            bottomAppBarCollapsed,
        )
    }
    LaunchedEffect(bottomAppBarCollapsed.value) {
        bottomAppBarScrollBehavior?.state?.let {
            it.heightOffset = if (bottomAppBarCollapsed.value) it.heightOffsetLimit else 0f
        }
    }
}

/**
 * Call on each scroll change. The bottom bar state flips only after a move of more than the
 * threshold from the last recorded position.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun updateWebViewScrollBehavior(
    topAppBarScrollBehavior: TopAppBarScrollBehavior?,
    webViewState: SrfWebViewState,
    webViewVerticalScroll: State<Int>,
    lastVerticalScrollPosition: MutableIntState,
    bottomAppBarCollapsed: MutableState<Boolean>,
) {
    // The top app bar follows the web view scroll at half its distance
    topAppBarScrollBehavior?.state?.heightOffset =
        ((webViewState.verticalScroll.value).toInt().div(2) * -1).toFloat()

    // Minimum scroll distance before the bottom app bar is toggled
    val threshold = 200
    // A move of exactly 200 does not toggle. The reference position is updated only inside this
    // block, so small moves add up until they pass the threshold.
    if (webViewVerticalScroll.value.minus(lastVerticalScrollPosition.intValue).absoluteValue > threshold) {
        // True when the position grew. For example, going from 100 to 350 gives a difference of
        // 250, so the bar collapses and 350 is stored.
        val upScrolling = webViewVerticalScroll.value.compareTo(lastVerticalScrollPosition.intValue) > 0
        bottomAppBarCollapsed.value = upScrolling
        lastVerticalScrollPosition.intValue = webViewVerticalScroll.value
    }
}
