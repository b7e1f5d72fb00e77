/*
 * Draws the player surface shown while media plays on a Cast receiver: a poster image under a
 * backdrop with caller-supplied controls, a casting status label and a loading indicator.
 * CastPlayer sizes the container and provides colors and player state through composition locals,
 * then hands the overlay to CastingOverlay, which reads those colors back. A LaunchedEffect keyed
 * on player status ends the cast session once the receiver reports finished playback and the local
 * player needs preparation. Inside the overlay, one size state is shared by the centered content
 * and the loading indicator, and the label is placed above whichever was measured last.
 */
package ch.srf.android.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.LayoutCoordinates
import ch.srf.android.media.AspectRatio
import ch.srf.android.media.aspectRatio
import ch.srf.android.network.ui.LocalExceptionReporter
import ch.srf.android.player.ext.getCastContextOrNull
import ch.srf.android.util.ifThenElse
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.net.URL

/**
 * Fills all available space when fullscreen or in either expanded controls mode; otherwise it
 * keeps the current media item's aspect ratio, or the player's default when there is no item or
 * the item has no ratio.
 */
@Composable
public fun CastPlayer(
    state: PlayerState,
    castingState: CastingState,
    modifier: Modifier = Modifier,
    controlsMode: ControlsMode,
    fullscreenState: FullscreenState,
    colors: PlayerColors = VideoPlayerDefaults.colors(),
    topStartContent: @Composable (() -> Unit)? = null,
    centerContent: @Composable (() -> Unit)? = null,
    bottomStartContent: @Composable (() -> Unit)? = null,
    onPosterPositioned: ((LayoutCoordinates) -> Unit)? = null
) {
    val context = LocalContext.current
    val aspectRatio =
        state.currentMediaItem?.aspectRatio
            ?: state.defaultAspectRatio

    // Container
    Box(
        modifier
            .ifThenElse(
                condition =
                    fullscreenState.isActive ||
                            controlsMode == ControlsMode.Expanded ||
                            controlsMode == ControlsMode.ExpandedNoSafeDrawing,
                ifTrueModifier = Modifier.fillMaxSize(),
                ifFalseModifier = Modifier.aspectRatio(aspectRatio.value)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Poster image
        PosterImage(
            url = state.artworkUri?.toString()?.let { URL(it) },
            aspectRatio = AspectRatio.findByValue(state.defaultAspectRatio.value),
            modifier = Modifier.onGloballyPositioned {
                // Runs whenever the poster's global position may have changed, not just once, so
                // callers get updated coordinates after each layout change.
                onPosterPositioned?.invoke(it)
            }
        )

        // Player controls
        CompositionLocalProvider(
            LocalPlayerColors provides colors, LocalPlayerState provides state
        ) {
            // CastingOverlay reads LocalPlayerColors, so it must stay inside this provider to get
            // the colors passed to CastPlayer.
            CastingOverlay(
                state = state,
                castingState = castingState,
                bottomStartContent = bottomStartContent,
                topStartContent = topStartContent,
                centerContent = centerContent
            )
        }
    }

    // Ends the current cast session when the player needs preparation while the receiver
    // is idle after having finished playback.
    val exceptionReporter = LocalExceptionReporter.current

    // Keyed on status, so the check runs again on every status change. It acts only when a Cast
    // context can be obtained and the status is NEEDS_PREPARATION.
    LaunchedEffect(state.status) {
        val castContext = getCastContextOrNull(context, exceptionReporter)
        if (castContext != null && state.status == PlayerStatus.NEEDS_PREPARATION) {
            // Check if receiver finished playback and is idle
            val castSession = castContext.sessionManager.currentCastSession
            val mediaClient: RemoteMediaClient? = castSession?.remoteMediaClient
            // A missing session or media client gives null here, which never equals
            // IDLE_REASON_FINISHED, so the session is left alone.
            if (mediaClient?.idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                // Passing true also asks the receiver to stop casting, not only to disconnect this
                // sender.
                castContext.sessionManager.endCurrentSession(true)
            }
        }
    }
}

@Composable
private fun BoxScope.CastingOverlay(
    state: PlayerState,
    castingState: CastingState,
    bottomStartContent: @Composable (() -> Unit)?,
    topStartContent: @Composable (() -> Unit)?,
    centerContent: @Composable (() -> Unit)?
) {
    // Backdrop
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = LocalPlayerColors.current.controlsBackdrop
            ), contentAlignment = Alignment.Center
    ) {
        // Tracks the size of the centered content, used to offset the casting state label
        val middleSize = remember { mutableStateOf(IntSize(0, 0)) }


        // Controls shown while connected
        if (castingState == CastingState.Connected) {
            bottomStartContent?.let {
                Box(modifier = Modifier.align(Alignment.BottomStart)) {
                    it.invoke()
                }
            }

            // Records the measured size of the centered content so the label can be offset above
            // it.
            Box(
                modifier = Modifier
                    .onSizeChanged {
                        middleSize.value = it
                    }, contentAlignment = Alignment.TopStart
            ) {
                centerContent?.invoke()
            }

            topStartContent?.let {
                Box(modifier = Modifier.align(Alignment.TopStart)) {
                    it.invoke()
                }
            }
        }

        // Casting state - positioned above the centered content
        val castingStateText = getCastingStateLabel(castingState)
        Text(
            text = castingStateText,
            modifier = Modifier.offset {
                // Moves the label up by half the measured height plus 18dp. For example, with a
                // 48px-tall center and a density of 2, the offset is -24 - 36 = -60px. Before
                // anything is measured, the height is 0 and the label sits 36px above center.
                IntOffset(
                    0, -(middleSize.value.height / 2) - 18.dp.roundToPx()
                )
            },
            color = LocalPlayerColors.current.controls,
            style = MaterialTheme.typography.labelSmall
        )

        // The loading indicator writes to the same size state as the center content, so when both
        // are shown, whichever reports its size last sets the label offset.
        if (state.status == PlayerStatus.LOADING || castingState == CastingState.Connecting) {
            LoadingIndicator(
                modifier = Modifier.onSizeChanged {
                    middleSize.value = it
                })
        }
    }
}

@Composable
private fun getCastingStateLabel(state: CastingState): String = when (state) {
    // The empty string keeps the Text composed while showing nothing.
    CastingState.NotConnected -> ""
    CastingState.Connected -> stringResource(R.string.playback_casting)
    CastingState.Connecting -> stringResource(R.string.playback_casting_connecting)
}
