/*
 * Logs navigation for debugging. As a destination-changed listener, it reports each new
 * destination's route and, when the top back-stack entry holds a deep-link intent, that intent's
 * URI.
 */
package ch.srf.sport.navigation

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import timber.log.Timber

class DeepLinkLoggingListener(
    private val navController: NavHostController
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Reads the intent that navigation stores in the top entry's arguments under this key.
        // Entries without it yield null and log no link.
        val currentDeepLink =
            navController.currentBackStack.value.lastOrNull()
                ?.arguments?.get("android-support-nav:controller:deepLinkIntent") as Intent?
        currentDeepLink?.let { Timber.d("onDestinationChangedListener: current deepLink: ${it.data}") }
        Timber.d("onDestinationChangedListener: current destination: ${destination.route}")
    }
}
