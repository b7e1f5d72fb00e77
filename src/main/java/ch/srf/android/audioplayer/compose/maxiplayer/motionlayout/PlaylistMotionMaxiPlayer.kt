/*
 * Builds the two motion-layout layers of the maxi player that sit behind and in front of the
 * playlist. Each loads a motion scene from a raw JSON5 resource and places its children by
 * layoutId strings, which must match the ids in that scene. One shared progress value moves both
 * layers between their states. The back layer shows the now-playing content. The front layer keeps
 * the player's current item index and the caller's selected position in step and hosts the
 * minimize and close buttons. Both get the player from LocalPlayer.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.motionlayout

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import androidx.media3.common.MediaItem
import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.AudioShareOption
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.Controls
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.PlaybackSpeedOption
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.Progress
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.SubTitle
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.Title
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.Visual
import ch.srf.android.audioplayer.compose.miniplayer.Close
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.alririo.pillarbox.ui.extension.currentMediaItemIndexAsState

/** The motion scene (JSON5) of a raw resource, read once per resource. */
@OptIn(ExperimentalMotionApi::class)
@Composable
private fun rememberMotionScene(@RawRes resource: Int): MotionScene {
    val context = LocalContext.current
    // The key is the resource id, so the raw file is read and decoded as UTF-8 only on first
    // composition or when the id changes; use closes the stream.
    val content = remember(resource) {
        context.resources.openRawResource(resource).use { it.readBytes().decodeToString() }
    }
    // A new MotionScene is built on every recomposition, but always from the cached text.
    return MotionScene(content)
}

/**
 * The layer behind the playlist: artwork, title, subtitle, slider, controls and options, laid out
 * by the motion scene between expanded (progress 0) and collapsed (progress 1).
 */
@OptIn(ExperimentalMotionApi::class)
@Composable
fun BackPlaylistMotionMaxiPlayer(
    progress: Float,
    @RawRes jsonScriptResource: Int,
    uiState: AudioPlayerUiState,
    onShare: (MediaItem) -> Unit,
    commonPreferencesRepository: CommonPreferencesRepository,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
) {
    MotionLayout(
        motionScene = rememberMotionScene(jsonScriptResource),
        progress = progress,
        modifier = modifier.fillMaxWidth(),
    ) {
        // Swiping through the visual works only at progress exactly 0, the expanded state; any
        // partial collapse turns it off.
        Visual(uiState = uiState, userScrollEnabled = progress == 0f, modifier = Modifier.layoutId("visual"))
        // The title width is capped at the screen width minus 48dp, so a 360dp screen gives 312dp.
        Title(
            maxWidth = LocalConfiguration.current.screenWidthDp.dp - 48.dp,
            uiState = uiState,
            modifier = Modifier.layoutId("title"),
        )
        SubTitle(uiState = uiState, modifier = Modifier.layoutId("subtitle"))
        Progress(modifier = Modifier.layoutId("slider"))
        // The controls keep a fixed size of 64dp at every progress value; only the scene moves
        // them.
        Controls(size = 64.dp, modifier = Modifier.layoutId("controls"))
        Row(modifier = Modifier.layoutId("options"), horizontalArrangement = Arrangement.SpaceBetween) {
            PlaybackSpeedOption(commonPreferencesRepository = commonPreferencesRepository)
            AudioShareOption(uiState = uiState, onShare = onShare)
        }
    }
}

/**
 * The layer above the playlist: minimize (hides the maxi player) and close (empties the player,
 * then hides it) stay reachable while the list scrolls. Reports the player's current item as the
 * selected position.
 */
@OptIn(ExperimentalMotionApi::class)
@Composable
fun FrontPlaylistMotionMaxiPlayer(
    selectedPosition: Int,
    onSelectedPosition: (Int) -> Unit,
    progress: Float,
    @RawRes jsonScriptResourceId: Int,
    uiState: AudioPlayerUiState,
    listScrollState: LazyListState,
    commonPreferencesRepository: CommonPreferencesRepository,
    onShare: (MediaItem) -> Unit,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
) {
    val player = LocalPlayer.current
    val currentIndex by player.currentMediaItemIndexAsState()
    // Runs on first composition and whenever the player's index changes. It reports the index only
    // when it differs from the caller's position, which avoids a redundant update.
    LaunchedEffect(currentIndex) {
        if (currentIndex != selectedPosition) onSelectedPosition(currentIndex)
    }
    MotionLayout(
        motionScene = rememberMotionScene(jsonScriptResourceId),
        progress = progress,
        modifier = modifier.fillMaxWidth(),
    ) {
        // Minimize only calls onClose; the player keeps its items.
        Minimize(modifier = Modifier.layoutId("minimize"), onClick = onClose)
        // Close empties the player before it calls onClose, so the player has no media by the time
        // the layer goes away.
        Close(
            modifier = Modifier.layoutId("close"),
            onClick = {
                player.clearMediaItems()
                onClose()
            },
        )
    }
}
