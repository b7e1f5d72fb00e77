/*
 * Composition local for the ExceptionReporter; reading it without a provider throws.
 */
package ch.srf.android.network.ui

import androidx.compose.runtime.compositionLocalOf
import ch.srf.android.network.ExceptionReporter

val LocalExceptionReporter = compositionLocalOf<ExceptionReporter> {
    error("No ExceptionReporter found!")
}
