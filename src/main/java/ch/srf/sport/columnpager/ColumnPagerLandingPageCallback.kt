/*
 * Wraps a two-argument landing-page handler so that each call forwards the URN and title to
 * onOpenLandingPage, together with the isLight value of the tab it was built for.
 */
package ch.srf.sport.columnpager

import ch.srf.android.network.UrnResource
import ch.srf.android.webview.LandingPageTitle
import ch.srf.sport.config.model.Page

class ColumnPagerLandingPageCallback(private val onOpenLandingPage: (newLandingPage: UrnResource.Srf, landingPageTitle: LandingPageTitle, hasLightAppearance: Boolean?) -> Unit, private val tab: Page)
    : (UrnResource.Srf, LandingPageTitle) -> Unit{
    override fun invoke(urn: UrnResource.Srf, pageTitle: LandingPageTitle) {
        onOpenLandingPage(urn, pageTitle, tab.isLight)
    }
}
