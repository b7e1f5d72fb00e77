/*
 * Carries the player's PlayerColors through composition, and Java callers reach it through
 * PlayerColorsKt; it has no default, so each player composable needs a provider above it.
 */
@file:JvmName("PlayerColorsKt")

package ch.srf.android.player

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalPlayerColors: ProvidableCompositionLocal<PlayerColors> = compositionLocalOf {
    throw IllegalStateException("LocalPlayerControlsColors not present")
}
