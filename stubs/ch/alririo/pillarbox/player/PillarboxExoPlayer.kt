// Stand-in for the maker's player library (not served): the app's player, a Media3 ExoPlayer whose
// media items are resolved from their URN through the integration layer (core.business.SRGMediaSource).
package ch.alririo.pillarbox.player

import androidx.media3.common.ForwardingPlayer
import androidx.media3.exoplayer.ExoPlayer

open class PillarboxExoPlayer(val exoPlayer: ExoPlayer) : ForwardingPlayer(exoPlayer), PillarboxPlayer
