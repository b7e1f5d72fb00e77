/*
 * Renders one playlist row: a square thumbnail that marks whether the item is the player's current
 * media, and a text column with the title, a listened marker, and either a live label or the
 * duration and show title. Several parts read the same player from LocalPlayer. A tap seeks to the
 * row's index and starts playback. The title and thumbnail collect the current media item as
 * Compose state, and the thumbnail also collects the playing flag, so both recompose when playback
 * changes. The caller decides which items count as listened through the playedMedia set.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.MediaItem

import ch.srf.android.LocalPlayer
import ch.srf.android.audioplayer.compose.LiveLabel
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.audioplayer.compose.WithNullabilityPlaceholder
import ch.srf.android.audioplayer.compose.miniplayer.contentDescription
import ch.srf.android.audioplayer.compose.miniplayer.notImportantForTalkBack
import ch.srf.android.media.showTitle
import ch.srf.android.media.isLiveStream
import ch.srf.android.player.R
import ch.srf.android.player.ext.getCurrentMediaItemAsState
import ch.srf.android.player.ext.isPlayingAsState
import ch.srf.android.util.toTimeWithSeconds

import coil.ImageLoader
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest

import coil3.compose.AsyncImage

/**
 * The index must be the item's position in the player's timeline, because a tap seeks to that
 * index and does not look the item up; a mismatched index starts a different item.
 */
@Composable
fun PlaylistItem(
    index: Int,
    item: MediaItem,
    playedMedia: Set<MediaItem>,
    modifier: Modifier = Modifier,
) {
    val player = LocalPlayer.current

    // The click lambda is remembered with player and index as keys, so a new lambda is built only
    // when one of them changes.
    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .clickable(
                onClick = remember(player, index) {
                    {
                        // play
                        player.seekToDefaultPosition(index)
                        // The play() call after the seek makes a tap also resume a paused player,
                        // because the seek alone does not change the play-when-ready state.
                        player.play()
                    }
                }
            )
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        AudioThumbnail(item = item)
        // The weight gives the text column all the row width left after the 56dp thumbnail and the
        // 8dp spacing, and fill=true makes it take that whole width.
        AudioDescription(
            playedMedia = playedMedia,
            item = item,
            modifier = Modifier.Companion.weight(1f, true),
        )
    }
}

@Composable
private fun AudioDescription(
    playedMedia: Set<MediaItem>,
    item: MediaItem,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        AudioDescriptionTitle(item = item)
        AudioDescriptionInfo(
            playedMedia = playedMedia,
            item = item,
        )
    }
}

