// Stand-in for the maker's player library (not served): a Media3 Player as the app sees it.
package ch.alririo.pillarbox.player

import androidx.media3.common.Player

interface PillarboxPlayer : Player
