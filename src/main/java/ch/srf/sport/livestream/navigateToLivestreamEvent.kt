package ch.srf.sport.livestream

import androidx.navigation.NavController
import ch.srf.sport.model.Teaser
import ch.srf.sport.navigation.Route

/**
 * Only livestream teasers navigate; any other teaser type is ignored.
 */
fun navigateToLivestreamEvent(livestreamEvent: Teaser, navController: NavController) {
    if (livestreamEvent is Teaser.Livestream) {
        // The play URN is passed as its string form, since the route's argument is a string.
        val route = Route.EventPlayer(eventId = livestreamEvent.eventId, sportKey = livestreamEvent.sportKey.value, playUrn = livestreamEvent.playUrn?.toString())
        navController.navigate(route)
    }
}
