package ch.srf.sport.theme

import androidx.compose.runtime.compositionLocalOf

/**
 * Reading this outside a provider yields SportColor.default rather than failing.
 */
val LocalSportColors = compositionLocalOf<SportColor> { SportColor.default }
