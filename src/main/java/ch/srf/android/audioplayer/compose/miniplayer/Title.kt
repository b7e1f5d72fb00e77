/*
 * Shows the current media item's title on one line in the mini player, scrolling it as a marquee
 * and fading both edges when it is too wide. Title reads the item from LocalPlayer as state,
 * measures the text once with no width limit, then draws it within the available width and
 * compares the two widths to decide on the fades. Both passes use TitleText so the measured width
 * matches the drawn one.
 */
package ch.srf.android.audioplayer.compose.miniplayer

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.sp
import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.audioplayer.compose.MarqueeGradient
import ch.srf.android.audioplayer.compose.WithPlaceholder
import ch.srf.android.player.MeasureUnconstrainedViewWidth
import ch.srf.android.player.ext.getCurrentMediaItemAsState

@Composable
fun Title(
    isPlaceholder: Boolean,
    modifier: Modifier = Modifier
) {
    val player = LocalPlayer.current
    // Delegated state, so the title recomposes whenever the player's current item changes.
    val mediaItem by player.getCurrentMediaItemAsState()

    WithPlaceholder(isPlaceholder, modifier, {}) {
        val density = LocalDensity.current

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth(1f)
        ) {
            // This pass only measures the text without any width limit; the result arrives as
            // unconstrainedWidth.
            MeasureUnconstrainedViewWidth(viewToMeasure = {
                TitleText(
                    title = mediaItem?.mediaMetadata?.title?.toString() ?: ""
                )
            }) { unconstrainedWidth ->

                Box {
                    TitleText(
                        title = mediaItem?.mediaMetadata?.title?.toString() ?: "",
                        modifier = Modifier.basicMarquee()
                    )

                    // Display gradient when content is too wide
                    if (unconstrainedWidth > with(density) {
                            // maxWidth is in pixels and is converted to dp for the comparison; for
                            // example, 300 px at density 2 is 150 dp, so a 200 dp title gets the
                            // fades.
                            this@BoxWithConstraints.constraints.maxWidth.toDp()
                        }) {
                        // The start edge fades from the mini player background to transparent, and
                        // the end edge does the reverse.
                        MarqueeGradient(
                            colors = listOf(
                                LocalAudioPlayerColors.current.miniPlayerBackground,
                                Color.Transparent
                            ),
                            modifier = Modifier.align(Alignment.CenterStart)
                        )
                        MarqueeGradient(
                            colors = listOf(
                                Color.Transparent,
                                LocalAudioPlayerColors.current.miniPlayerBackground
                            ),
                            modifier = Modifier.align(Alignment.CenterEnd)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun TitleText(title: String, modifier: Modifier = Modifier) {
    // maxLines = 1 keeps the title on one line, so a long title overflows sideways and the marquee
    // scrolls it.
    Text(
        title,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        maxLines = 1,
        style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp)
    )
}
