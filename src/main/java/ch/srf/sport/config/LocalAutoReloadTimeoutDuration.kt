/*
 * Holds the auto-reload timeout for Compose, defaulting to five minutes.
 */
package ch.srf.sport.config

import androidx.compose.runtime.compositionLocalOf

import kotlin.time.Duration.Companion.minutes

val LocalAutoReloadTimeoutDuration = compositionLocalOf { 5.minutes }
