/*
 * Renders the full-screen player as three stacked layers: a back motion layout, the playlist, and
 * a front motion layout. Two remembered indexes record the position each selecting layer reports,
 * and both feed one scroll state. The scroll state's progress drives both motion layouts, and the
 * same scroll state is handed to the playlist and front layer. An offline banner sits above the
 * stack, and the window size class picks which motion scene resource both layers load.
 */
package ch.srf.android.audioplayer.compose.maxiplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.media3.common.MediaItem
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.maxiplayer.motionlayout.BackPlaylistMotionMaxiPlayer
import ch.srf.android.audioplayer.compose.maxiplayer.motionlayout.FrontPlaylistMotionMaxiPlayer
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.Playlist
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.player.R
import ch.srf.android.ui.LocalWindowSizeClass
import ch.srf.android.ui.isCompact
import ch.srf.android.ui.motionlayout.rememberMotionLayoutInListScrollState
import ch.srf.android.ui.nointernet.NoInternetBanner

@Composable
fun MaxiPlayer(
    uiState: AudioPlayerUiState,
    onShare: (MediaItem) -> Unit,
    commonPreferencesRepository: CommonPreferencesRepository,
    playedMedia: Set<MediaItem>,
    modifier: Modifier = Modifier,
    onClose: (() -> Unit) = {},
) {
    // Starts at 0 and is written only by Playlist's onSelectedPosition. Reading intValue here
    // makes MaxiPlayer recompose with the new index whenever it changes.
    val indexBackLayer = remember { mutableIntStateOf(0) }
    // Starts at 0 and is written only by FrontPlaylistMotionMaxiPlayer's onSelectedPosition.
    val indexFrontLayer = remember { mutableIntStateOf(0) }

    val motionLayoutInListScrollState =
        rememberMotionLayoutInListScrollState(
            indexBackLayer = indexBackLayer.intValue,
            indexFrontLayer = indexFrontLayer.intValue
        )

    // Both motion layouts read this one value, so they animate in step.
    val progressState = motionLayoutInListScrollState.scrollProgress

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The banner is placed in the Column above the Box, so it pushes the player down rather
        // than overlaying it.
        if(!uiState.isOnline) {
            NoInternetBanner()
        }

        // The caller's modifier is applied before fillMaxSize and the surface background.
        Box(
            modifier = Modifier
                .then(modifier)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface, shape = RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // Compact windows get the compact scene, and every other size class gets the expanded
            // one.
            val maxiPlayerResource = if (LocalWindowSizeClass.current.isCompact) {
                R.raw.audio_player_motion_scene_compact
            } else {
                R.raw.audio_player_motion_scene_expanded
            }

            // Box draws its children in declaration order, so this layer sits beneath the playlist
            // and the front layer.
            BackPlaylistMotionMaxiPlayer(
                progress = progressState.value,
                jsonScriptResource = maxiPlayerResource,
                uiState = uiState,
                onShare = onShare,
                commonPreferencesRepository = commonPreferencesRepository,
                modifier = Modifier,
                onClose = onClose,
            )

            // Receives the whole scroll state, so scrolling this list is what changes the progress
            // read above.
            Playlist(
                selectedPosition = indexBackLayer.intValue,
                onSelectedPosition = { indexBackLayer.intValue = it },
                scrollableState = motionLayoutInListScrollState,
                uiState = uiState,
                commonPreferencesRepository = commonPreferencesRepository,
                playedMedia = playedMedia,
                onShare = onShare,
                modifier = Modifier,
                onClose = onClose,
            )

            // Drawn last, so it is on top, and it gets only the scroll state's listState.
            FrontPlaylistMotionMaxiPlayer(
                selectedPosition = indexFrontLayer.intValue,
                onSelectedPosition = { indexFrontLayer.intValue = it },
                progress = progressState.value,
                jsonScriptResourceId = maxiPlayerResource,
                uiState = uiState,
                listScrollState = motionLayoutInListScrollState.listState,
                commonPreferencesRepository = commonPreferencesRepository,
                onShare = onShare,
                modifier = Modifier,
                onClose = onClose,
            )
        }
    }
}
