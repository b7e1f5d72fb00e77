/*
 * Builds the player's progress area: a slider over the playback position with a custom thumb and
 * track, and a row below it showing the position and either the duration or a live label.
 * AudioSlider reads position and duration from LocalPlayer and keeps its own drag state. While the
 * user drags, the slider shows the dragged value, and the player seeks only when the drag
 * finishes. Track draws an inactive bar and an active bar, and uses a ConstraintLayout with
 * ConstrainWidthToProgress and ConstrainLabelToTrack to float a time bubble above the end of the
 * active bar. toHumanReadable formats that bubble's text and switches to a clock time for live
 * items.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.LiveLabel
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.audioplayer.compose.miniplayer.contentDescription
import ch.srf.android.audioplayer.compose.miniplayer.notImportantForTalkBack
import ch.srf.android.player.R
import ch.srf.android.player.ext.currentPositionAsState
import ch.srf.android.player.ext.humanReadableDuration
import ch.srf.android.player.ext.humanReadablePosition
import ch.srf.android.player.ext.isAtLiveEdgeAsState
import ch.srf.android.player.ext.isCurrentMediaItemLiveAsState
import ch.srf.android.player.ext.safeDurationAsState
import ch.srf.android.util.millisToContentDescription
import ch.srf.android.util.toTimeWithSeconds

/**
 * Time row under the slider; it takes live state from LocalPlayer, so its right-hand slot switches
 * between the duration text and LiveLabel when the current item changes.
 */
@Composable
private fun AudioInfo() {
    val player = LocalPlayer.current
    val isLive by player.isCurrentMediaItemLiveAsState()
    val isAtLiveEdge by player.isAtLiveEdgeAsState()

    // The negative offset moves the row 12 dp upward, toward the slider, without changing the
    // space the row takes in the Column.
    Row(
        modifier = Modifier
            .offset(y = (-12).dp)
            .notImportantForTalkBack()
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = player.humanReadablePosition(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
        )
        if (isLive) {
            // For live items the duration is replaced by the live label, whose click calls
            // seekToNext.
            LiveLabel(isAtLiveEdge, onClick = { player.seekToNext() })
        } else {
            Text(
                text = player.humanReadableDuration(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            )
        }
    }
}

@Composable
private fun AudioSlider() {
    // Holds the dragged value in milliseconds; it keeps its last value after a drag and is also
    // what Track shows in the bubble.
    var sliderPosition by remember { mutableFloatStateOf(0f) }
    // True from the first onValueChange until onValueChangeFinished, and it drives the slider
    // value, the thumb animation and the label visibility.
    var isTracking by remember { mutableStateOf(false) }
    val player = LocalPlayer.current
    val currentPosition by player.currentPositionAsState()
    val duration = player.safeDurationAsState()

    // While dragging, the slider shows sliderPosition, so position updates from the player don't
    // pull the thumb back; otherwise it follows currentPosition. The seek happens once, in
    // onValueChangeFinished, with the last dragged value truncated to whole milliseconds, after
    // isTracking is cleared so the slider returns to the player position. The value range is in
    // milliseconds, so a value of 90000 means 90 seconds into the item. The content description
    // joins the formatted position and duration with the cd_of string.
    Slider(
        value = if (isTracking) sliderPosition else currentPosition.toFloat(),
        onValueChange = {
            isTracking = true
            sliderPosition = it
        },
        modifier = Modifier.contentDescription("""${currentPosition.millisToContentDescription()} ${stringResource(R.string.cd_of)} ${duration.inWholeMilliseconds.millisToContentDescription()}"""),
        onValueChangeFinished = {
            isTracking = false
            player.seekTo(sliderPosition.toLong())
        },
        thumb = { Thumb(isTracking) },
        track = { sliderState ->
            Track(
                sliderState,
                duration.inWholeMilliseconds,
                sliderPosition,
                isTracking,
            )
        },
        valueRange = 0f..duration.inWholeMilliseconds.toFloat(),
    )
}

@Composable
private fun Thumb(isTracking: Boolean) {
    // The thumb grows from 16 dp to 24 dp and the halo target from 16 dp to 40 dp while dragging;
    // the halo fades between alpha 0 and 1 in step with this.
    val maxThumbWidth by animateDpAsState(targetValue = if (isTracking) 24.dp else 16.dp)
    val maxThumbHeight by animateDpAsState(targetValue = if (isTracking) 40.dp else 16.dp)
    val thumbHaloAlpha by animateFloatAsState(targetValue = if (isTracking) 1f else 0f, label = "thumbHaloAlpha")

    // The outer box fixes the thumb's measured size at 16 dp, and both circles are centred in it,
    // the halo drawn first and the solid core on top.
    Box(
        modifier = Modifier.size(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Halo shown around the thumb while dragging
        Box(
            modifier = Modifier
                .wrapContentSize()
                .alpha(thumbHaloAlpha)
                .size(maxThumbHeight)
                .offset(y = (-.5).dp)
                .clip(CircleShape)
                .background(color = LocalAudioPlayerColors.current.trackActive.copy(alpha = 0.24f))
        )
        Box(
            modifier = Modifier
                .wrapContentSize()
                .size(maxThumbWidth)
                .offset(y = (-.5).dp)
                .clip(CircleShape)
                .background(color = LocalAudioPlayerColors.current.trackActive)
        )
    }
}

/**
 * Label whose position is set by the caller through modifier, here a constraint reference.
 * AnimatedVisibility fades and scales the bubble in when visible turns true and removes it after
 * the exit animation when visible turns false.
 */
@Composable
fun PositionedSliderLabel(
    text: String,
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut(),
        ) {
            SliderLabel(text)
        }
    }
}

