/*
 * Shows the current media item's artwork: a swipeable pager with one page per item when the player
 * holds a playlist, otherwise a single square image. Two effects keep the pager and the player in
 * step in both directions. The first scrolls the pager when the player's current item index
 * changes. The second seeks the player when the pager's page changes. A progress indicator
 * overlays the artwork whenever the UI state is not online.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.audioplayer.compose.WithPlaceholder
import ch.srf.android.player.R
import ch.srf.android.player.ext.isPlaylist
import ch.alririo.pillarbox.ui.extension.currentMediaItemIndexAsState
import ch.alririo.pillarbox.ui.extension.currentMediaItemsAsState
import ch.alririo.pillarbox.ui.extension.mediaItemCountAsState

import coil3.compose.AsyncImage

@Composable
fun Visual(
    uiState: AudioPlayerUiState,
    userScrollEnabled: Boolean,
    modifier: Modifier = Modifier,
    itemModifier: Modifier = Modifier
) {
    val player = LocalPlayer.current

    val mediaItems by player.currentMediaItemsAsState()
    val mediaItemCount by player.mediaItemCountAsState()
    val currentMediaIndex by player.currentMediaItemIndexAsState()
    // The page count lambda is read lazily, so the pager follows the player's item count as it
    // changes, while the initial page only applies on first composition.
    val pagerState = rememberPagerState(initialPage = currentMediaIndex) { mediaItemCount }
    // Deriving the page number as its own state means the reverse-sync effect below restarts only
    // when the page number actually changes.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }

    // Sync current player pos -> current page
    LaunchedEffect(currentMediaIndex) {
        // A negative index is skipped, so the pager is never asked to scroll to a page below zero.
        currentMediaIndex.takeIf { it >= 0 }?.let { pagerState.scrollToPage(it) }
    }

    // Sync current page -> player pos
    LaunchedEffect(currentPage) {
        // The first check stops an echo. If the player moves from item 2 to 3, the effect above
        // scrolls to page 3, and then index and page match, so no seek follows. If the user swipes
        // to page 1 of 5 while the index is 3, the seek to item 1 happens. The count check keeps
        // the seek within the item range.
        if (currentMediaIndex != currentPage && mediaItemCount > currentPage) {
            player.seekToDefaultPosition(currentPage)
        }
    }

    // Only a playlist gets the pager. Other content shows the first item's artwork, with a null
    // model when the list is empty.
    if (player.isPlaylist()) {
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            userScrollEnabled = userScrollEnabled
        ) { page ->
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                AsyncImage(
                    model = mediaItems[page].mediaMetadata.artworkUri,
                    contentDescription = stringResource(id = R.string.cd_show_visual),
                    modifier = itemModifier
                        .aspectRatio(1f, false)
                        .clip(RoundedCornerShape(4.dp))
                        .border(1.dp, LocalAudioPlayerColors.current.visualBorderColor),
                    contentScale = ContentScale.Crop,
                )
                // The indicator is declared after the image inside the centred box, so it is drawn
                // on top of the artwork.
                if (!uiState.isOnline) CircularProgressIndicator()
            }
        }
    } else {
        // The single-image branch has no pager, so the sync effects above are its only link to the
        // player's position.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // The empty square stands in for the artwork while the playlist is loading.
            WithPlaceholder(
                showPlaceholder = uiState.isLoadingPlaylist,
                placeholder = { Box(itemModifier.aspectRatio(1f)) },
                content = {
                    AsyncImage(
                        model = mediaItems.firstOrNull()?.mediaMetadata?.artworkUri,
                        contentDescription = stringResource(id = R.string.cd_show_visual),
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(horizontal = 24.dp)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(4.dp))
                            .border(1.dp, LocalAudioPlayerColors.current.visualBorderColor),
                        contentScale = ContentScale.Crop
                    )
                }
            )
            if (!uiState.isOnline) CircularProgressIndicator()
        }
    }
}
