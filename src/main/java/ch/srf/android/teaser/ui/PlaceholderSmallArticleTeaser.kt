/*
 * Draws a loading placeholder for a small article teaser: a column of grey bars next to a square
 * image block, with every block shimmering. Each block gets its own shimmer from a composed
 * modifier. The modifier measures the block, then sweeps a three-colour gradient across it. The
 * colours are read from LocalTeaserColors, so callers must provide them, as the preview does.
 */
package ch.srf.android.teaser.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ch.srf.android.teaser.R

@Composable
fun PlaceholderSmallArticleTeaser(modifier: Modifier = Modifier) {
    Surface {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(top = 16.dp, end = 16.dp, bottom = 20.dp, start = 16.dp)
                        .weight(weight = 1f, fill = false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier =
                        Modifier.clip(RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius)))
                            .width(114.dp)
                            .height(14.dp)
                            .shimmerEffect(),
                )
                // Two title lines, each preceded by an 8dp gap, so the column reads small bar,
                // gap, line, gap, line.
                repeat(2) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Box(
                        modifier =
                            Modifier.clip(RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius)))
                                .width(225.dp)
                                .height(16.dp)
                                .shimmerEffect(),
                    )
                }
                Spacer(modifier = Modifier.height(30.dp))
                Box(
                    modifier =
                        Modifier.clip(RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius)))
                            .width(64.dp)
                            .height(14.dp)
                            .shimmerEffect(),
                )
            }
            Box(
                modifier =
                    Modifier.padding(start = 22.dp)
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius)))
                        .size(92.dp)
                        .shimmerEffect(),
            )
        }
    }
}

@SuppressLint("ComposeModifierComposed")
private fun Modifier.shimmerEffect(): Modifier =
    composed {
        val start: Float
        // Starts at zero, so until the first layout reports a size both animation ends are 0 and
        // the gradient stays still.
        var size by remember { mutableStateOf(IntSize.Zero) }
        val transition = rememberInfiniteTransition(label = "shimmerTransition")
        // For a block 100px wide, start runs from -200 to 200 over 1000ms after a 2000ms delay in
        // every cycle. The gradient spans start to start+100, so the light band is fully outside
        // the block at both ends of the sweep.
        start =
            transition.animateFloat(
                initialValue = -2 * size.width.toFloat(),
                targetValue = 2 * size.width.toFloat(),
                animationSpec =
                    infiniteRepeatable(
                        animation = tween(
                            durationMillis = 1000,
                            delayMillis = 2000,
                        ),
                    ),
                label = "shimmerAnimation",
            ).value
        // The gradient ends at the block's height as well as its width, so the band runs
        // diagonally. Writing the measured size to state recomposes the modifier, which restarts
        // the animation with the real bounds.
        background(
            brush =
                Brush.linearGradient(
                    colors =
                        listOf(
                            LocalTeaserColors.current.placeholderDark,
                            LocalTeaserColors.current.placeholderLight,
                            LocalTeaserColors.current.placeholderDark,
                        ),
                    start = Offset(start, 0f),
                    end = Offset(start + size.width, size.height.toFloat()),
                ),
        ).onGloballyPositioned { size = it.size }
    }

@MultiDevicePreview
@Composable
private fun PreviewLoadingArticleTeaser() {
    // The preview supplies default colours because shimmerEffect reads LocalTeaserColors.current.
    CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
        PlaceholderSmallArticleTeaser()
    }
}
