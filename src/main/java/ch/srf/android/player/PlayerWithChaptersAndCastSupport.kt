/*
 * Assembles the player screen from three control slots and hands them either to the cast player or
 * to the local player. All slots share one playerState, so play, seek and chapter actions act on
 * whichever player that state drives. The share and picture-in-picture actions each send a
 * tracking event from a coroutine in the composition's scope. The debug overlay, when enabled,
 * sits above whichever player is shown.
 */
package ch.srf.android.player

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ch.srf.android.media.aspectRatio
import ch.srf.android.media.title
import ch.srf.android.media.urn
import ch.srf.android.network.getShareUri
import ch.srf.android.player.pip.registerPipRect
import ch.srf.android.tracking.mapp.eventdata.CommonTrackingEvent
import ch.srf.android.tracking.mapp.eventdata.ContentShareTrackingEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.util.getActivity
import ch.srf.android.util.shareUri
import kotlinx.coroutines.launch

/**
 * The video player with its controls: close, title, picture-in-picture, share and cast on top,
 * play/pause/skip in the centre, and [BottomControls] (title, slider, fullscreen button, chapters)
 * at the bottom. While a cast session connects or plays ([castingPlayer]), the cast player shows the
 * receiver's state with the same controls instead of the video.
 *
 * Share sends the web address of the playing item (on [cmsHost]) and tracks it; picture-in-picture
 * is offered where the device supports it. [debugViewState] lays the player's state over the video.
 */
@Composable
fun PlayerWithChaptersAndCastSupport(
    castingPlayer: CastingState?,
    playerState: PillarboxPlayerState,
    dynamicFullscreenState: FullscreenState,
    playbackConfig: ControlsMode,
    showFullscreenButton: Boolean,
    debugViewState: Boolean,
    onClose: () -> Unit,
    trackingService: TrackingService,
    cmsHost: String,
    controlsTitleProperties: BottomControlsTitleProperties,
    chapterSettings: ChapterSettings,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val activity = context.getActivity()
    // A context with no Activity, or a device without the feature, gives false; false removes the
    // picture-in-picture callback and the size callback below.
    val supportsPip = activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true

    // The top title is the inverse of the bottom one, so the item title never appears in both
    // places.
    val topControls: @Composable () -> Unit = {
        TopControls(
            state = playerState,
            showTitle = !controlsTitleProperties.showTitle,
            onCloseClicked = onClose,
            onShareClicked = {
                playerState.currentMediaItem?.let { item ->
                    scope.launch {
                        // With no current item the click does nothing. The tracking event is sent
                        // only after shareUri returns, in the same coroutine, which is cancelled
                        // if the composition's scope ends first.
                        shareUri(context, item.urn.getShareUri(cmsHost), item.title)
                        trackingService.sendEvent(ContentShareTrackingEvent.Video(item.mediaId).trackingEvent)
                    }
                }
            },
            onPipClicked = if (supportsPip) {
                {
                    // Enters picture-in-picture with default parameters. The tracking event reads
                    // the current item when the coroutine runs, so its media id can be null.
                    activity?.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                    scope.launch {
                        trackingService.sendEvent(CommonTrackingEvent.Pip(playerState.currentMediaItem?.mediaId).trackingEvent)
                    }
                }
            } else {
                null
            },
            castingState = castingPlayer,
        )
    }
    // Each slot is a lambda, so CastPlayer and Player place the same controls without either one
    // building them.
    val centerControls: @Composable () -> Unit = { CenterControls(playerState) }
    // Both players get the same bottom slot, so showFullscreenButton applies to the cast view as
    // well.
    val bottomControls: @Composable () -> Unit = {
        BottomControls(
            fullscreenState = dynamicFullscreenState,
            titleProperties = controlsTitleProperties,
            chapterSettings = chapterSettings,
            state = playerState,
            showFullscreenButton = showFullscreenButton,
        )
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // A null casting state and NotConnected both mean the local player is shown; any other
        // casting state shows the cast player.
        if (castingPlayer != null && castingPlayer != CastingState.NotConnected) {
            CastPlayer(
                state = playerState,
                castingState = castingPlayer,
                controlsMode = playbackConfig,
                fullscreenState = dynamicFullscreenState,
                topStartContent = topControls,
                centerContent = centerControls,
                bottomStartContent = bottomControls,
            )
        } else {
            // Only the local player reports its size for the picture-in-picture bounds, using the
            // current item's aspect ratio, and only when the feature is supported.
            Player(
                state = playerState,
                fullscreenState = dynamicFullscreenState,
                controlsMode = playbackConfig,
                topControls = topControls,
                centerControls = centerControls,
                bottomControls = bottomControls,
                isFullscreenVisible = showFullscreenButton,
                onSizeChanged = if (supportsPip) registerPipRect(context, playerState.currentMediaItem?.aspectRatio) else null,
            )
        }
        // It is drawn after the player inside the Box, so it lies on top of the player.
        if (debugViewState) {
            PlayerDebugView(playerState, Modifier.align(Alignment.TopEnd))
        }
    }
}

/** The player's state as text over the video, for the developer setting "player debug view". */
@Composable
private fun PlayerDebugView(state: PlayerState, modifier: Modifier = Modifier) {
    // Padding before the background moves the box away from the corner; padding after it insets
    // the text inside the dark box.
    Column(
        modifier = modifier
            .padding(top = 48.dp, end = 8.dp)
            .background(Color.Black.copy(alpha = 0.6f))
            .padding(4.dp),
    ) {
        // A missing item or error prints as null and missing chapters as 0; duration is printed in
        // whole milliseconds, while position is printed as the state holds it.
        listOf(
            "item: ${state.currentMediaItem?.mediaId}",
            "status: ${state.status}",
            "position: ${state.position} / ${state.duration.inWholeMilliseconds} ms",
            "livestream: ${state.isLivestream}, at live edge: ${state.isLive}",
            "chapters: ${state.chapters?.size ?: 0}",
            "error: ${state.error?.errorCodeName}",
        ).forEach { line ->
            Text(text = line, color = Color.White, style = MaterialTheme.typography.labelSmall)
        }
    }
}
