/*
 * Builds the video player UI in Compose. Player sizes a transparent Surface, and PlayerContent
 * adds a tap layer and provides colors and state through composition locals. PlayerSurfaceContent
 * then stacks the video, poster, scrim, countdown, loading indicator and the three control slots
 * in one BoxScope, so later children draw above earlier ones. What shows is driven by
 * PillarboxPlayerState fields such as status, error and the per-slot visibility flags. Two Player
 * extension properties turn listener callbacks into flows that register when collected and
 * unregister when collection stops.
 */
package ch.srf.android.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeGesturesPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import ch.srf.android.media.AspectRatio
import ch.srf.android.media.aspectRatio
import ch.srf.android.player.countdown.CountDown
import ch.srf.android.player.countdown.CountDownType
import ch.srf.android.player.preview.PreviewPlayerState
import ch.srf.android.util.AccessibilityState
import ch.srf.android.util.ifThen
import ch.srf.android.util.ifThenElse
import ch.alririo.pillarbox.player.network.HttpResultException
import ch.alririo.pillarbox.ui.PlayerSurface
import ch.alririo.pillarbox.ui.ExoPlayerSubtitleView
import java.net.URL
import java.time.ZoneId
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

/**
 * Shows a countdown to instant in the device's default time zone, or the generic error screen when
 * no instant is known; onTimeout is passed through unchanged to CountDown.
 */
@Composable
private fun CountDownOverlay(
    instant: Instant?,
    onTimeout: () -> Unit = {},
    type: CountDownType = CountDownType.Odometer,
) {
    // A null instant stays null through this chain, which is what routes to ErrorScreen below.
    val zonedDateTime = instant?.toJavaInstant()?.atZone(ZoneId.systemDefault())
    if (zonedDateTime != null) {
        CountDown(zonedDateTime = zonedDateTime, onTimeout = onTimeout, type = type)
    } else {
        ErrorScreen()
    }
}
/**
 * Full-size surface painted with the errorBackground color from LocalPlayerColors, so a
 * PlayerColors provider must be in scope.
 */
@Composable
private fun ErrorBox(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = LocalPlayerColors.current.errorBackground,
        content = content,
    )
}

/**
 * Title and description default to the generic error strings, resolved during composition; callers
 * may pass other string resources, as the 404 case further down does. Both texts use the controls
 * color from LocalPlayerColors.
 */
