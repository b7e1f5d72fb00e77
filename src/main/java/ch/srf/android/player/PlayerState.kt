package ch.srf.android.player

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import ch.srf.android.media.AspectRatio
import ch.alririo.pillarbox.player.asset.timeRange.Chapter
import ch.alririo.pillarbox.player.tracks.TextTrack
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Instant
import kotlin.time.Duration

/** The media controller's state. */
interface PlayerState {
    /** The aspect ratio if necessary, otherwise [AspectRatio.R_16_9]. */
    val defaultAspectRatio: AspectRatio
        get() = AspectRatio.R_16_9

    /** The current playback status of the player. */
    val status: PlayerStatus

    /** The current duration of the media item. */
    val duration: Duration

    /** The URI of the artwork associated with the current media item. */
    val artworkUri: Uri?

    /** The current position in the live stream. */
    val livePosition: Long

    /** The default start position for the current live stream. */
    val liveDefaultPosition: Long

    /** The current playback position in milliseconds. */
    val position: Long

    /** Sets the current playback position. */
    fun setPosition(position: Duration)

    /** The current playback speed (1 is normal speed, 2 double the speed ...). */
    var speed: Float

    /** A flow of playback speed changes. */
    val playbackSpeed: StateFlow<Float>

    /** Sets the playback position based on a Unix timestamp for live streams. */
    fun setPositionUnixTimeMs(msSinceEpochUnix: Long)

    /** The percentage of the total duration that has been buffered. */
    val bufferPercentage: Float

    /** The percentage of the playback position relative to the total duration. */
    val positionPercentage: Float

    /** The time range definitions for chapters within the current media item. */
    val chapters: List<Chapter>?

    /** The metadata associated with the current media item. */
    val mediaMetadata: MediaMetadata?

    /** The index of the currently playing or selected media item. */
    val currentMediaIndex: Int

    /** The currently playing or selected media item. */
    val currentMediaItem: MediaItem?

    /** A list of media items currently available for playback. */
    val currentMediaItems: List<MediaItem>

    /** Indicates whether the current media item is part of a playlist. */
    val isPlaylist: Boolean

    /** Indicates whether the current media item represents a livestream. */
    val isLivestream: Boolean

    /** Indicates whether default controls allow to seek in the media item. */
    val canSeek: Boolean

    /** Indicates whether the playback is currently playing. */
    val isPlaying: Boolean

    /** Indicates whether the current media item is the first item in the playlist. */
    val isFirstItem: Boolean

    /** Indicates whether the current media item is the last item in the playlist. */
    val isLastItem: Boolean

    /** Indicates whether the player is currently muted. */
    val isMuted: Boolean

    /** The increment in milliseconds for forward seeks. */
    val seekForwardIncrement: Long

    /** The increment in milliseconds for backward seeks. */
    val seekBackIncrement: Long

    /** A flow that is triggered when a forward seek is initiated. */
    val seekForwardTriggered: SharedFlow<Unit>

    /** A flow that is triggered when a backward seek is initiated. */
    val seekBackTriggered: SharedFlow<Unit>

    /** Indicates whether the player is currently playing a live media item. */
    val isLive: Boolean

    /** Indicates whether user started playback at least once for current media item. */
    val hasBeenPlaying: Boolean

    /** The current error of player, null if none. */
    val error: PlaybackException?

    /** Indicates whether the user is currently interacting with player controls. */
    val userIsInteractingWithControls: Boolean

    /** Flag indicating whether the slider is currently being dragged by the user. */
    val isScrubbingActive: Boolean

    /** The time point when the current media item begins (used for countdown). */
    val countdownStart: Instant?

    /* The currently displayed subtitle track, or null if no subtitles are shown. */
    val subtitle: TextTrack?

    /* The list of available subtitle tracks for the current media item. */
    val subtitles: List<TextTrack>

    /** Selects the subtitle track. */
    fun setSubtitle(textTrack: TextTrack)

    /** Plays the current media item. */
    fun play()

    /** Replays the current media item from the beginning. */
    fun replay()

    /** Pauses the playback of the current media item. */
    fun pause()

    /** Updates the current media item. */
    fun setMediaItem(
        mediaItem: MediaItem?,
        startPositionMs: Long? = null,
    )

    /**
     * Updates the current media items.
     *
     * @param mediaItems List of MediaItems to play.
     */
    fun setMediaItems(
        mediaItems: List<MediaItem>?,
        startPositionMs: Long? = null,
    )

    /**
     * Selects a media item in a playlist by its [index].
     */
    fun selectMedia(index: Int)

    /**
     * Skips forward by the predefined [seekForwardIncrement].
     */
    fun skipForward()

    /**
     * Skips backward by the predefined [seekBackIncrement].
     */
    fun skipBack()

    /**
     * Seeks forward.
     */
    fun seekForward()

    /**
     * Seeks back.
     */
    fun seekBack()

    /** Mutes the audio playback. */
    fun mute()

    /** Unmutes the audio playback. */
    fun unmute()

    /** Releases resources used by the player. */
    fun release()

    /** Shows the player controls. */
    fun showControls()

    /** Hides the player controls. */
    fun hideControls()

    /** Shows only the bottom controls. */
    fun showBottomControls()

    /** Toggles the visibility of the player controls. */
    fun toggleControls()

    /** Clears the currently set media items from the player. */
    fun clearMediaItems()

    /** Updates the user interaction state with player controls. */
    fun onControlsInteracted(isInteracting: Boolean)

    /** Notifies the player whether the user is currently dragging the time slider. */
    fun setIsScrubbingActive(isScrubbing: Boolean)
}
