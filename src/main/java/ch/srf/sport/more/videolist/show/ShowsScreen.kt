/*
 * Renders the shared video list screen for shows, passing it the view model's UI state, its load
 * callback, the shows tracking id and a title string resource.
 */
package ch.srf.sport.more.videolist.show

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.sport.R
import ch.srf.sport.more.videolist.VideoListScreen
import ch.srf.sport.tracking.SportContentId

@Composable
fun ShowsScreen(model: ShowsViewModel = hiltViewModel()) {
    // Collection pauses while the lifecycle is below STARTED, so state updates reach the list only
    // while the screen is visible.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    VideoListScreen(SportContentId.SHOWS, uiState, model::loadData, R.string.more_shows_settings_item)
}