@Composable
internal fun ErrorScreen(
    title: String = stringResource(id = R.string.player_error_title_generic),
    description: String = stringResource(id = R.string.player_error_description_generic),
) {
    ErrorBox {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // The column centers itself explicitly, overriding the box's TopStart alignment, and
            // keeps 16 dp from the sides so long text wraps instead of touching the edges.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title,
                    color = LocalPlayerColors.current.controls,
                    style = MaterialTheme.typography.headlineMedium,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = description,
                    color = LocalPlayerColors.current.controls,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Supplies both composition locals because ErrorScreen reads LocalPlayerColors and has no colors
 * without a provider.
 */
@Preview
@Composable
private fun ErrorScreenPreview() {
    CompositionLocalProvider(
        LocalPlayerColors provides VideoPlayerDefaults.colors(),
        LocalPlayerState provides PreviewPlayerState(),
    ) {
        ErrorScreen()
    }
}

/**
 * Previews the loading indicator on black inside a 16:9 box.
 */
@Preview
@Composable
private fun LoadingIndicatorPreview() {
    Surface(
        modifier = Modifier.aspectRatio(AspectRatio.R_16_9.value),
        color = Color.Black,
    ) {
        LoadingIndicator()
    }
}


/**
 * aspectRatio overrides the media's ratio, and the three control slots are optional; tap-to-toggle
 * needs all three. fullscreenState and controlsMode only decide whether the player fills its
 * parent. onSizeChanged receives the video surface's coordinates after each layout.
 */
@Composable
fun Player(
    state: PillarboxPlayerState,
    modifier: Modifier = Modifier,
    colors: PlayerColors = VideoPlayerDefaults.colors(),
    fullscreenState: FullscreenState,
    controlsMode: ControlsMode,
    aspectRatio: Float? = null,
    showSubtitles: Boolean = false,
    tapControlsEnabled: Boolean = false,
    scaleMode: ScaleMode = ScaleMode.Fit,
    topControls: (@Composable () -> Unit)? = null,
    centerControls: (@Composable () -> Unit)? = null,
    bottomControls: (@Composable () -> Unit)? = null,
    isFullscreenVisible: Boolean = false,
    countDownType: CountDownType = CountDownType.Odometer,
    onSizeChanged: ((LayoutCoordinates) -> Unit)? = null,
) {
    val isAccessibilityEnabled = AccessibilityState.rememberAccessibilityEnabled()
    // Precedence is the explicit argument, then the current item's ratio, then the state's
    // default; with no argument and an item carrying no ratio, a 16:9 default gives about 1.78.
    val ratio = aspectRatio
        ?: state.currentMediaItem?.aspectRatio?.value
        ?: state.defaultAspectRatio.value
    val hasAllControls = topControls != null && bottomControls != null && centerControls != null
    val isActive = fullscreenState.isActive
    // Fullscreen or either expanded mode fills the available space; otherwise height follows width
    // through the ratio, e.g. 360 dp wide at 16:9 gives about 202 dp tall.
    val shouldExpand = isActive || controlsMode == ControlsMode.Expanded || controlsMode == ControlsMode.ExpandedNoSafeDrawing

    // The semantics block exposes the tag "Player" as a resource id so UI tests can find the view.
    Surface(
        modifier = modifier
            .ifThenElse(shouldExpand, Modifier.fillMaxSize(), Modifier.aspectRatio(ratio = ratio))
            .semantics {
                testTagsAsResourceId = true
                testTag = "Player"
            },
        color = Color.Transparent,
    ) {
        PlayerContent(
            state = state,
            colors = colors,
            scaleMode = scaleMode,
            aspectRatio = ratio,
            showSubtitles = showSubtitles,
            tapControlsEnabled = tapControlsEnabled,
            hasAllControls = hasAllControls,
            isAccessibilityEnabled = isAccessibilityEnabled,
            onSizeChanged = onSizeChanged,
            topControls = topControls,
            bottomControls = bottomControls,
            centerControls = centerControls,
            countDownType = countDownType,
        )
    }
}

/**
 * Places a transparent tap layer first, then a content box whose children get colors and state
 * through composition locals, so nested controls can read them without parameters.
 */
@Suppress("LongMethod")
@Composable
private fun PlayerContent(
    state: PillarboxPlayerState,
    colors: PlayerColors,
    scaleMode: ScaleMode,
    aspectRatio: Float,
    showSubtitles: Boolean,
    tapControlsEnabled: Boolean,
    hasAllControls: Boolean,
    isAccessibilityEnabled: Boolean,
    onSizeChanged: ((LayoutCoordinates) -> Unit)?,
    topControls: (@Composable () -> Unit)?,
    bottomControls: (@Composable () -> Unit)?,
    centerControls: (@Composable () -> Unit)?,
    countDownType: CountDownType,
) {
    // Tapping the player toggles the controls unless tap controls or accessibility services take over
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent, RectangleShape)
            .safeGesturesPadding()
            .ifThen(
                hasAllControls && !isAccessibilityEnabled && !tapControlsEnabled,
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // This layer is only clickable when all three control slots exist; indication
                    // is null, so the tap shows no ripple.
                    state.toggleControls()
                },
            ),
    )
    Box(
        contentAlignment = Alignment.Center,
    ) {
        CompositionLocalProvider(
            LocalPlayerColors provides colors,
            LocalPlayerState provides state,
        ) {
            PlayerSurfaceContent(
                state = state,
                isAccessibilityEnabled = isAccessibilityEnabled,
                tapControlsEnabled = tapControlsEnabled,
                topControls = topControls,
                bottomControls = bottomControls,
                centerControls = centerControls,
                scaleMode = scaleMode,
                onSizeChanged = onSizeChanged,
                showSubtitles = showSubtitles,
                aspectRatio = aspectRatio,
                countDownType = countDownType,
            )

        }
    }
}

