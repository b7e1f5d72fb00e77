/*
 * A stand-alone PlayerState with fixed sample data, so player UI can be drawn without a real
 * player. Each mutable property reads and writes a Compose snapshot state holder, so composables
 * that read it recompose when play, pause, mute or a seek changes it. Seeks recompute
 * positionPercentage from position and the current duration, which starts at 72 minutes. Chapters,
 * subtitles and the media item are built once at construction, and most control and playlist calls
 * are no-ops.
 */
package ch.srf.android.player.preview

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import ch.srf.android.player.PlayerState
import ch.srf.android.player.PlayerStatus
import ch.alririo.pillarbox.player.asset.timeRange.Chapter
import ch.alririo.pillarbox.player.tracks.TextTrack
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.datetime.Instant
import net.datafaker.Faker
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * One generator shared at file level; it supplies the random chapter titles, so titles differ from
 * instance to instance.
 */
private val faker: Faker = Faker()

internal class PreviewPlayerState(
    override val isLivestream: Boolean = false,
    hasSubtitles: Boolean = true,
    initialStatus: PlayerStatus = PlayerStatus.READY,
    initialPlaying: Boolean = false,
    position: Long = 0,
) : PlayerState {
    // These overrides are fixed at construction and no method changes them.
    override val countdownStart: Instant? = null
    override val error: PlaybackException? = null
    override val isPlaylist: Boolean = false
    override val isScrubbingActive = false
    override val userIsInteractingWithControls = false
    override val isLive: Boolean
        get() = isLiveState.value

    // Must stay above durationState and positionPercentageState, because properties initialize in
    // declaration order and both initializers read it.
    private val dummyDuration = 72.minutes
    // The getters and setters here only touch the state holders declared further down, so they can
    // be declared before those holders.
    override var status: PlayerStatus
        get() = statusState.value
        set(value) {
            statusState.value = value
        }
    override var duration: Duration
        get() = durationState.value
        set(value) {
            durationState.value = value
        }

    override var hasBeenPlaying: Boolean
        get() = hasBeenPlayingState.value
        set(value) {
            hasBeenPlayingState.value = value
        }

    override var isMuted: Boolean
        get() = isMutedState.value
        set(value) {
            isMutedState.value = value
        }

    override var isPlaying: Boolean
        get() = isPlayingState.value
        set(value) {
            isPlayingState.value = value
        }

    override var currentMediaIndex: Int
        get() = currentMediaIndexState.intValue
        set(value) {
            currentMediaIndexState.intValue = value
        }

    override var liveDefaultPosition: Long
        get() = liveDefaultPositionState.longValue
        set(value) {
            liveDefaultPositionState.longValue = value
        }

    override var livePosition: Long
        get() = livePositionState.longValue
        set(value) {
            livePositionState.longValue = value
        }

    override var position: Long
        get() = positionState.longValue
        set(value) {
            positionState.longValue = value
        }

    override var positionPercentage: Float
        get() = positionPercentageState.floatValue
        set(value) {
            positionPercentageState.floatValue = value
        }

    // Reads always return 1 and assigned values are dropped, matching the constant playbackSpeed
    // flow.
    override var speed: Float
        get() = 1f
        set(speed) {
        }

    private val statusState = mutableStateOf(initialStatus)
    private val isPlayingState = mutableStateOf(initialPlaying)
    private val hasBeenPlayingState = mutableStateOf(initialPlaying)
    private val isMutedState = mutableStateOf(false)
    private val durationState = mutableStateOf(dummyDuration)
    private val positionState = mutableLongStateOf(position)
    // Starts as the constructor position over 72 minutes. For example, 2,160,000 ms of 4,320,000
    // ms gives 0.5.
    private val positionPercentageState = mutableFloatStateOf(
        if (dummyDuration.inWholeMilliseconds > 0L) {
            position / dummyDuration.inWholeMilliseconds.toFloat()
        } else {
            0f
        },
    )
    private val livePositionState = mutableLongStateOf(0L)
    private val liveDefaultPositionState = mutableLongStateOf(0L)
    private val currentMediaIndexState = mutableIntStateOf(0)

    // Only the title is set, so artworkUri derived from it below is null.
    override val currentMediaItem = MediaItem.Builder()
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle("Sample Media")
                .build(),
        )
        .build()

    // Compares the initial position passed to the constructor with the current duration
    private val isLiveState = derivedStateOf {
        position == duration.inWholeMilliseconds
    }

    // A single-item list, consistent with isFirstItem and isLastItem both being true.
    override val currentMediaItems = listOf(currentMediaItem)

    override val playbackSpeed: StateFlow<Float> = MutableStateFlow(1f)

    override val bufferPercentage = 0.5f
    override val mediaMetadata = currentMediaItem.mediaMetadata
    override val artworkUri = mediaMetadata.artworkUri
    override val seekForwardIncrement = 10L
    override val seekBackIncrement = 10L
    override val canSeek = true

    // Exposed read-only through asSharedFlow. Nothing in this class emits on either flow.
    private val _seekBackTriggered = MutableSharedFlow<Unit>()
    override val seekBackTriggered: SharedFlow<Unit> = _seekBackTriggered.asSharedFlow()
    private val _seekForwardTriggered = MutableSharedFlow<Unit>()
    override val seekForwardTriggered: SharedFlow<Unit> = _seekForwardTriggered.asSharedFlow()

    // Index i yields id "i" with values i*10 and (i+1)*10. For example, index 2 gives "2", 20, 30,
    // so the three chapters are contiguous.
    override val chapters = List(3) {
        val characterCount = it * 10
        Chapter(
            it.toString(),
            characterCount.toLong(),
            ((it + 1) * 10).toLong(),
            MediaMetadata.Builder().setTitle(faker.bigBangTheory().quote()).build(),
        )
    }

    private val textTrackDe = Format.Builder().setLabel("DE").setId("subtitle:0").setLanguage("de").build()
    private val textTrackEn = Format.Builder().setLabel("EN").setId("subtitle:1").setLanguage("en").build()
    // Two one-track groups, DE marked selected and EN not. Each maps to a TextTrack carrying its
    // list index as group index.
    override val subtitles = if (hasSubtitles) {
        listOf(
            Tracks.Group(TrackGroup("de", textTrackDe), false, intArrayOf(C.FORMAT_HANDLED), booleanArrayOf(true)),
            Tracks.Group(TrackGroup("en", textTrackEn), false, intArrayOf(C.FORMAT_HANDLED), booleanArrayOf(false)),
        ).mapIndexed { index, group -> TextTrack(group, index, 0) }
    } else {
        emptyList()
    }

    // DE when subtitles exist, otherwise null. It stays fixed because setSubtitle does nothing.
    override val subtitle: TextTrack? = subtitles.firstOrNull()

    // Unlike the seek methods, this does not clamp. A position past the duration is stored as
    // given, and the percentage then exceeds 1.
    override fun setPosition(position: Duration) {
        this.position = position.inWholeMilliseconds
        val duration = this.duration.inWholeMilliseconds
        val playerProgress = this.position
        positionPercentage =
            if (duration > 0L) (playerProgress.toFloat() / duration.toFloat()) else 0f
    }

    // Like the other empty overrides below, this accepts the call and leaves every state
    // unchanged.
    override fun setPositionUnixTimeMs(msSinceEpochUnix: Long) {
    }

    override fun toggleControls() {
    }

    override fun showControls() {
    }

    override fun hideControls() {
    }

    override fun showBottomControls() {
    }

    override fun onControlsInteracted(isInteracting: Boolean) {
    }

    override fun setIsScrubbingActive(isScrubbing: Boolean) {
    }

    override fun mute() {
        isMuted = true
    }

    override fun unmute() {
        isMuted = false
    }

    override fun play() {
        //TODO: this doesn't play the video, only change the state
        isPlaying = true
        // Nothing clears this, so it stays true after pause.
        hasBeenPlaying = true
    }

    override fun pause() {
        isPlaying = false
    }

    override fun seekForward() {
        // Steps by a fixed 10,000 ms and clamps at the duration. For example, 4,315,000 ends at
        // 4,320,000 with percentage 1.0.
        val forwardMs = position + (10.seconds.inWholeMilliseconds)
        position =
            if (forwardMs > duration.inWholeMilliseconds) {
                duration.inWholeMilliseconds
            } else {
                forwardMs
            }
        positionPercentage =
            if (duration.inWholeMilliseconds > 0L) (position.toFloat() / duration.inWholeMilliseconds) else 0f
    }

    override fun skipBack() {
    }

    override fun skipForward() {
    }

    override fun seekBack() {
        // Steps back 10,000 ms and clamps at zero. For example, 5,000 ends at 0 with percentage 0.
        val backMs = position - (10.seconds.inWholeMilliseconds)
        position =
            if (backMs < 0L) {
                0
            } else {
                backMs
            }
        positionPercentage =
            if (duration.inWholeMilliseconds > 0L) (position.toFloat() / duration.inWholeMilliseconds) else 0f
    }

    override fun replay() {
    }

    // Both flags are true because the list holds one item, and selectMedia below does not change
    // them.
    override val isFirstItem: Boolean = true

    override val isLastItem: Boolean = true

    override fun selectMedia(index: Int) {
    }

    override fun setSubtitle(textTrack: TextTrack) {
    }

    override fun setMediaItem(mediaItem: MediaItem?, startPositionMs: Long?) {
    }

    override fun setMediaItems(mediaItems: List<MediaItem>?, startPositionMs: Long?) {
    }

    override fun clearMediaItems() {
    }

    override fun release() {
    }
}
