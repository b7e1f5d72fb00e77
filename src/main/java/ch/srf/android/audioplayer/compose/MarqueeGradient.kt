/*
 * Draws a 10dp wide strip that fills its parent's height and is shaded horizontally through the
 * given colors, from the left edge to the right.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 *  Gradient used for Marquee effect
 */
@Composable
fun MarqueeGradient(colors: List<Color>, modifier: Modifier = Modifier,) {
    // An end x of Float.POSITIVE_INFINITY stretches the gradient to the box's drawn width, the
    // full 10dp. The brush rejects a colors list with fewer than two entries.
    Box(
        modifier =  modifier
            .fillMaxHeight(1f)
            .width(10.dp)
            .background(
                brush = Brush.linearGradient(
                    colors = colors,
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                )
            )
        )
}
