/*
 * Shares the settings colours through the composition; a read with no value provided by an
 * enclosing provider throws IllegalStateException.
 */
@file:JvmName("PlayerSettingsColorsKt")

package ch.srf.android.player

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalPlayerSettingsColors: ProvidableCompositionLocal<PlayerSettingsColors> =
    compositionLocalOf<PlayerSettingsColors> { error("LocalPlayerSettingsColors not present") }
