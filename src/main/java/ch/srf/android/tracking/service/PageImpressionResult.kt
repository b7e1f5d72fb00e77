package ch.srf.android.tracking.service

import ch.srf.android.tracking.pageview.PageView

/**
 * Data class that holds the current PageView and the `NavigationEvent` that should be used for the next page.
 *
 * @param pageView The current pageView.
 * @param navigationEvent The next expected navigation event, or null if there is none.
 */
internal data class PageImpressionResult(val pageView: PageView, val navigationEvent: NavigationEvent?)
