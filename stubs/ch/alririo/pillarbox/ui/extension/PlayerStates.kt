// Stand-in for the maker's player library (not served): Player values as Compose state.
package ch.alririo.pillarbox.ui.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import ch.alririo.pillarbox.player.extension.currentMediaItems
import ch.alririo.pillarbox.player.getCurrentMediaItemIndexAsFlow
import ch.alririo.pillarbox.player.getCurrentMediaItemsAsFlow
import kotlinx.coroutines.flow.map

@Composable
fun Player.currentMediaItemsAsState(): State<List<MediaItem>> =
    remember(this) { getCurrentMediaItemsAsFlow() }.collectAsState(initial = currentMediaItems)

@Composable
fun Player.mediaItemCountAsState(): State<Int> =
    remember(this) { getCurrentMediaItemsAsFlow().map { it.size } }.collectAsState(initial = mediaItemCount)

@Composable
fun Player.currentMediaItemIndexAsState(): State<Int> =
    remember(this) { getCurrentMediaItemIndexAsFlow() }.collectAsState(initial = currentMediaItemIndex)
