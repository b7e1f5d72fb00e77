/*
 * Turns touches on a video player into skip and speed controls: the screen is split into a
 * backward half and a forward half. On each half, a double tap seeks and adds to a fading "+N s"
 * or "-N s" summary, a single tap toggles the player controls, and holding a press plays at a
 * boosted speed until release. Both halves share one PlayerState and report the boost through a
 * callback that drives a speed chip in the parent. calculateMaxSkip limits each skip step to the
 * distance left before the nearest end of the media.
 */
package ch.srf.android.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.safeContentPadding
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TapControls(
    state: PlayerState = LocalPlayerState.current,
) {
    CompositionLocalProvider(LocalPlayerColors provides VideoPlayerDefaults.colors()) {
        val speed = 2.0f
        // True while a half reports an active boost; both overlays write this one flag, so the
        // last report wins and it drives the chip's visibility.
        val resetToDefault = remember { mutableStateOf(false) }

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Each child takes weight(1f), so the width is split evenly, with the backward half on
            // the left and the forward half on the right.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                SkipOverlay(
                    scope = this,
                    state = state,
                    isForward = false,
                    speed = speed,
                    onToggleFastForwarding = { active -> resetToDefault.value = active }
                )
                SkipOverlay(
                    scope = this,
                    state = state,
                    isForward = true,
                    speed = speed,
                    onToggleFastForwarding = { active -> resetToDefault.value = active }
                )
            }

            AnimatedVisibility(
                visible = resetToDefault.value,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 56.dp),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Disabled with a no-op click, so it only displays; the label reads "2.0x" because
                // a Float 2.0 prints that way.
                SuggestionChip(
                    label = {
                        Text(
                            text = "${speed}x",
                            style = MaterialTheme.typography.labelMedium,
                            color = LocalPlayerColors.current.controls,
                        )
                    },
                    onClick = {},
                    enabled = false,
                    colors = SuggestionChipDefaults.suggestionChipColors()
                        .copy(containerColor = LocalPlayerColors.current.controlsBackdrop)
                )
            }
        }
    }
}

