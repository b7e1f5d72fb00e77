/*
 * Composition local carrying an online-state flow; reading it without a provider throws.
 */
package ch.srf.sport

import androidx.compose.runtime.compositionLocalOf
import kotlinx.coroutines.flow.StateFlow

internal val LocalIsOnline = compositionLocalOf<StateFlow<Boolean>> {
	error("No LocalIsOnline found!")
}
