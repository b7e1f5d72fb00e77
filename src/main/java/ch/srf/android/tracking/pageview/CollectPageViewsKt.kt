@file:JvmName("CollectPageViewsKt")

package ch.srf.android.tracking.pageview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

/**
 * Collects pageviews for native screens based on the [LifecycleEventEffect] in the Composable using this function.
 *
 * Takes the following parameters:
 * @param contentCategory Content category for the page view
 * @param contentCategory2 Optional second content category for additional context
 * @param contentCategory3 Optional third content category for additional context
 * @param contentId Identifier of the content shown on the page.
 * @param navLevel1 Navigation level 1 information e.g. for a tab
 * @param navLevel2 Navigation level 2 information e.g. for a sub tab
 * @param onPageView Callback function to trigger when a page view is collected.
 */
@Composable
fun CollectPageViews(
    contentCategory: String,
    contentCategory2: String? = null,
    contentCategory3: String? = null,
    contentId: ContentId,
    navLevel1: NavLevel1?,
    navLevel2: String?,
    onPageView: (PageView) -> Unit
) {
    // Keeps the latest callback so the effect calls the current lambda after recomposition without
    // being restarted.
    val currentOnPageView = rememberUpdatedState(onPageView)
    // Fires on every resume, so returning from background or another screen records a new page
    // view, not just the first display.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // The page view uses the parameters from the composition in which this effect was
        // registered.
        currentOnPageView.value(
            PageView.Native(
                navLevel1 = navLevel1,
                navLevel2 = navLevel2,
                contentId = contentId,
                contentCategory = contentCategory,
                contentCategory2 = contentCategory2,
                contentCategory3 = contentCategory3
            )
        )
    }
}
