/*
 * Registers a lifecycle observer that pauses the player on ON_STOP unless casting is connected. It
 * registers again whenever the lifecycle owner or player changes.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Pauses [player] when the screen goes to the background (the lifecycle is stopped), unless a cast
 * session plays it on the receiver: then playback goes on there.
 */
@Composable
fun StopInBackground(player: PlayerState, castingState: CastingState?) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Lets the long-lived observer read the newest casting state without being removed and
    // re-added each time that state changes.
    val currentCastingState by rememberUpdatedState(castingState)
    DisposableEffect(lifecycleOwner, player) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP && currentCastingState != CastingState.Connected) {
                player.pause()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removal on dispose keeps an earlier observer from pausing a previous player.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
