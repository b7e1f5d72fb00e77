package ch.srf.android.tracking.service

import ch.srf.android.tracking.pageview.PageView

/**
 * An element of the page impression event stream: either a navigation event or a pageview.
 */
internal sealed interface PageImpression {
    /**
     * UI Navigation Event
     */
    public data class NavigationElement(val event: NavigationEvent) : PageImpression

    /**
     * Pageview
     */
    public data class PageViewElement(val pageView: PageView) : PageImpression
}
