package ch.srf.android.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import ch.srf.android.tracking.pageview.NavLevel1
import ch.srf.android.tracking.pageview.PageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Emits a page view on [onPageView] whenever one of the following is true:
 * - the web page corresponding to [state] is loaded and this screen resumes
 * - [state] emits a [WebViewEvent.Reload].
 *
 * @param navLevel1 is be passed to the [PageView.Web] that is emitted through [onPageView]
 * @param navLevel2 is be passed to the [PageView.Web] that is emitted through [onPageView]
 * @param preventTracking used to inhibit tracking even when all conditions are met. Pass "true" to ignore [onPageView] for this particular [state]
 */
@Composable
public fun CollectWebPageViews(
  state: SrfWebViewState,
  navLevel1: NavLevel1?,
  navLevel2: String?,
  preventTracking: Boolean = false,
  onPageView: (PageView.Web) -> Unit,
) {
  val owner = LocalLifecycleOwner.current
  // Reading the latest callback keeps the effect from restarting, and tracking from resubscribing,
  // when only onPageView changes between recompositions.
  val latestOnPageView by rememberUpdatedState(onPageView)
  // Any change of these keys cancels the running collection and starts a new one, or none if
  // tracking is prevented.
  LaunchedEffect(state, owner, navLevel1, navLevel2, preventTracking) {
    if (!preventTracking) {
      pageView(state, owner.lifecycle, navLevel1, navLevel2)
        .onEach(latestOnPageView)
        .launchIn(this)
    }
  }
}

private fun pageView(
  state: SrfWebViewState,
  lifecycle: Lifecycle,
  navLevel1: NavLevel1?,
  navLevel2: String?,
): Flow<PageView.Web> {
  // A page view needs metadata, so nothing is emitted while pageMetaData is null or lacks mapp;
  // each new value cancels the previous inner collection, so resumes and reloads are always tagged
  // with the current page's metadata.
  return state
    .pageMetaData
    .mapNotNull { it?.mapp }
    .transformLatest { metaData ->
      val onResumeState = lifecycle.eventFlow
        // Lifecycle events are collected on the immediate main dispatcher.
        .flowOn(Dispatchers.Main.immediate)
        .filter { it == Lifecycle.Event.ON_RESUME }
        .map { PageView.Web(navLevel1, navLevel2, metaData) }
      val webViewEvents = state.event
        .filterIsInstance<WebViewEvent.Reload>()
        .map { PageView.Web(navLevel1, navLevel2, metaData, isReload = true) }
      // Resume and reload page views interleave in arrival order; neither source is deduplicated.
      emitAll(merge(onResumeState, webViewEvents))
    }
}
