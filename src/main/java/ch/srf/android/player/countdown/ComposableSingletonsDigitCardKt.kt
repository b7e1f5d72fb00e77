package ch.srf.android.player.countdown

import androidx.compose.runtime.Composable

/**
 * Holds DigitCard's default content lambda as one shared instance, so callers that pass no content
 * reuse the same lambda.
 */
@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsDigitCardKt {
    // Default content of DigitCard: the digit as plain text
    val defaultDigitContent: @Composable (Int) -> Unit = { digit ->
        DigitText(digit.toString())
    }
}
