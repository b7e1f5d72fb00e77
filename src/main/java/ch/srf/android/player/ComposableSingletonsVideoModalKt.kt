/*
 * Declares a composable with an empty body that emits no UI.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable

@Composable
fun drawVideoModalContent() {
}
