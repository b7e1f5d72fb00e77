/*
 * Copies the player's isPlaying onto the view's keepScreenOn flag through a listener that lives as
 * long as the effect does.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.media3.common.Player

/** Keeps the screen on while [player] plays. */
@Composable
fun keepScreenOn(player: Player) {
    val view = LocalView.current
    // The effect is keyed on both the player and the view, so a new one of either disposes the old
    // listener before adding a new one.
    DisposableEffect(player, view) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                view.keepScreenOn = isPlaying
            }
        }
        // Sets the flag at once, because the listener only reports later changes.
        view.keepScreenOn = player.isPlaying
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            // Clearing the flag on dispose stops the screen from staying on after this leaves the
            // composition.
            view.keepScreenOn = false
        }
    }
}
