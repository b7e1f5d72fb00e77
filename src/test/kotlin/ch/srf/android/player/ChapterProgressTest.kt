/*
 * Checks Chapter.toProgress, which turns a playback position into a fraction from 0 to 1 of the
 * chapter's span, clamped at both ends.
 */
package ch.srf.android.player

import android.app.Application
import androidx.media3.common.MediaMetadata
import ch.alririo.pillarbox.player.asset.timeRange.Chapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chapter row's progress bars (the event player's highlights): a position maps into its chapter's range, clamped, and a chapter of no length shows none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChapterProgressTest {
    /**
     * Builds a chapter with a fixed id and empty metadata, so only start and end in milliseconds
     * vary between cases.
     */
    private fun chapter(start: Long, end: Long) = Chapter("c", start, end, MediaMetadata.EMPTY)

    @Test
    fun positionIsMappedIntoTheChapterAndClamped() {
        val goal = chapter(1_000, 5_000)
        // 3 000 lies 2 000 into the 4 000-long span from 1 000 to 5 000, giving 0.5; a position
        // before the start clamps to 0 and one after the end clamps to 1.
        assertEquals(0.5f, goal.toProgress(3_000), 0f)
        assertEquals(0f, goal.toProgress(0), 0f)
        assertEquals(1f, goal.toProgress(9_000), 0f)
        // This chapter starts and ends at 2 000, so it has zero length; the expected 0 shows no
        // progress comes out of that empty span.
        assertEquals(0f, chapter(2_000, 2_000).toProgress(2_000), 0f)
    }
}
