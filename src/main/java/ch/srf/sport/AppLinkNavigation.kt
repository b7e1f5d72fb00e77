/*
 * Opens the CMS web content screen for an incoming link URI.
 */
package ch.srf.sport

import android.net.Uri
import androidx.navigation.NavHostController
import ch.srf.sport.navigation.Route.HomeCmsWebContentScreen
import java.net.URL

internal suspend fun MainActivity.navigateToAppLink(uri: Uri, navController: NavHostController) {
    // A link that yields no app link data ends here without navigating.
    val appLink = seoToAppLinkData(URL(uri.toString())) ?: return
    navController.navigate(HomeCmsWebContentScreen(appLink.urn.toString(), appLink.title, null)) {
        // A matching screen already on top is reused rather than stacked again.
        launchSingleTop = true
    }
}
