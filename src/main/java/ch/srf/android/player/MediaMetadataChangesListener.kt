/*
 * Forwards a player's media metadata into the channel that sendMediaMetadataChanges sets up,
 * ignoring every other Player.Listener callback with an empty body. The player calls
 * onMediaMetadataChanged, the listener pushes the value with trySend, and the channel's collector
 * receives it after the initial value the flow function already sent. The flow function owns
 * registration: it adds this listener before sending the first value and removes it in awaitClose,
 * so an instance lives exactly as long as one collection.
 */
package ch.srf.android.player

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import kotlinx.coroutines.channels.ProducerScope

/**
 * Each sendMediaMetadataChanges call builds one instance around its own channel. The element type
 * is non-null because the metadata callback's parameter is non-null, unlike the error listener's
 * channel.
 */
class MediaMetadataChangesListener(private val producerScope: ProducerScope<MediaMetadata>) : Player.Listener {
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onCues(cueGroup: CueGroup) {}
    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<Cue>) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onEvents(player: Player, events: Player.Events) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    /**
     * An item change is not reported from here. Collectors only see the new item's metadata if the
     * player also calls onMediaMetadataChanged.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: @Player.MediaItemTransitionReason Int) {}

    /**
     * Media3 reports the combined metadata of the current item, merged from the MediaItem's own
     * fields and from metadata read out of the stream. This can therefore fire more than once for
     * one item, first with the item's fields and later with values found in the media.
     */
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // trySend never suspends inside the player callback. If the channel is closed or cannot
        // accept the value, the failure result is ignored and this update is not delivered.
        producerScope.trySend(mediaMetadata)
    }
    override fun onMetadata(metadata: Metadata) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onPlaybackStateChanged(playbackState: @Player.State Int) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onPlayerError(error: PlaybackException) {}
    /**
     * Left empty here; error changes are streamed by ErrorChangesListener through a separate
     * channel.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: @Player.State Int) {}
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: @Player.DiscontinuityReason Int) {}
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: @Player.DiscontinuityReason Int
    ) {}
    override fun onRenderedFirstFrame() {}
    override fun onRepeatModeChanged(repeatMode: @Player.RepeatMode Int) {}
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onTimelineChanged(timeline: Timeline, reason: @Player.TimelineChangeReason Int) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onVolumeChanged(volume: Float) {}
}
