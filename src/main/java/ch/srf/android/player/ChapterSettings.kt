/*
 * Holds the settings read by the chapter row and the bottom controls. The defaults show chapters
 * and titles, keep watch-live off and use Normal titles with no custom chapters.
 */
package ch.srf.android.player

import ch.alririo.pillarbox.player.asset.timeRange.Chapter

/**
 * What the chapter row under the player shows: whether it shows at all, the chapters to show
 * instead of the player's own, and how chapter titles are laid out.
 */
data class ChapterSettings(
    val showChapters: Boolean = true,
    val watchLiveEnabled: Boolean = false,
    val showTitle: Boolean = true,
    val mode: ChapterTitleMode = ChapterTitleMode.Normal,
    val customChapters: List<Chapter>? = null,
)

/** Normal gives a chapter title up to three lines, Compact up to two. */
enum class ChapterTitleMode {
    /**
     * The title mode goes to the chapter row through ChapterSettings.mode.
     */
    Normal,
    Compact,
}
