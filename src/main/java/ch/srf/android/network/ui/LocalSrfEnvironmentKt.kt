/*
 * Composition local for the SrfEnvironment; reading it without a provider throws.
 */
package ch.srf.android.network.ui

import androidx.compose.runtime.compositionLocalOf
import ch.srf.android.network.SrfEnvironment

val LocalSrfEnvironment = compositionLocalOf<SrfEnvironment> {
    error("No LocalSrfEnvironment found!")
}
