/*
 * Watches navigation by keeping the previous destination in a caller-supplied Ref holder. It fires
 * the callback when the previous route is results and the new route is home, specialevent,
 * livestreams or more.
 */
package ch.srf.sport.result.favorite.suggestion

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDestination

import ch.srf.sport.navigation.BottomNavigationItem

import kotlin.jvm.internal.Ref

// Calls back when the results screen is left for one of the other main tabs
class RouteChangeListener(
    private val lastDestination: Ref.ObjectRef<NavDestination?>,
    private val onResultsEnteredFromAnotherMainTab: () -> Unit,
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val previousDestination = lastDestination.element
        // On the first change the holder is still null, so that change is only recorded and never
        // triggers the callback.
        if (previousDestination != null) {
            val bottomNavigationItem = BottomNavigationItem.HOME
            if (previousDestination.route == "results" && destination.route in listOf("home", "specialevent", "livestreams", "more")) {
                onResultsEnteredFromAnotherMainTab()
            }
        }
        // Stored on every change, so each call compares against the one before it: results then
        // home fires, but home then results does not.
        lastDestination.element = destination
    }
}
