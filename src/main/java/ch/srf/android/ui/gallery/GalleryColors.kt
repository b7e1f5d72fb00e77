/*
 * Holds the gallery sheet's surface color and supplies it through a composition local.
 */
package ch.srf.android.ui.gallery

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Colors of the image gallery sheet; the app theme provides them through [LocalGalleryColors]. */
@Immutable
data class GalleryColors(val surface: Color)

object GalleryColorsDefaults {
    fun colors(surface: Color = Color.Black): GalleryColors = GalleryColors(surface)
}

/**
 * Falls back to a black surface when no theme provides colors.
 */
val LocalGalleryColors = staticCompositionLocalOf { GalleryColorsDefaults.colors() }