@Composable
private fun AudioDescriptionInfo(playedMedia: Set<MediaItem>, item: MediaItem) {
    WithNullabilityPlaceholder(
        optional = item,
        placeholder = {
            Text(text = "", style = MaterialTheme.typography.bodySmall)
        },
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Membership uses MediaItem equality, so the set must hold a MediaItem equal to this
            // one, not just one with the same mediaId.
            if (item in playedMedia) {
                Icon(
                    painter = painterResource(R.drawable.icon_success),
                    contentDescription = stringResource(id = R.string.cd_played),
                    modifier = Modifier.notImportantForTalkBack(),
                    tint = LocalAudioPlayerColors.current.listenedTo,
                )
                Text(
                    style = MaterialTheme.typography.bodySmall,
                    color = LocalAudioPlayerColors.current.listenedTo,
                    text = stringResource(id = R.string.audioplay_listened)
                )
                // This 2dp dot separates the listened marker from the live label or duration that
                // follows in the same row.
                Box(
                    modifier = Modifier
                        .size(2.dp)
                        .background(color = LocalAudioPlayerColors.current.metaData, shape = CircleShape)
                )
            }
            // Live items show only the label, and duration and show title appear only for items
            // that are not live.
            if (item.isLiveStream) {
                LiveLabel(true)
            } else {
                // The trailing comma separates the duration from the show title that follows on
                // the same line.
                val durationMinutes = item.mediaMetadata.durationMs?.toTimeWithSeconds() + " min,"

                Text(
                    style = MaterialTheme.typography.bodySmall,
                    color = LocalAudioPlayerColors.current.metaData,
                    text = durationMinutes,
                )

                // The show title is kept to one line and ends with an ellipsis, so a long name
                // cannot make the row taller; a missing show title renders as empty text.
                Text(
                    text = item.showTitle ?: "",
                    style = MaterialTheme
                        .typography
                        .bodySmall
                        .copy(
                            fontWeight = FontWeight.Medium,
                        ),
                    color = LocalAudioPlayerColors.current.metaData,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * The title is marked active when this item equals the player's current media item under MediaItem
 * equality, which is stricter than the thumbnail's mediaId match. So the two can disagree for
 * items that share an id but differ in other fields.
 */
@Composable
private fun AudioDescriptionTitle(item: MediaItem) {
    val player = LocalPlayer.current
    val currentMedia by player.getCurrentMediaItemAsState()
    WithNullabilityPlaceholder(
        optional = item,
        placeholder = {
            AudioDescriptionTitleText(null)
        },
    ) {
        AudioDescriptionTitleText(it.mediaMetadata.title?.toString(), currentMedia == it)
    }
}

/**
 * A null title renders as empty text with an empty content description. When active is true, the
 * title takes the player's trackActive colour instead of onSurface.
 */
@Composable
fun AudioDescriptionTitleText(title: String?, active: Boolean = false, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier
            .fillMaxWidth(1f)
            .contentDescription(title ?: ""),
        text = title ?: "",
        style = MaterialTheme.typography.titleSmall.copy(fontSize = 16.sp),
        color = if (active) {
            LocalAudioPlayerColors.current.trackActive
        } else {
            MaterialTheme.colorScheme.onSurface
        },
    )
}

@Composable
private fun AudioThumbnail(item: MediaItem) {
    val player = LocalPlayer.current
    val currentMedia by player.getCurrentMediaItemAsState()
    val isPlaying by player.isPlayingAsState()

    // The rectangular background is drawn before the clip, so the clip affects only the border and
    // content after it. The surfaceVariant fill shows wherever the artwork does not cover the box.
    Box(
        modifier = Modifier
            .size(56.dp)
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant,
                shape = RectangleShape,
            )
            .clip(RoundedCornerShape(2.dp))
            .border(1.dp, LocalAudioPlayerColors.current.visualBorderColor),
        contentAlignment = Alignment.Center,
    ) {
        WithNullabilityPlaceholder(optional = item) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center,
            ) {
                // The artwork is cropped to fill the square, and the 56dp box fixes its size
                // whatever the image's aspect ratio is.
                AsyncImage(
                    model = item?.mediaMetadata?.artworkUri,
                    contentDescription = stringResource(id = R.string.cd_show_visual_thumb),
                    modifier = Modifier
                        .fillMaxSize()
                        .notImportantForTalkBack(),
                    contentScale = ContentScale.Crop,
                )
                // Matching is done by mediaId only. A null current item never equals the non-null
                // mediaId, so in that case every row shows the playable indicator.
                if (currentMedia?.mediaId == item?.mediaId) {
                    CurrentAudioIndicator(isPlaying)
                } else {
                    PlayableAudioIndicator()
                }
            }
        }
    }
}

/**
 * This overlay covers the thumbnail with the background colour at 75% alpha. It shows the waveform
 * while the player is playing and a paused icon otherwise, and both carry the same content
 * description.
 */
@Composable
private fun CurrentAudioIndicator(isPlaying: Boolean) {
    Box(
        modifier = Modifier
            .notImportantForTalkBack()
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background.copy(alpha = .75f), RectangleShape)
            .clip(RoundedCornerShape(2.dp))
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // This branch loads the image through the coil package with its own ImageLoader, not
        // through the coil3 AsyncImage used for the artwork.
        if (isPlaying) {
            // Animated waveform, decoded with an ImageDecoder-capable loader
            coil.compose.AsyncImage(
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .data(R.drawable.audiowave)
                    .build(),
                imageLoader = ImageLoader
                    .Builder(LocalContext.current)
                    .components { add(ImageDecoderDecoder.Factory()) }
                    .build(),
                contentDescription = stringResource(R.string.cd_play_animation),
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // The paused icon uses the trackActive tint, the same colour the title uses for the
            // current item.
            Icon(
                painter = painterResource(R.drawable.icon_audio_paused),
                contentDescription = stringResource(R.string.cd_play_animation),
                modifier = Modifier.fillMaxSize(),
                tint = LocalAudioPlayerColors.current.trackActive,
            )
        }
    }
}

/**
 * This is a 24dp circular badge with 60% black and a white audio icon, shown on rows that are not
 * the current media.
 */
@Composable
private fun PlayableAudioIndicator() {
    // The clip to CircleShape comes before the background, so the rectangular fill is drawn as a
    // circle. The 4dp padding then insets the icon inside it.
    Box(
        modifier = Modifier
            .notImportantForTalkBack()
            .size(24.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.6f), RectangleShape)
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(ch.srf.android.icons.R.drawable.icon_audio_fill_14),
            contentDescription = stringResource(id = R.string.cd_ic_audio),
            modifier = Modifier.fillMaxSize(),
            tint = Color.White
        )
    }
}
