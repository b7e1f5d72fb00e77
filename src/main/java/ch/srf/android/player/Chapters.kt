/*
 * Renders a horizontal strip of chapter cards for a player and keeps the strip in step with
 * playback. Chapters takes custom chapters over the player's own and draws nothing when neither
 * exists. It hands the same LazyListState to two effects: one reports scrolling as control
 * interaction, and the other scrolls to the chapter that holds the current position.
 * findAtPosition maps a position to a chapter index for both the initial and the automatic scroll,
 * and toProgress gives each card its progress fraction.
 */
package ch.srf.android.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ch.srf.android.media.AspectRatio
import ch.srf.android.player.preview.PreviewPlayerState
import ch.srf.android.util.ifThen
import ch.srf.android.util.toTimeWithSeconds
import ch.alririo.pillarbox.player.asset.timeRange.Chapter
import androidx.compose.runtime.snapshotFlow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The default state opens at the chapter holding the current position, found in
 * playerState.chapters; it falls back to index 0 when the player has no chapters.
 */
@Composable
fun Chapters(
    modifier: Modifier = Modifier,
    chapterSettings: ChapterSettings,
    playerState: PlayerState,
    state: LazyListState = rememberLazyListState(
        playerState.chapters?.findAtPosition(playerState.position) ?: 0
    ),
) {
    if (chapterSettings.showChapters) {
        // An empty customChapters list is not null, so it still wins over the player's chapters
        // and renders an empty row.
        val chapters = chapterSettings.customChapters ?: playerState.chapters ?: return
        // Both effects must receive the same state as the LazyRow so that scroll status and scroll
        // commands refer to this row.
        DoNotHideControlsWhileScrolling(state, playerState)
        ScrollToChapterAtPosition(state, chapters, playerState)

        LazyRow(
            modifier = modifier.fillMaxWidth(),
            state = state,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Keys must be unique: a LazyRow throws on duplicate keys, so two chapters sharing an
            // id would crash the list.
            items(chapters, key = { it.id }) { chapter ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable {
                            // chapter.start is treated as milliseconds here; play() follows so
                            // that tapping a card also resumes a paused player.
                            playerState.setPosition(chapter.start.toDuration(DurationUnit.MILLISECONDS))
                            playerState.play()
                        }
                        .background(Color.Black.copy(alpha = 0.35f))
                        .width(160.dp)
                ) {

                    Column {

                        Box(contentAlignment = Alignment.TopStart) {
                            AsyncImage(
                                model = chapter.mediaMetadata.artworkUri?.toString(),
                                contentDescription = null,
                                modifier = Modifier
                                    .aspectRatio(ratio = AspectRatio.R_16_9.value)
                                    .height(80.dp)
                            )

                            // Time Indicator
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(bottom = 4.dp, end = 4.dp)
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(Color.Black.copy(alpha = 0.8f)),
                            ) {
                                // The label shows the chapter length, end minus start, in the same
                                // millisecond units used for seeking.
                                Text(
                                    text = (chapter.end - chapter.start).toTimeWithSeconds(),
                                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                                    color = Color.White,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        }
                    }

                    // Progress Bar
                    LinearProgressIndicator(
                        progress = { chapter.toProgress(playerState.position) },
                        modifier = Modifier
                            .height(2.dp)
                            .fillMaxWidth(),
                        trackColor = Color.Transparent,
                        strokeCap = StrokeCap.Butt,
                        gapSize = 0.dp,
                        drawStopIndicator = {}
                    )

                    // Each title mode gets a fixed height matched to its line count, so the cards
                    // in the row line up. Compact gets 32dp for 2 lines, Normal gets 48dp for 3
                    // lines, and any other mode gets 3 lines with no fixed height.
                    if (chapterSettings.showTitle) {
                        // Title
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Black.copy(alpha = 0.8f)),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Text(
                                text = chapter.mediaMetadata.title?.toString() ?: "",
                                modifier = Modifier
                                    .padding(8.dp)
                                    // We show up to 3 lines
                                    .ifThen(chapterSettings.mode == ChapterTitleMode.Normal, Modifier.height(48.dp))
                                    // We show up to 2 lines
                                    .ifThen(chapterSettings.mode == ChapterTitleMode.Compact, Modifier.height(32.dp)),
                                color = Color.White,
                                style = MaterialTheme.typography.bodySmall,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = if (chapterSettings.mode == ChapterTitleMode.Compact) 2 else 3,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview passes only a position of 15, so the list state comes from the default parameter.
 */
@Preview
@Composable
private fun ChaptersPreview(chapterSettings: ChapterSettings) {
    Surface {
        Chapters(
            chapterSettings = chapterSettings,
            playerState = PreviewPlayerState(position = 15L),
        )
    }
}

/**
 * Do not hide the controls while scrolling through chapters
 */
@Composable
private fun DoNotHideControlsWhileScrolling(
    state: LazyListState,
    playerState: PlayerState,
) {
    // snapshotFlow emits the current value first and then each change, so playerState hears true
    // when scrolling starts and false once it stops.
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }
            .collect { isScrolling ->
                playerState.onControlsInteracted(isScrolling)
            }
    }
}

/**
 * Scroll to the selected chapter whenever it changes
 */
@Composable
private fun ScrollToChapterAtPosition(
    state: LazyListState,
    list: List<Chapter>,
    playerState: PlayerState,
) {
    // The derived index only changes when the position crosses a chapter boundary, so the effect
    // below restarts per chapter rather than on every position tick. The remember is keyed on
    // list, so a new list replaces the one it reads.
    val selectedChapterIndex = remember(list) { derivedStateOf { list.findAtPosition(playerState.position) } }
    // Keying on the index value cancels any scroll animation still running and starts a new one
    // whenever the selected chapter changes.
    LaunchedEffect(selectedChapterIndex.value) {
        // Before the first layout totalItemsCount is 0, and an empty list yields index -1, so the
        // range check skips the scroll in both cases.
        if (selectedChapterIndex.value in 0..<state.layoutInfo.totalItemsCount) {
            state.animateScrollToItem(selectedChapterIndex.value)
        }
    }
}

/**
 * Returns the first chapter whose end lies after the position. Ends are exclusive: with ends
 * 10000, 20000 and 30000, position 10000 gives 1, 15000 gives 1, and 35000 matches none and falls
 * back to lastIndex 2. An empty list returns -1.
 */
private fun List<Chapter>.findAtPosition(position: Long): Int {
    return indexOfFirst { position < it.end }.takeIf { it >= 0 } ?: lastIndex
}

/**
 * Map the position from the chapter's range to 0 to 1
 */
internal fun Chapter.toProgress(
    position: Long
): Float {
    // Example: start 10000, end 20000 and position 15000 give 5000 / 10000 = 0.5.
    val progress = (position - start).toFloat()
    val duration = (end - start).toFloat()
    // A zero-length chapter would divide by zero, so it reports no progress.
    if (duration == 0f) {
        return 0f
    }

    // Clamping keeps chapters not yet reached at 0 and chapters already passed at 1. For example,
    // position 5000 in the chapter above gives -0.5, which becomes 0.
    return (progress / duration)
        .coerceIn(0f, 1f)
}