/**
 * Children are emitted in z-order: video or error screen, poster, scrim, tap controls, countdown,
 * loading indicator, bottom and center controls, then top controls last, above everything. Top
 * controls sit outside the error check and still show over an error screen, while bottom and
 * center controls need state.error to be null.
 */
@Suppress("LongParameterList")
@Composable
private fun BoxScope.PlayerSurfaceContent(
    state: PillarboxPlayerState,
    isAccessibilityEnabled: Boolean,
    tapControlsEnabled: Boolean,
    topControls: (@Composable () -> Unit)?,
    bottomControls: (@Composable () -> Unit)?,
    centerControls: (@Composable () -> Unit)?,
    scaleMode: ScaleMode,
    onSizeChanged: ((LayoutCoordinates) -> Unit)?,
    showSubtitles: Boolean,
    aspectRatio: Float,
    countDownType: CountDownType,
) {
    // Only HTTP failures whose message contains "404" get the no-video texts; a message such as
    // "HTTP 404" picks them, while any other HTTP message or any other cause falls back to the
    // generic error.
    if (state.status == PlayerStatus.ERROR) {
        val cause = state.error?.cause
        if (cause is HttpResultException) {
            if (cause.message?.contains("404") == true) {
                ErrorScreen(
                    title = stringResource(id = R.string.player_error_title_no_video),
                    description = stringResource(id = R.string.player_error_description_no_video),
                )
            } else {
                ErrorScreen()
            }
        } else {
            ErrorScreen()
        }
    } else {
        Column {
            // The library's PlayerSurface renders the video; its default ratio repeats the
            // media-then-state fallback without the caller's override, so an explicit aspectRatio
            // sizes the outer player but not this default. onGloballyPositioned reports
            // coordinates after every layout pass.
            PlayerSurface(
                player = state.player,
                modifier = Modifier.onGloballyPositioned { coordinates -> onSizeChanged?.invoke(coordinates) },
                scaleMode = scaleMode.toPillarBoxScaleMode(),
                defaultAspectRatio = state.currentMediaItem?.aspectRatio?.value
                    ?: state.defaultAspectRatio.value,
                showSubtitles = showSubtitles,
            ) {
                ExoPlayerSubtitleView(
                    player = state.player,
                    modifier = Modifier.padding(bottom = 8.dp),
                )
                // The thin progress line is pinned to the bottom edge of the surface content,
                // below the subtitles.
                PlayerProgress(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    state = state,
                )
            }
        }
        // The artwork URI is converted to java.net.URL; with no artwork no poster is composed at
        // all.
        val posterUrl = state.currentMediaItem?.mediaMetadata?.artworkUri?.let { URL(it.toString()) }
        if (posterUrl != null) {
            // The poster appears instantly (0 ms) and fades out over 500 ms, covering the surface
            // until hasBeenPlaying turns true.
            AnimatedVisibility(
                visible = !state.hasBeenPlaying,
                enter = fadeIn(animationSpec = tween(durationMillis = 0)),
                exit = fadeOut(animationSpec = tween(durationMillis = 500)),
            ) {
                PosterImage(posterUrl, AspectRatio.findByValue(aspectRatio))
            }
        }
    }
    // The 40% black scrim follows bottom or center control visibility and stays on whenever
    // accessibility is enabled, because the controls then stay visible too.
    AnimatedVisibility(
        visible = isAccessibilityEnabled || state.bottomControlsVisible || state.centerControlsVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Darkens the video behind the visible controls
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f)),
        )
    }
    // Tap controls take the place of the tap-to-toggle layer and are left out under accessibility,
    // where all controls remain shown.
    if (tapControlsEnabled && !isAccessibilityEnabled) {
        TapControls()
    }
    AnimatedVisibility(
        visible = state.status == PlayerStatus.COUNTDOWN,
        enter = fadeIn(animationSpec = tween(durationMillis = 0)),
        exit = fadeOut(animationSpec = tween(durationMillis = 500)),
    ) {
        // When the countdown ends the player is prepared; the overlay itself hides only once
        // status stops being COUNTDOWN, fading out over 500 ms.
        CountDownOverlay(
            instant = state.countdownStart,
            onTimeout = { state.player.prepare() },
            type = countDownType,
        )
    }
    // The spinner is suppressed while scrubbing, so seeking through a buffering stream does not
    // flash it.
    if (state.status == PlayerStatus.LOADING && !state.isScrubbingActive) {
        LoadingIndicator()
    }
    // Bottom and center controls are withheld entirely while any error is set, regardless of their
    // visibility flags.
    if (state.error == null) {
        if (bottomControls != null) {
            AnimatedVisibility(
                visible = isAccessibilityEnabled || state.bottomControlsVisible,
                modifier = Modifier.align(Alignment.BottomEnd),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                bottomControls()
            }
        }
        if (centerControls != null) {
            AnimatedVisibility(
                visible = isAccessibilityEnabled || state.centerControlsVisible,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                centerControls()
            }
        }
    }
    // Top controls draw last and ignore the error; accessibility forces them visible.
    if (topControls != null) {
        AnimatedVisibility(
            visible = isAccessibilityEnabled || state.topControlsVisible,
            modifier = Modifier.align(Alignment.TopStart),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            topControls()
        }
    }
}

