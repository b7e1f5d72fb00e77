/*
 * Composition local for the Player; reading it with no provided value throws an error.
 */
package ch.srf.android

import androidx.compose.runtime.compositionLocalOf
import androidx.media3.common.Player

val LocalPlayer = compositionLocalOf<Player> {
    error("No LocalPlayer found!")
}
