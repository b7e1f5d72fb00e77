package ch.srf.android.player

/**
 * Defaults hide the title and, when shown, limit it to one line.
 */
data class BottomControlsTitleProperties(
    val showTitle: Boolean = false,
    val maxLines: Int = 1,
)
