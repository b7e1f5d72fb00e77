@file:JvmName("TrackingServiceProviderKt")

package ch.srf.android.tracking.service

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Compose local for the tracking service; reading it without a provider throws
 * IllegalStateException.
 */
val LocalTrackingService: ProvidableCompositionLocal<TrackingService> = compositionLocalOf<TrackingService> {
    error("LocalTrackingService not present")
}
