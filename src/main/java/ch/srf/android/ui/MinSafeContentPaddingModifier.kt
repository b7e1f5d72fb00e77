/*
 * Compose modifiers that keep content clear of the safe-content window insets while guaranteeing a
 * minimum padding on each side. One pads only the start and end, and the other pads all four
 * sides.
 */
package ch.srf.android.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.max

@Composable
fun Modifier.safeContentHorizontalPadding(minPadding: Dp): Modifier {
    return with(WindowInsets.safeContent.asPaddingValues()) {
        // Each side gets the larger of the minimum and the inset, not their sum. With minPadding
        // 16dp, an inset of 24dp gives 24dp and an inset of 0dp gives 16dp.
        val start = max(minPadding, calculateStartPadding(LayoutDirection.Ltr))
        val end = max(minPadding, calculateEndPadding(LayoutDirection.Ltr))
        // Inside with, this refers to the PaddingValues, so the Modifier receiver must be reached
        // through its label.
        this@safeContentHorizontalPadding.padding(start = start, end = end)
    }
}

@Composable
fun Modifier.safeContentPadding(minPadding: Dp): Modifier {
    return with(WindowInsets.safeContent.asPaddingValues()) {
        val start = max(minPadding, calculateStartPadding(LayoutDirection.Ltr))
        val top = max(minPadding, calculateTopPadding())
        val end = max(minPadding, calculateEndPadding(LayoutDirection.Ltr))
        val bottom = max(minPadding, calculateBottomPadding())
        this@safeContentPadding.padding(start, top, end, bottom)
    }
}
