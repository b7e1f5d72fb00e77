/*
 * Provides NavController helpers that turn a resource, a landing page title and a takeover flag
 * into a typed CMS route and navigate to it. There is one helper each for the home, special,
 * results and more sections. Each route carries the URN as text, which the matching destination
 * parses back. The resource's text form therefore needs the urn scheme for the page to show.
 */
package ch.srf.sport.navigation

import androidx.navigation.NavController
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.LandingPageTitle

/**
 * takeover maps to isLight, which the destination uses to pick the light web view variant, and the
 * title is stored by its value.
 */
internal fun NavController.navigateHomeCms(
    resource: UrnResource,
    title: LandingPageTitle,
    takeover: Boolean,
) = navigate(
    route = Route.HomeCmsWebContentScreen(
        urn = resource.toString(),
        title = title.value,
        isLight = takeover,
    )
)

internal fun NavController.navigateSpecialCms(
    resource: UrnResource,
    title: LandingPageTitle,
    takeover: Boolean,
) = navigate(
    route = Route.SpecialCmsWebContentScreen(
        urn = resource.toString(),
        title = title.value,
        isLight = takeover,
    )
)

/**
 * Pushes the results section's route, built the same way as the other sections' routes.
 */
internal fun NavController.navigateResultsCms(
    resource: UrnResource,
    title: LandingPageTitle,
    takeover: Boolean,
) = navigate(
    route = Route.ResultsCmsWebContentScreen(
        urn = resource.toString(),
        title = title.value,
        isLight = takeover,
    )
)

internal fun NavController.navigateMoreCms(
    resource: UrnResource,
    title: LandingPageTitle,
    takeover: Boolean,
) = navigate(
    route = Route.MoreCmsWebContentScreen(
        urn = resource.toString(),
        title = title.value,
        isLight = takeover,
    )
)
