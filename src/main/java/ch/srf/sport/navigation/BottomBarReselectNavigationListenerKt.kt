package ch.srf.sport.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import ch.srf.sport.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.collectScrollToTop(
    mainActivity: MainActivity,
    onScrollToTop: CoroutineScope.(String) -> Unit
) {
    // collectLatest cancels a running handler when a new scroll-to-top request arrives, so only
    // the newest route is acted on.
    mainActivity.viewModel.onScrollToTop.collectLatest {
        onScrollToTop(it)
    }
}

/**
 * Runs [action] with the nav controller and the tab's route each time the selected bottom bar tab is
 * tapped again, while the calling screen is shown.
 */
@Composable
fun BottomBarReselectNavigationListener(action: (NavController, String) -> Unit) {
    val mainActivity = LocalContext.current as? MainActivity ?: return
    val navController = LocalNavController.current
    val currentAction by rememberUpdatedState(action)
    LaunchedEffect(mainActivity, navController) {
        collectScrollToTop(mainActivity) { route -> currentAction(navController, route) }
    }
}