/**
 * Shows a 2 dp progress line only when the bottom controls are hidden and the media can be seeked,
 * so it is out of view whenever the bottom controls are showing.
 */
@Composable
fun PlayerProgress(
    modifier: Modifier = Modifier,
    state: PillarboxPlayerState,
) {
    AnimatedVisibility(
        visible = !state.bottomControlsVisible && state.canSeek,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box {
            // The buffered range is drawn first in 40% white, and the position bar drawn second
            // sits on top of it. Butt caps, no gap and an empty stop indicator make both plain
            // flat lines. LinearProgressIndicator reads progress as a fraction from 0 to 1, e.g.
            // 0.25 fills a quarter of the width.
            LinearProgressIndicator(
                progress = { state.bufferPercentage },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp),
                color = Color.White.copy(alpha = 0.4f),
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = {},
            )
            // The lambda form lets the indicator read the position when drawing rather than at
            // composition; this bar uses the default indicator color.
            LinearProgressIndicator(
                progress = { state.positionPercentage },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp),
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = {},
            )
        }
    }
}

/**
 * Emits Unit each time the player reports an error; the listener exists only while the flow is
 * collected and is removed when collection stops.
 */
val Player.errorChanges: Flow<Unit>
    get() = callbackFlow {
        val listener = object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                // trySendBlocking waits for buffer space instead of dropping the event, on the
                // thread that delivered the callback.
                trySendBlocking(Unit)
            }
        }
        addListener(listener)
        awaitClose {
            removeListener(listener)
        }
    }

/**
 * Emits the current item's metadata once on collection, then again on every item transition and
 * metadata change; with no current item nothing is emitted.
 */
val Player.mediaMetadataChanges: Flow<MediaMetadata>
    get() = callbackFlow {
        fun sendMetaData() {
            currentMediaItem?.mediaMetadata?.let { trySendBlocking(it) }
        }
        val listener = object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                sendMetaData()
            }

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                currentMediaItem?.mediaMetadata?.let { trySendBlocking(it) }
            }
        }

        // Sending before registering gives a new collector the present metadata immediately
        // instead of waiting for the next change.
        sendMetaData()
        addListener(listener)
        awaitClose {
            removeListener(listener)
        }
    }


/**
 * The exhaustive when maps this module's ScaleMode to the library's enum, so adding a value here
 * fails compilation until it is mapped.
 */
private fun ScaleMode.toPillarBoxScaleMode() = when (this) {
    ScaleMode.Fit -> ch.alririo.pillarbox.ui.ScaleMode.Fit
    ScaleMode.Crop -> ch.alririo.pillarbox.ui.ScaleMode.Crop
    ScaleMode.Fill -> ch.alririo.pillarbox.ui.ScaleMode.Fill
}
