/*
 * Shows the time left until a target moment as days, hours, minutes and seconds, drawn as digit
 * cards that can be animated. A LaunchedEffect recounts the seconds from the clock every second
 * and calls the timeout callback once they reach zero. The remaining count is keyed on the target,
 * so a new target resets both the value and the ticking loop.
 */
package ch.srf.android.player.countdown

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.delay

/**
 * Counts down to [zonedDateTime] in days, hours, minutes and seconds, one card per digit, and calls
 * [onTimeout] once the time is reached.
 */
@Composable
fun CountDown(
    zonedDateTime: ZonedDateTime,
    onTimeout: () -> Unit,
    modifier: Modifier = Modifier,
    type: CountDownType = CountDownType.Static,
) {
    var remainingSeconds by remember(zonedDateTime) { mutableLongStateOf(secondsUntil(zonedDateTime)) }
    LaunchedEffect(zonedDateTime) {
        // When the target is already past, the count starts at zero, the loop is skipped and
        // onTimeout runs at once.
        while (remainingSeconds > 0) {
            delay(1_000)
            // Recomputed from the clock rather than decremented, so a late delay does not make the
            // display drift.
            remainingSeconds = secondsUntil(zonedDateTime)
        }
        onTimeout()
    }
    // For 93_784 seconds the parts are 1, 2, 3 and 4, shown as 01:02:03:04.
    val parts = listOf(
        remainingSeconds / 86_400,
        remainingSeconds % 86_400 / 3_600,
        remainingSeconds % 3_600 / 60,
        remainingSeconds % 60,
    )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        parts.forEachIndexed { index, part ->
            if (index > 0) DigitText(":")
            // Pads to two digits only; 100 days or more show three day digits.
            part.toString().padStart(2, '0').forEach { char ->
                val digit = char.digitToInt()
                when (type) {
                    CountDownType.Static -> DigitCard(digit = digit)
                    CountDownType.Odometer -> DigitCard(digit = digit) { OdometerDigit(it) }
                    CountDownType.SplitFlap -> DigitCard(digit = digit) { SplitFlapDigit(it) }
                }
            }
        }
    }
}

/** The digit rolls in from below, like an odometer wheel. */
@Composable
fun OdometerDigit(digit: Int) {
    AnimatedContent(
        targetState = digit,
        transitionSpec = { slideInVertically { it } togetherWith slideOutVertically { -it } },
        label = "odometer",
        content = ComposableSingletonsOdometerDigitKt.animatedDigit,
    )
}

/** The digit flips over, like a split-flap display. */
@Composable
fun SplitFlapDigit(digit: Int) {
    AnimatedContent(
        targetState = digit,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "splitFlap",
    ) { DigitText(it.toString()) }
}

/**
 * Negative durations are clamped to zero, and Duration.seconds drops the fraction, so 1.9 seconds
 * left shows as 1.
 */
private fun secondsUntil(zonedDateTime: ZonedDateTime): Long =
    Duration.between(ZonedDateTime.now(zonedDateTime.zone), zonedDateTime).seconds.coerceAtLeast(0)
