/*
 * Holds the active ConfigClient for Compose; it is null when no client is provided.
 */
package ch.srf.sport.config

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalConfigClient: ProvidableCompositionLocal<ConfigClient?> =
  compositionLocalOf { null }
