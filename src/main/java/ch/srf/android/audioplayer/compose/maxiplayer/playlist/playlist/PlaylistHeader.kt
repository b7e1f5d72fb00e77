/*
 * Draws the header of a collapsible playlist panel: a thin divider, an arrow icon that toggles the
 * panel, and a title and subtitle. The title and subtitle come from two composition locals that an
 * ancestor must provide, since reading either without a provider throws. The arrow shares one
 * MotionLayoutInListScrollState with the surrounding layout and reads its scrollProgress both to
 * choose the scroll direction on tap and to rotate itself.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.audioplayer.compose.miniplayer.notImportantForTalkBack
import ch.srf.android.player.R
import ch.srf.android.ui.motionlayout.MotionLayoutInListScrollState

/**
 * Has no usable default, so PlaylistHeader fails through error() unless a caller provides this
 * local.
 */
val LocalAudioPlayerPlaylistTitle: ProvidableCompositionLocal<String> =
    compositionLocalOf { error("Audio player title not present") }

/**
 * Like the title local, has no default and throws when read without a provider.
 */
val LocalAudioPlayerPlaylistSubtitle: ProvidableCompositionLocal<String> =
    compositionLocalOf { error("Audio player title not present") }

@Composable
fun PlaylistHeader(
    modifier: Modifier = Modifier,
    nestedScrollConnection: MotionLayoutInListScrollState,
) {
    Column(
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RectangleShape
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // A full-width 1dp line in outlineVariant marks the header's top edge.
        Spacer(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(1.dp)
                .background(
                    color = MaterialTheme.colorScheme.outlineVariant,
                    shape = RectangleShape
                )
        )
        Box(
            modifier = Modifier.fillMaxWidth(1f),
            contentAlignment = Alignment.Center
        ) {
            // The empty description and notImportantForTalkBack keep this icon out of
            // accessibility services. Because clickable comes before padding, the padded area is
            // also tappable.
            Icon(
                painter = painterResource(id = R.drawable.icon_sheet_up),
                tint = LocalAudioPlayerColors.current.track,
                contentDescription = "",
                modifier = Modifier
                    .notImportantForTalkBack()
                    .fillMaxWidth(1f)
                    .clickable {
                        // Only an exact progress of 1f triggers scrollToExpanded. Any other value,
                        // such as 0f or a mid-drag 0.4f, triggers scrollToCollapsed.
                        if (nestedScrollConnection.scrollProgress.value == 1f) {
                            nestedScrollConnection.scrollToExpanded()
                        } else {
                            nestedScrollConnection.scrollToCollapsed()
                        }
                    }
                    .padding(horizontal = 24.dp, vertical = 20.dp)
                    // Flip the arrow according to the scroll progress
                    .graphicsLayer {
                        // Maps progress 0..1 to 0..180 degrees. At 0.5 the arrow is at 90 degrees,
                        // edge-on, and at 1 it is fully upside down.
                        rotationX = nestedScrollConnection.scrollProgress.value * 180
                    }
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Reads the provided title local and throws if no ancestor supplies it.
            Text(
                text = LocalAudioPlayerPlaylistTitle.current,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = LocalAudioPlayerPlaylistSubtitle.current,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
