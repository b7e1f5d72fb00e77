/*
 * Streams a player's error state into this channel. The listener is added before the current
 * error, possibly null, is sent, so no change in between is lost, and it is removed when the
 * channel closes.
 */
package ch.srf.android.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<PlaybackException?>.sendErrorChanges(player: Player) {
        val listener = ErrorChangesListener(this@sendErrorChanges)
        player.addListener(listener)
        trySend(player.playerError)
        awaitClose { player.removeListener(listener) }
    }
