/*
 * Streams a player's media metadata. The listener is registered first, then the current metadata
 * is sent as the initial value, and the listener is removed when the channel closes.
 */
package ch.srf.android.player

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<MediaMetadata>.sendMediaMetadataChanges(player: Player) {
        val listener = MediaMetadataChangesListener(this)
        player.addListener(listener)
        trySend(player.mediaMetadata)
        awaitClose { player.removeListener(listener) }
    }
