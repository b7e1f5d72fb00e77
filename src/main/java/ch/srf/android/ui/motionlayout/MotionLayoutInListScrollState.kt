/*
 * Turns a list's scroll position into a collapse progress for the motion layout in its first item,
 * and offers animated scrolls to either end. The factory builds a fresh list state and holder
 * whenever a selected layer index changes.
 */
package ch.srf.android.ui.motionlayout

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Drives a motion layout that sits as the first item of a list: [scrollProgress] runs from 0 (the
 * first item fully shown, expanded) to 1 (scrolled away, collapsed) as [listState] scrolls.
 */
@Stable
class MotionLayoutInListScrollState(
    val listState: LazyListState,
    private val scope: CoroutineScope,
) {
    val scrollProgress: State<Float> = derivedStateOf {
        if (listState.firstVisibleItemIndex > 0) {
            1f
        } else {
            val height = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
            // Example: a first item 200 px high and scrolled 50 px gives 0.25. Before layout the
            // height is 0, so progress stays 0 instead of dividing by zero.
            if (height > 0) (listState.firstVisibleItemScrollOffset.toFloat() / height).coerceIn(0f, 1f) else 0f
        }
    }

    /** Scrolls back to the top: the first item fully shown. */
    fun scrollToExpanded() {
        scope.launch { listState.animateScrollToItem(0) }
    }

    /** Scrolls the first item away. */
    fun scrollToCollapsed() {
        // Needs a second item: putting item 1 at the top makes the first visible index 1, so
        // progress becomes 1.
        scope.launch { listState.animateScrollToItem(1) }
    }
}

/** A new scroll state whenever the selected item of the back or the front layer changes. */
@Composable
fun rememberMotionLayoutInListScrollState(indexBackLayer: Int, indexFrontLayer: Int): MotionLayoutInListScrollState {
    // key() drops the remembered list state when either index changes, so the new list starts at
    // the top, expanded.
    val listState = key(indexBackLayer, indexFrontLayer) { rememberLazyListState() }
    val scope = rememberCoroutineScope()
    return remember(listState, scope, indexBackLayer, indexFrontLayer) { MotionLayoutInListScrollState(listState, scope) }
}
