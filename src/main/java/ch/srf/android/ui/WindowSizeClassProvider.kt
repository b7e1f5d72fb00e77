/*
 * Supplies a window size class to composition, plus helpers that classify it.
 * rememberWindowSizeClass derives a class from the current configuration's screen size, and that
 * class can be provided through LocalWindowSizeClass. The extension properties and
 * shouldShowBottomBar then turn its width and height classes into layout decisions.
 */
package ch.srf.android.ui

import android.content.res.Configuration
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * There is no default value, so reading this where nothing was provided throws an
 * IllegalStateException.
 */
val LocalWindowSizeClass: ProvidableCompositionLocal<WindowSizeClass> =
    compositionLocalOf { error("No WindowSizeClass found") }

/**
 * True for any compact-height window, or for an expanded-width window of medium height. An
 * expanded-width, expanded-height window returns false.
 */
val WindowSizeClass.supportsTwoScreenLayout: Boolean
    get() = isCompactHeight || (isExpandedWidth && isMediumHeight)

val WindowSizeClass.isMedium: Boolean
    get() = widthSizeClass == WindowWidthSizeClass.Medium

val WindowSizeClass.isExpanded: Boolean
    get() = widthSizeClass == WindowWidthSizeClass.Expanded

val WindowSizeClass.isCompact: Boolean
    get() = widthSizeClass == WindowWidthSizeClass.Compact

val WindowSizeClass.isMediumHeight: Boolean
    get() = heightSizeClass == WindowHeightSizeClass.Medium

val WindowSizeClass.isCompactHeight: Boolean
    get() = heightSizeClass == WindowHeightSizeClass.Compact

val WindowSizeClass.isExpandedOrMedium: Boolean
    get() = widthSizeClass == WindowWidthSizeClass.Expanded || widthSizeClass == WindowWidthSizeClass.Medium

val WindowSizeClass.isExpandedWidth: Boolean
    get() = widthSizeClass == WindowWidthSizeClass.Expanded

val WindowSizeClass.isCompactWidth: Boolean
    get() = widthSizeClass == WindowWidthSizeClass.Compact

@Composable
fun rememberWindowSizeClass(): WindowSizeClass {
    val configuration = LocalConfiguration.current
    // Reads the configuration's screen size in dp. Because LocalConfiguration is read, the class
    // is recomputed on recomposition after a configuration change such as a rotation.
    val size = DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
    return WindowSizeClass.calculateFromSize(size)
}

@Composable
fun WindowSizeClass.shouldShowBottomBar(): Boolean {
    val configuration = LocalConfiguration.current
    // Both conditions must hold, so a compact-width window in landscape gets no bottom bar.
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    val isCompactWidth = widthSizeClass == WindowWidthSizeClass.Compact
    return isPortrait && isCompactWidth
}
