/*
 * Builds every screen on one Material 3 Scaffold with shared top-bar scroll wiring. The same
 * TopAppBarScrollBehavior is attached to the scaffold's nested scrolling and also handed to the
 * top bar, so scrolling the content is what drives the bar. By default the behavior is the pinned
 * one, and the bar is SportTopAppBarLayout with the given title. A caller's own topBar still
 * receives the behavior.
 */
package ch.srf.sport.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * A screen of the app: its top bar over the [content], which gets the padding the bar takes. The top
 * bar is handed the scroll behavior [behavior] that the content's scrolling drives; without a
 * [topBar] it is a [SportTopAppBar] showing [title]. Test tags are exposed as resource ids, so that
 * UI tests outside Compose find the nodes.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun SportScaffold(
    modifier: Modifier = Modifier,
    behavior: TopAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
    title: (@Composable () -> Unit)? = null,
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit = { SportTopAppBarLayout(title = title, scrollBehavior = it) },
    containerColor: Color = MaterialTheme.colorScheme.background,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The connection sits on the scaffold's own modifier, above all content, so scroll deltas from
    // any nested scrollable inside reach the behavior and through it the bar.
    Scaffold(
        modifier = modifier
            .nestedScroll(behavior.nestedScrollConnection)
            .semantics { testTagsAsResourceId = true },
        topBar = { topBar(behavior) },
        containerColor = containerColor,
        content = content,
    )
}