/**
 * Track drawn by the Slider: a full-width inactive bar, an active bar scaled to the slider value,
 * and a ConstraintLayout overlay that only places the drag label.
 */
@Composable
private fun Track(
    sliderState: SliderState,
    duration: Long,
    sliderPositionWhileTracking: Float,
    isTracking: Boolean,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(LocalAudioPlayerColors.current.track)
                .align(Alignment.CenterStart)
        )
        // The width fraction is sliderState.value over duration, for example 45000 of 180000 gives
        // 0.25, so the active bar fills a quarter of the track.
        Box(
            modifier = Modifier
                .fillMaxWidth(sliderState.value / duration)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(LocalAudioPlayerColors.current.trackActive)
                .align(Alignment.CenterStart)
        )
        // Invisible reference spanning the active track, so the label can sit above its end
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
        ) {
            val (trackRef, labelRef) = createRefs()

            // Empty box that draws nothing; its constraints give it the active bar's width from
            // the parent start, so its end marks where the label goes. The constraint objects are
            // remembered by key so they are rebuilt only when sliderState, duration or trackRef
            // change; ConstrainWidthToProgress reads sliderState.value when invoked rather than
            // storing it.
            Box(
                modifier = Modifier.constrainAs(
                    trackRef,
                    remember(sliderState, duration) { ConstrainWidthToProgress(sliderState, duration) }
                )
            )
            // Live state is needed here too, because toHumanReadable formats live positions as a
            // clock time.
            val isLive by LocalPlayer.current.isCurrentMediaItemLiveAsState()
            // The text comes from sliderPositionWhileTracking, the dragged value, and not from
            // sliderState.value; the bubble is shown only while dragging and is pinned to the end
            // of trackRef.
            PositionedSliderLabel(
                text = toHumanReadable(
                    sliderPositionWhileTracking.toLong(),
                    duration,
                    isLive,
                    isTracking
                ),
                visible = isTracking,
                modifier = Modifier.constrainAs(
                    labelRef,
                    remember(trackRef) { ConstrainLabelToTrack(trackRef) }
                ),
            )
        }
    }
}

/**
 * For live streams the position is shown as the approximate wall-clock time, otherwise as elapsed time.
 */
@Composable
fun toHumanReadable(position: Long, duration: Long, isLive: Boolean, isTracking: Boolean = false): String {
    // For live items the percentage passed on is position over duration times 100, truncated, so a
    // position of 30000 in 120000 gives 25. The returned timestamp is formatted with seconds and
    // followed by the oclock string; other items format the position directly.
    return if (isLive) {
        "${
            PlayerTimeTracker.getApproximateRealTimeTimestamp(
                duration,
                ((position.toFloat() / duration) * 100).toInt(),
                position,
                isTracking,
                0L
            )
                .toTimeWithSeconds()
        } ${stringResource(R.string.oclock)}"
    } else {
        position.toTimeWithSeconds()
    }
}

/**
 * Public entry point that stacks the slider above the time row; both parts get the player from
 * LocalPlayer, so it takes no player parameter.
 */
@Composable
fun Progress(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AudioSlider()
        AudioInfo()
    }
}

/**
 * Speech-bubble label with inverted colours, an onSurface background and surface text, centred
 * horizontally so the pointer sits under the middle of the bubble.
 */
@Composable
private fun SliderLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(MaterialTheme.colorScheme.onSurface)
                .padding(horizontal = 8.dp, vertical = 4.dp)
        ) {
            Text(
                text = text,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.surface
            )
        }
        // Rotated square forming the pointer below the bubble
        Box(
            modifier = Modifier
                .rotate(45f)
                .size(10.dp)
                .offset(x = (-5).dp, y = (-5).dp)
                .background(MaterialTheme.colorScheme.onSurface)
        )
    }
}
