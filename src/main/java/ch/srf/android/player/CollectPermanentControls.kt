/*
 * Stores the result of doForcePermanentControls, given the accessibility flag, in
 * permanentControls.
 */
package ch.srf.android.player

internal suspend fun PillarboxPlayerState.collectPermanentControls(isAccessibilityEnabled: Boolean) {
    permanentControls = doForcePermanentControls(isAccessibilityEnabled)
}