@Composable
private fun SkipOverlay(
    scope: RowScope,
    state: PlayerState,
    isForward: Boolean,
    speed: Float,
    onToggleFastForwarding: (Boolean) -> Unit,
) {
    val tapGestureStarted = remember { mutableStateOf(false) }
    // Epoch millis of the latest double tap, where 0 means no tap yet; every new value restarts
    // the collector below.
    val lastTapSeekInteraction = remember { mutableLongStateOf(0L) }
    val soughtDuration = remember { mutableStateOf(0.seconds) }
    // Keyed on state and direction so the bound seek reference follows a new PlayerState.
    val doSeek = remember(state, isForward) { if (isForward) state::seekForward else state::seekBack }

    LaunchedEffect(Unit) { // launched only once; taps arrive through the snapshot flow
        // collectLatest cancels the pending delay when another double tap lands, so the reset is
        // skipped and the total keeps growing. For example, two double taps 1 s apart with a 10 s
        // increment show "+20 s", cleared 1.5 s after the second tap.
        snapshotFlow { lastTapSeekInteraction.longValue }
            .collectLatest { initialSeekTapTimestamp ->
                if (!state.canSeek) return@collectLatest
                if (lastTapSeekInteraction.longValue != 0L) { // ignore first initialization event
                    tapGestureStarted.value = true
                    // The step is clamped by calculateMaxSkip, so the summary does not count past
                    // the start or end of the media.
                    soughtDuration.value += state.calculateMaxSkip(isForward)
                    doSeek()
                }
                delay(1.5.seconds) // keep the summary visible for a while

                // if we have intercepted another tap in the meantime, don't reset the input yet
                val isCurrentSeekTap = System.currentTimeMillis() - initialSeekTapTimestamp >= 1.5.seconds.inWholeMilliseconds
                // The full delay must have passed since this run's tap; only then is the summary
                // hidden and the total zeroed.
                if (isCurrentSeekTap) {
                    tapGestureStarted.value = false
                    soughtDuration.value = 0.seconds
                }
            }
    }

    // The tint sits at the outer edge of each half: forward fades from transparent at 30% to
    // tinted at the right edge, and backward mirrors it.
    val brush =  if (isForward) {
        Brush.horizontalGradient(
            0.3f to Color.Transparent,
            1f to LocalPlayerColors.current.action(true).copy(alpha = 0.4f),
        )
    } else {
        Brush.horizontalGradient(
            0f to LocalPlayerColors.current.action(true).copy(alpha = 0.4f),
            0.7f to Color.Transparent,
        )
    }
    // Set by onLongPress and cleared by onPress once the finger lifts or the gesture is cancelled;
    // each change restarts the effect below.
    val longPressForwarded = remember { mutableStateOf(false) }
    // Captured when the long press starts, and restored whenever the long press ends or this
    // overlay leaves composition while boosted.
    val actualSpeed = remember { mutableFloatStateOf(state.speed) }
    val hapticFeedback = LocalHapticFeedback.current
    // Keyed on the long-press flag, so speed changes and restores happen only on a transition, and
    // onDispose restores speed when a boosted press ends as well as on removal.
    DisposableEffect(longPressForwarded.value) {
        // Fixed when the effect starts, so onDispose restores speed only if this run actually
        // changed it.
        val boosted = longPressForwarded.value && state.canSeek
        if (boosted) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            // Re-read just before the override, so a press at 1.25x plays at the boost and then
            // returns to 1.25x.
            actualSpeed.floatValue = state.speed
            state.speed = speed
            // Starts a paused player, so holding always shows fast playback.
            state.play()
            onToggleFastForwarding(true)
        } else {
            // Also runs on the first composition, recording the current speed and reporting
            // the fast-forward hint as inactive.
            actualSpeed.floatValue = state.speed
            onToggleFastForwarding(false)
        }
        onDispose {
            if (boosted) state.speed = actualSpeed.floatValue
            onToggleFastForwarding(false)
        }
    }
    Box(
        modifier = with(scope) {
            Modifier
                .fillMaxSize()
                .weight(1f)
        }
            .pointerInput(Unit) {
                // With onDoubleTap set, onTap fires only when no second tap follows. onPress runs
                // for every press and waits for release or cancel, then clears the long-press flag
                // to end any boost.
                detectTapGestures(
                    onDoubleTap = { lastTapSeekInteraction.longValue = System.currentTimeMillis() },
                    onLongPress = { longPressForwarded.value = true },
                    onTap = { state.toggleControls() },
                    onPress = { tryAwaitRelease(); longPressForwarded.value = false }
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            visible = tapGestureStarted.value,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush = brush)
                    .safeContentPadding(16.dp),
                contentAlignment = if (isForward) Alignment.CenterEnd else Alignment.CenterStart
            ) {
                // Whole seconds are shown with the fraction dropped, so 7.5 s appears as "+7 s".
                Text(
                    text = "${if (isForward) "+" else "-"}${soughtDuration.value.toLong(DurationUnit.SECONDS)} s",
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                    color = LocalPlayerColors.current.action(true),
                )
            }
        }
    }
}

/**
 * Increments and position are in milliseconds and are converted to Duration before comparing with
 * duration. The result is the next step size, limited so it does not cross either end.
 */
internal fun PlayerState.calculateMaxSkip(isForward: Boolean): Duration {
    val increment = (if (isForward) seekForwardIncrement else seekBackIncrement).toDuration(DurationUnit.MILLISECONDS)
    val position = this.position.toDuration(DurationUnit.MILLISECONDS)
    return if (isForward) {
        // Forward near the end: with duration 60 s, position 55 s and increment 10 s, 55 > 50, so
        // the step is 5 s.
        if (position > (duration - increment)) duration - position else increment
    } else {
        // Backward near the start: with position 4 s and increment 10 s, the step is 4 s, which
        // lands at zero.
        if (position < increment) position else increment
    }
}
