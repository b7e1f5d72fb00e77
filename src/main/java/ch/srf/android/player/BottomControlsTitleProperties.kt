package ch.srf.android.player

/**
 * Defaults hide the title and, when shown, limit it to one line. [forceWithoutWatchLive] leaves the
 * watch-live button out of the bottom controls even where the chapter settings enable it.
 */
data class BottomControlsTitleProperties @JvmOverloads constructor(
    val showTitle: Boolean = false,
    val maxLines: Int = 1,
    val forceWithoutWatchLive: Boolean = false,
)
