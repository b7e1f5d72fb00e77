/*
 * Lays out the scrolling list that sits over the maxi player layers. It reads the player's media
 * items as state, so the list rebuilds whenever the timeline changes. Its LazyListState comes from
 * MotionLayoutInListScrollState, which also serves as the header's nested scroll connection.
 * Tapping an item moves the player to it and reports the new position to the caller.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.media3.common.MediaItem
import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.playlist.PlaylistHeader
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.playlist.PlaylistItem
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.ui.motionlayout.MotionLayoutInListScrollState
import ch.alririo.pillarbox.ui.extension.currentMediaItemsAsState

/**
 * The list over the player layers: a transparent first item as tall as the expanded player (its
 * scrolling drives the motion progress), the header, then the items of a playlist; a tap on an item
 * plays it. A single item has no list below the header.
 */
@Composable
fun Playlist(
    selectedPosition: Int,
    onSelectedPosition: (Int) -> Unit,
    scrollableState: MotionLayoutInListScrollState,
    uiState: AudioPlayerUiState,
    commonPreferencesRepository: CommonPreferencesRepository,
    playedMedia: Set<MediaItem>,
    onShare: (MediaItem) -> Unit,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
) {
    val player = LocalPlayer.current
    val mediaItems by player.currentMediaItemsAsState()
    LazyColumn(modifier = modifier, state = scrollableState.listState) {
        // fillParentMaxHeight(0.8f) makes the spacer 80% of the list's viewport height, so a 600dp
        // viewport gives 480dp.
        item { Spacer(Modifier.fillParentMaxHeight(0.8f).fillMaxWidth()) }
        // With zero or one item, the list shows only the spacer.
        if (mediaItems.size > 1) {
            item { PlaylistHeader(nestedScrollConnection = scrollableState) }
            itemsIndexed(mediaItems) { index, item ->
                PlaylistItem(
                    index = index,
                    item = item,
                    playedMedia = playedMedia,
                    modifier = Modifier.clickable {
                        // The seek comes first, so the player starts the item at its default
                        // position. The index is then reported so the selection updates without
                        // waiting for the player's index state.
                        player.seekToDefaultPosition(index)
                        onSelectedPosition(index)
                    },
                )
            }
        }
    }
}
