package ch.srf.sport.web

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import ch.srf.android.webview.SrfWebViewState

import kotlin.math.absoluteValue

/**
 * Call on each scroll change. The bottom bar state flips only after a move of more than the
 * threshold from the last recorded position.
 */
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
