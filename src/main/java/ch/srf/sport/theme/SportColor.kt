package ch.srf.sport.theme

import androidx.compose.runtime.compositionLocalOf

/**
 * Reading this outside a provider yields the default (light) sport colors rather than failing.
 */
val LocalSportColors = compositionLocalOf<SportColors> { SportColorsDefaults.colors() }
