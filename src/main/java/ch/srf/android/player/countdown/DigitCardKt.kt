/*
 * Draws one digit inside a rounded, translucent card whose width always equals that of the same
 * card showing 0. DigitCard passes a 0-card to MeasureUnconstrainedViewWidth to be measured
 * without constraints, then lays out the real card at that measured width. CardWithSlot supplies
 * the shape, background and padding for both the measured card and the displayed one.
 */
@file:JvmName("DigitCardKt")

package ch.srf.android.player.countdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.srf.android.player.MeasureUnconstrainedViewWidth

/**
 * Rounded translucent card that centers the given slot content.
 */
@Composable
private fun CardWithSlot(
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Black.copy(alpha = 0.4f),
    horizontalPadding: Dp = 4.dp,
    verticalPadding: Dp = 2.dp,
    content: @Composable () -> Unit
) {
    // Clipping comes before background, so the fill follows the 2 dp rounded corners; padding
    // comes last, so it insets the content within the coloured area.
    Box(
        modifier = modifier.then(
            modifier
                .clip(RoundedCornerShape(2.dp))
                .background(containerColor)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
        ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Preview(showBackground = true)
@Composable
private fun DigitCardPreview() {
    DigitCard(digit = 1)
}

/**
 * The content lambda runs twice: once with 0 for the measured card and once with digit for the
 * shown card. Any digit that renders wider than 0 must still fit the width taken from 0.
 */
@Composable
fun DigitCard(
    digit: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Black.copy(
        alpha = 0.4f
    ), // allow override (e.g. pass color.copy(alpha = 0.4f))
    content: @Composable (digit: Int) -> Unit = ComposableSingletonsDigitCardKt.defaultDigitContent
) {
    // The card holding digit 0 is measured and the shown card gets that width
    MeasureUnconstrainedViewWidth(
        viewToMeasure = {
            CardWithSlot(modifier) { content(0) }
        },
        content = { measuredWidth ->
            CardWithSlot(
                modifier = modifier.width(measuredWidth),
                containerColor = containerColor
            ) { content(digit) }
        },
    )
}
