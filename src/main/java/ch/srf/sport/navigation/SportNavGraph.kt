package ch.srf.sport.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.media3.common.MediaItem
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import ch.srf.android.LocalPlayer
import ch.srf.android.network.ui.LocalExceptionReporter
import ch.srf.android.network.ui.LocalSrfEnvironment
import ch.srf.sport.config.LocalConfigClient
import ch.srf.sport.more.push.PushScreenLambda
import ch.srf.sport.player.modal.SportVideoModal
import java.time.Clock

/**
 * Builds the single navigation host for the app. Every destination is registered here, so a route
 * that no builder below registers cannot be navigated to.
 */
@Composable
fun SportNavGraph(
    clock: Clock,
    scrollBehavior: BottomAppBarScrollBehavior?,
    modifier: Modifier,
) {
    // The cast to NavHostController below throws if the provided controller is a plain
    // NavController, so the local must supply a host controller.
    val navController = LocalNavController.current
    val exceptionReporter = LocalExceptionReporter.current
    val configClient = LocalConfigClient.current
    val environment = LocalSrfEnvironment.current
    val player = LocalPlayer.current
    // A page's video plays in the modal player; closing it drops the item.
    val video = remember { mutableStateOf<MediaItem?>(null) }
    video.value?.let { SportVideoModal(it, { video.value = null }) }

    // All four transitions are None, so screen changes and back presses switch instantly with no
    // animation.
    NavHost(
        navController = navController as NavHostController,
        startDestination = "home_tab",
        modifier = modifier,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        // The tabs home, specialevent (when the config has a special screen), livestreams, results
        // and more, each a nested graph with its screens and deep links.
        PushScreenLambda(configClient!!, navController, scrollBehavior, environment, exceptionReporter, clock, player, video).invoke(this)
    }
}
