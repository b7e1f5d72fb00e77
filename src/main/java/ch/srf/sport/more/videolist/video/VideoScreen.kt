/*
 * Shows the video list by passing a Hilt-provided view model's state, reload callback and title
 * string to the shared list screen.
 */
package ch.srf.sport.more.videolist.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.sport.R
import ch.srf.sport.more.videolist.VideoListScreen
import ch.srf.sport.tracking.SportContentId

@Composable
fun VideoScreen(model: VideoViewModel = hiltViewModel()) {
    // Collection pauses while the lifecycle is below STARTED, so updates arrive only while the
    // screen is visible.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    VideoListScreen(SportContentId.VIDEOS, uiState, model::loadData, R.string.more_videos_settings_item)
}
