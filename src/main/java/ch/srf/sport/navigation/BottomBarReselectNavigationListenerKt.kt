package ch.srf.sport.navigation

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
