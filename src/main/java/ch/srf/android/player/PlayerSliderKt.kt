/*
 * Builds a player's seek bar: a row holding a position label (a clock time for livestreams), a
 * Material3 slider with its own thumb and track, and then either a total-duration label or a live
 * badge. PlayerSlider reads a PlayerState and keeps a local position in milliseconds. That
 * position follows the player while idle and is driven by the slider during a drag. On release it
 * reports the chosen position through onPositionChangeFinished and clears the scrubbing flag. The
 * track draws three stacked lines (empty, buffered, played), the thumb grows while any interaction
 * is recorded, and the labels reserve the width of a widest sample string so the row does not
 * shift as digits change.
 */
package ch.srf.android.player

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ch.srf.android.player.preview.PreviewPlayerState
import ch.srf.android.util.AccessibilityState
import ch.srf.android.util.millisToContentDescription
import ch.srf.android.util.millisToHourMinSec
import ch.srf.android.util.toTimeWithSeconds
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.alririo.pillarbox.ui.SmoothProgressTrackerState
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Badge shown for livestreams; it animates its background between the active and inactive live
 * colours and only accepts clicks while not live, passing them to onClicked.
 */
@Composable
fun LiveIndicator(
    isLive: Boolean,
    onClicked: () -> Unit,
) {
    // Animating the colour makes a change of isLive fade rather than jump; both target colours
    // come from the slider(true) entry of LocalPlayerColors.
    val indicationColorTransition by
        animateColorAsState(
            targetValue =
                if (isLive) LocalPlayerColors.current.slider(true).liveLabelBackground else LocalPlayerColors.current.slider(true).liveLabelBackgroundInactive,
            label = "indicationColorTransition",
        )
    val accessibilityLiveLabel = stringResource(id = R.string.cd_back_to_live)

    // With enabled tied to !isLive, the badge ignores clicks once already live;
    // accessibilityLiveLabel is announced as the click action's label.
    Box(
        modifier =
            Modifier
                .height(24.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(indicationColorTransition)
                .clickable(
                    onClickLabel = accessibilityLiveLabel,
                    role = Role.Button,
                    enabled = !isLive,
                    onClick = onClicked,
                ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(id = R.string.live),
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            color = LocalPlayerColors.current.slider(true).liveIndicatorText,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Local state lets the preview flip the badge, but clicks only register while it shows the
 * inactive state, because the badge disables itself when live.
 */
@Composable
@PreviewLightDark
private fun LiveIndicatorPreview(@PreviewParameter(FoobarStatePreviewParameterProvider::class) isLive: Boolean) {
    var isLiveState by remember { mutableStateOf(isLive) }

    Surface(color = Color.Black) {
        CompositionLocalProvider(
            LocalPlayerColors provides VideoPlayerDefaults.colors(),
        ) {
            Box(modifier = Modifier.padding(8.dp), contentAlignment = Alignment.TopStart) {
                LiveIndicator(
                    isLive = isLiveState,
                    onClicked = { isLiveState = !isLiveState },
                )
            }
        }
    }
}

/**
 * Util function to measure the width of a view without constraints and pass the info to the [content] composable.
 */
@Composable
fun MeasureUnconstrainedViewWidth(
    viewToMeasure: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (viewWidth: Dp) -> Unit
) {
    // Measures viewToMeasure with empty Constraints(), which leaves it unbounded so it reports its
    // natural width, then composes content with that width in Dp and measures it under the
    // incoming constraints. Only the first measurable of each slot is used, so each slot must emit
    // at least one layout node. The measured view is never placed, and the layout takes the
    // content's size.
    SubcomposeLayout(modifier) { constraints ->
        val viewWidth = subcompose(
            slotId = "viewToMeasure",
            content = viewToMeasure
        )[0]
            .measure(Constraints())
            .width
            .toDp()

        val contentPlaceable = subcompose(slotId = "content") {
            content(viewWidth)
        }[0].measure(constraints)

        layout(contentPlaceable.width, contentPlaceable.height) {
            contentPlaceable.place(0, 0)
        }
    }
}

/**
 * Slider row bound to a PlayerState. The drag path runs as follows: onValueChange stores the
 * value, marks scrubbing and feeds the smooth tracker. onValueChangeFinished then finishes the
 * tracker, reports the position and clears scrubbing, in that order, so the seek is requested
 * before the player position is allowed to overwrite the local value again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerSlider(
    modifier: Modifier = Modifier,
    state: PlayerState = LocalPlayerState.current,
    onPositionChangeFinished: (position: Duration) -> Unit,
) {
    var isDragging by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    // Position in milliseconds that the slider and labels show; it is seeded from state.position
    // and only written by the player while no drag is active.
    var internalPosition by remember { mutableLongStateOf(state.position) }
    val coroutineScope = rememberCoroutineScope()
    // A tracker exists only for a PillarboxPlayerState wrapping a PillarboxExoPlayer. It is
    // remembered per player, so a new player gets a new tracker; otherwise it is null and the ?.
    // calls below are skipped.
    val smoothProgressTracker =
        if (state is PillarboxPlayerState && state.player is PillarboxExoPlayer) {
            remember(state.player) { SmoothProgressTrackerState(state.player, coroutineScope) }
        } else {
            null
        }
    var width by remember { mutableIntStateOf(0) }
    val isAccessibilityEnabled = AccessibilityState.rememberAccessibilityEnabled()
    // No label while dragging or while no accessibility service is on, so the state description
    // below is left unset in those cases.
    val accessibilityLabel =
        if (isDragging || !isAccessibilityEnabled) {
            null
        } else if (state.isLive) {
            // For live content the description is built from the live position as an Instant
            // passed to the string resource.
            val position = Instant.ofEpochMilli(state.livePosition)
            stringResource(id = R.string.cd_video_progress_live, position)
        } else {
            // For on-demand content both the current position and the total duration are turned
            // into spoken text.
            val currentTimeString = internalPosition.millisToContentDescription()
            val durationString = state.duration.inWholeMilliseconds.millisToContentDescription()
            stringResource(id = R.string.cd_video_progress, currentTimeString, durationString)
        }

    // Keeps the local drag flag and the player's scrubbing flag in step. It is set to true on
    // every value change and to false when the drag finishes.
    fun updateDraggingState(dragging: Boolean) {
        isDragging = dragging
        state.setIsScrubbingActive(dragging)
    }

    // While dragging, this effect leaves composition, so player updates cannot move the thumb. It
    // is keyed on state.position, so it reruns on each new position, and it runs again once the
    // drag ends, resyncing the local value.
    if (!isDragging) {
        LaunchedEffect(state.position) { internalPosition = state.position }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The position label and slider are shown only while playback has not ended and the player
        // can seek.
        if (state.status != PlayerStatus.ENDED && state.canSeek) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top,
            ) {
                if (state.isLivestream) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_live_progress),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = LocalPlayerColors.current.action(true),
                    )
                    Spacer(Modifier.width(4.dp))
                    // While dragging, the clock goes back from livePosition by the distance
                    // between the thumb and the end. For example, with a duration of 3,600,000 ms
                    // and a thumb at 3,000,000 ms, the label shows livePosition − 600,000 ms, ten
                    // minutes earlier.
                    ProgressLabelLive(if (isDragging) state.livePosition - (state.duration.inWholeMilliseconds - internalPosition) else state.livePosition)
                } else {
                    // The on-demand label follows the thumb during a drag and the player
                    // otherwise.
                    ProgressLabel(if (isDragging) internalPosition.milliseconds else state.position.milliseconds)
                }
            }

            Box(
                modifier = Modifier.weight(1f, true).onSizeChanged { size -> width = size.width },
                contentAlignment = Alignment.TopStart,
            )
            {
                // The value range runs from 0 to the duration in milliseconds, so a zero duration
                // collapses it to 0..0.
                Slider(
                    value = internalPosition.toFloat(),
                    onValueChange = {
                        internalPosition = it.toLong()
                        updateDraggingState(true)
                        smoothProgressTracker?.onChanged(internalPosition.milliseconds)
                    },
                    valueRange = 0f..state.duration.inWholeMilliseconds.toFloat(),
                    modifier =
                    Modifier.semantics(mergeDescendants = true) {
                        // An accessibility set-progress action seeks directly through
                        // onPositionChangeFinished, without touching the drag state, and returns
                        // true to report the action as handled.
                        setProgress { value ->
                            onPositionChangeFinished(value.toInt().toDuration(DurationUnit.MILLISECONDS))
                            true
                        }
                        // This is used so that TalkBack does not read non-formatted content description
                        if (accessibilityLabel != null) {
                            stateDescription = accessibilityLabel
                        }
                    }.clearAndSetSemantics {
                        // clearAndSetSemantics drops the semantics of the content beneath it and
                        // leaves only the state description set here.
                        if (accessibilityLabel != null) {
                            stateDescription = accessibilityLabel
                        }
                    },
                    onValueChangeFinished = {
                        smoothProgressTracker?.onFinished()
                        onPositionChangeFinished(internalPosition.milliseconds)
                        updateDraggingState(false)
                    },
                    interactionSource = interactionSource,
                    thumb = {
                        PlayerSliderThumb(
                            source = interactionSource,
                        )
                    },
                    track = {
                        PlayerSliderTrack(
                            state = it,
                            bufferPercentage = state.bufferPercentage,
                        )
                    },
                )
            }
        } else {
            // Takes the remaining space while no slider is shown
            Box(modifier = Modifier.weight(1f, true))
        }

        // Trailing item: livestreams get the live badge, whose click calls skipForward and then
        // play; other content shows the total duration.
        if (state.isLivestream) {
            LiveIndicator(
                isLive = state.isLive,
                onClicked = {
                    state.skipForward()
                    state.play()
                },
            )
        } else {
            ProgressLabel(state.duration)
        }
    }
}

/**
 * Thumb drawn as a circle whose size and shadow react to the interactions recorded from the
 * slider's interaction source.
 */
@Composable
private fun PlayerSliderThumb(
    source: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    // Snapshot list, so adding or removing an interaction recomposes the thumb.
    val interactions = remember { mutableStateListOf<Interaction>() }
    LaunchedEffect(source) {
        // Collection restarts if a different source is passed and stops when the thumb leaves
        // composition.
        source.interactions.collect(PlayerSliderThumbCollector(interactions))
    }

    // Any recorded interaction raises the shadow and removes the inset, enlarging the thumb from
    // 16dp to 24dp. Interactions are removed when they end, so the thumb shrinks back once
    // released.
    val elevation = if (interactions.isNotEmpty()) 6.dp else 1.dp

    val shape = CircleShape
    val size = DpSize(24.dp, 24.dp)

    // The outer size stays fixed at 24dp so the slider layout does not move; at rest the 4dp
    // padding shrinks the painted circle to 16dp. The ripple is unbounded with a 16dp radius, and
    // the shadow is not clipped, so it can spread past the circle.
    Spacer(
        modifier
            .size(size)
            .padding(if (interactions.isNotEmpty()) 0.dp else 4.dp)
            .indication(source, ripple(bounded = false, radius = 16.dp))
            .hoverable(source)
            .shadow(elevation, shape, clip = false)
            .background(LocalPlayerColors.current.slider(true).thumb, shape),
    )
}

/**
 * Paints the track on a 4dp-high canvas as three round-capped lines: the full empty track, the
 * buffered part, and the played part on top.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlayerSliderTrack(
    state: SliderState,
    bufferPercentage: Float,
    modifier: Modifier = Modifier,
) {
    val inactiveTrackColor = LocalPlayerColors.current.slider(true).emptyTrack
    val activeTrackColor = LocalPlayerColors.current.slider(true).activeTrack
    val bufferTrackColor = LocalPlayerColors.current.slider(true).bufferedTrack

    Canvas(
        modifier =
            modifier
                .fillMaxWidth()
                .height(4.dp),
    ) {
        // In right-to-left layouts start and end are swapped, so the buffered and played lines
        // grow from the right edge.
        val isRtl = layoutDirection == LayoutDirection.Rtl
        val sliderStart = Offset(0f, center.y)
        val sliderEnd = Offset(size.width, center.y)

        val sliderStartActual =
            when {
                isRtl -> sliderEnd
                else -> sliderStart
            }

        val sliderEndActual =
            when {
                isRtl -> sliderStart
                else -> sliderEnd
            }

        // The stroke width matches the canvas height, so the lines fill it vertically.
        val trackStrokeWidth = 4.dp.toPx()

        drawLine(
            inactiveTrackColor,
            sliderStartActual,
            sliderEndActual,
            strokeWidth = trackStrokeWidth,
            cap = StrokeCap.Round,
        )

        // bufferPercentage is used as a fraction of the track. With a 300px track and 0.5, the
        // point lands at x=150; in RTL the start is 300 and the span is −300, which also gives
        // 150, measured from the right.
        val currentBufferPoint = sliderStartActual.x + ((sliderEndActual.x - sliderStartActual.x) * bufferPercentage)
        val startBufferPoint = sliderStartActual.x

        drawLine(
            bufferTrackColor,
            Offset(startBufferPoint, center.y),
            Offset(currentBufferPoint, center.y),
            strokeWidth = trackStrokeWidth,
            cap = StrokeCap.Round,
        )

        // The fraction guards against a zero-width range (for example a duration of 0) by using 0,
        // and it clamps both the value and the result. With a range of 0..200000 and a value of
        // 50000, the fraction is 0.25 and the played line covers a quarter of the track.
        val valueRange = state.valueRange
        val rangeWidth = valueRange.endInclusive - valueRange.start
        val valueFraction =
            (if (rangeWidth == 0f) 0f else (state.value.coerceIn(valueRange.start, valueRange.endInclusive) - valueRange.start) / rangeWidth)
                .coerceIn(0f, 1f)
        val currentThumbLocation = sliderStartActual.x + ((sliderEndActual.x - sliderStartActual.x) * valueFraction)

        // Drawn last, so it covers the buffered line up to the thumb.
        drawLine(
            activeTrackColor,
            Offset(sliderStartActual.x, center.y),
            Offset(currentThumbLocation, center.y),
            strokeWidth = trackStrokeWidth,
            cap = StrokeCap.Round,
        )
    }
}

/**
 * Display progression label
 *
 * @param duration Duration of the label
 */
@Composable
private fun ProgressLabel(
    duration: Duration,
    modifier: Modifier = Modifier
) {
    // The widest possible label is measured so that the label width stays stable
    val widestLabel = if (hasHours(duration)) "99:99:99" else "99:99"
    // The label's box is as wide as "99:99:99" or "99:99", depending on whether the duration has
    // an hour part, and the real text is centred inside it.
    MeasureUnconstrainedViewWidth(
        viewToMeasure = { ProgressTextLabel(label = widestLabel, modifier = modifier) },
    ) { viewWidth ->
        Box(modifier = Modifier.width(viewWidth), contentAlignment = Alignment.Center) {
            // A zero duration prints "00:00"; other durations are formatted by toTimeWithSeconds.
            ProgressTextLabel(label = progressLabel(duration), modifier = modifier)
        }
    }
}

/**
 * Display live progression label as time
 *
 * @param time Epoch milliseconds to display
 */
@Composable
private fun ProgressLabelLive(time: Long, modifier: Modifier = Modifier) {
    // The time is formatted as 24-hour HH:mm:ss in the fixed Europe/Zurich zone, whatever the
    // device's zone.
    val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    val zonedDateTime = Instant.ofEpochMilli(time)
        .atZone(ZoneId.of("Europe/Zurich"))
    // Width is reserved from the sample "00:00:00", so changing digits do not resize the label.
    MeasureUnconstrainedViewWidth(
        viewToMeasure = { ProgressTextLabel("00:00:00", modifier) },
    ) { viewWidth ->
        Box(modifier = Modifier.width(viewWidth), contentAlignment = Alignment.Center) {
            ProgressTextLabel(formatter.format(zonedDateTime), modifier)
        }
    }
}

/**
 * Single-line text in the action colour. Its semantics are cleared so screen readers skip it and
 * rely on the slider's state description instead.
 */
@Composable
private fun ProgressTextLabel(
    label: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = label,
        modifier = modifier
            .clearAndSetSemantics {}
            .wrapContentSize(),
        color = LocalPlayerColors.current.action(true),
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * Duration.ZERO is handled separately, giving "00:00" without calling the formatter.
 */
private fun progressLabel(duration: Duration): String = if (duration != Duration.ZERO) {
    duration.inWholeMilliseconds.toTimeWithSeconds()
} else {
    "00:00"
}

/**
 * True when the first component returned by millisToHourMinSec is non-zero; ProgressLabel uses it
 * to pick the wider sample label.
 */
private fun hasHours(duration: Duration): Boolean = duration.inWholeMilliseconds.millisToHourMinSec().first != 0L

@Composable
@PreviewLightDark
private fun VideoSliderTooltipPreview(@PreviewParameter(FoobarStatePreviewParameterProvider::class) isLive: Boolean) {
    // The preview parameter chooses between a livestream and an on-demand state.
    val state = PreviewPlayerState(isLivestream = isLive)
    if (isLive) {
        // The live position is set to the current time so the live clock label shows a real time
        // of day.
        state.livePosition = Instant.now().toEpochMilli()
    }

    Surface {
        CompositionLocalProvider(
            LocalPlayerColors provides VideoPlayerDefaults.colors(),
            LocalPlayerState provides state,
        ) {
            Box(modifier = Modifier.background(Color.Black.copy(alpha = 0.4f))) {
                // Releasing the slider writes the chosen position straight back into the preview
                // state.
                PlayerSlider {
                    state.setPosition(it)
                }
            }
        }
    }
}
