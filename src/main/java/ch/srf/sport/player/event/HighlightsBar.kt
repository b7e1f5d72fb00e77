/*
 * Shows the player's chapter strip in compact title mode, built from the chapters the caller
 * supplies and drawn on the full-screen video background colour, with 16 dp horizontal and 8 dp
 * vertical padding.
 */
package ch.srf.sport.player.event

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.srf.android.player.ChapterSettings
import ch.srf.android.player.ChapterTitleMode
import ch.srf.android.player.Chapters
import ch.srf.android.player.PlayerState
import ch.srf.sport.theme.LocalSportColors
import ch.alririo.pillarbox.player.asset.timeRange.Chapter

/**
 * The event's highlights as a row of chapters under the video; a tap plays the stream from that
 * highlight. Nothing shows while there are no highlights.
 */
@Composable
fun HighlightsBar(playerState: PlayerState, highlights: List<Chapter>?) {
    // Covers both null and an empty list, so an event without highlights adds no row and no
    // background strip.
    if (highlights.isNullOrEmpty()) return
    Chapters(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalSportColors.current.videoFullscreenBackground)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        chapterSettings = ChapterSettings(mode = ChapterTitleMode.Compact, customChapters = highlights),
        playerState = playerState,
    )
}
