/*
 * Mirrors a media3 Player into Compose snapshot state so UI can read position, status, tracks,
 * metadata and control visibility, and forwards UI actions back to the player.
 * PillarboxPlayerState's init block collects the player's flow extensions in the given scope and
 * writes each latest value into a mutableState field; derived fields recompute from those fields.
 * A combined flow over status, interaction and visibility state decides when the three control
 * areas stay shown or hide after three seconds. When a CastPlayer plays a livestream, positions
 * use wall-clock time and the item's livestream start instead of the timeline window. The
 * composables build and remember the state, swap to the cast player while casting, and clear items
 * on dispose.
 */
package ch.srf.android.player

import android.net.Uri
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.media3.cast.CastPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import ch.srf.android.media.isAudio
import ch.srf.android.media.isLiveStream
import ch.srf.android.media.livestreamStartMs
import ch.srf.android.media.urn
import ch.alririo.pillarbox.core.business.exception.BlockReasonException
import ch.alririo.pillarbox.player.availableCommandsAsFlow
import ch.alririo.pillarbox.player.currentBufferedPercentageAsFlow
import ch.alririo.pillarbox.player.currentMediaItemAsFlow
import ch.alririo.pillarbox.player.currentMediaMetadataAsFlow
import ch.alririo.pillarbox.player.currentPositionAsFlow
import ch.alririo.pillarbox.player.durationAsFlow
import ch.alririo.pillarbox.player.getCurrentMediaItemIndexAsFlow
import ch.alririo.pillarbox.player.getCurrentMediaItemsAsFlow
import ch.alririo.pillarbox.player.getCurrentTracksAsFlow
import ch.alririo.pillarbox.player.isPlayingAsFlow
import ch.alririo.pillarbox.player.playbackStateAsFlow
import ch.alririo.pillarbox.player.asset.timeRange.Chapter
import ch.alririo.pillarbox.player.extension.currentMediaItems
import ch.alririo.pillarbox.player.extension.isAtLiveEdge
import ch.alririo.pillarbox.player.extension.playbackSpeed
import ch.alririo.pillarbox.player.tracks.TextTrack
import ch.srf.android.player.ext.getTextTracks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.C
import ch.srf.android.network.ui.LocalExceptionReporter
import ch.srf.android.player.ext.getCastContextOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Fields only track the player while the coroutines launched into scope are running. Most writes
 * come from the init collectors, so UI code should read these fields and call the methods rather
 * than touching player directly. initialRepeatMode seeds repeatMode, initiallyPlaying makes
 * setMediaItems start playback, and showControlsAtEnd keeps controls visible on ENDED or
 * COUNTDOWN.
 */
class PillarboxPlayerState(
    internal val player: Player,
    private val videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    initialRepeatMode: Int = Player.REPEAT_MODE_OFF,
    initiallyMuted: Boolean = false,
    private val initiallyPlaying: Boolean = false,
    closeInitiallyVisible: Boolean = true,
    private val showControlsAtEnd: Boolean = true,
    initialMediaMetadata: MediaMetadata? = null,
    private val scope: CoroutineScope,
    accessibilityManager: AccessibilityManager? = null,
) : PlayerState {

    /**
     * Seeded from the player and then replaced by the media item collector. setMediaItem compares
     * its urn to decide between reloading and seeking.
     */
    override var currentMediaItem: MediaItem? by mutableStateOf(player.currentMediaItem)

    override var currentMediaItems: List<MediaItem> by mutableStateOf(player.currentMediaItems)

    /**
     * True only with two or more items, so an empty list or a single item gives false.
     */
    override val isPlaylist: Boolean by derivedStateOf { currentMediaItems.count() > 1 }

    override var currentMediaIndex: Int by mutableIntStateOf(player.currentMediaItemIndex)
        private set

    /**
     * C.TIME_UNSET becomes zero through safeDuration. For a cast livestream the position collector
     * overwrites this with the time elapsed since the livestream start.
     */
    override var duration: Duration by mutableStateOf(
        player.duration.safeDuration,
    )
        private set

    override var position: Long by mutableLongStateOf(player.currentPosition)
        private set

    /**
     * Kept in 0..1 by the position collector and stays 0 while the duration is zero.
     */
    override var positionPercentage: Float by mutableFloatStateOf(0f)
        private set

    /**
     * Epoch milliseconds of the current position. Together with liveDefaultPosition it stays 0
     * until a position update finds either a cast livestream start or a non-empty timeline.
     */
    override var livePosition: Long by mutableLongStateOf(0L)
        private set

    override var liveDefaultPosition: Long by mutableLongStateOf(0L)
        private set

    override var isMuted: Boolean by mutableStateOf(initiallyMuted)
        private set

    /**
     * Written by both the error collector and the playback state collector, so whichever emits
     * last decides the value.
     */
    override var status: PlayerStatus by mutableStateOf(player.status)
        private set

    /**
     * Non-null only while the current error's cause is a StartDate block, which gives the
     * countdown its target instant.
     */
    override val countdownStart: Instant? by derivedStateOf {
        (error?.cause as? BlockReasonException.StartDate)?.instant
    }

    /**
     * Picks the first selected text track, or null when none is selected.
     */
    override val subtitle: TextTrack? by derivedStateOf { subtitles.find(TextTrack::isSelected) }

    override var subtitles: List<TextTrack> by mutableStateOf(
        player.currentTracks.getTextTracks(),
    )
        private set

    /**
     * Read from the settings manager, not the player, and it holds the player's speed until the
     * first value arrives. WhileSubscribed stops the upstream collection when nobody is
     * subscribed.
     */
    override val playbackSpeed: StateFlow<Float> =
        videoPlaybackSettingsManager.getPlaybackSpeed().stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = player.playbackSpeed,
        )

    override var isPlaying: Boolean by mutableStateOf(player.isPlaying)

    override var mediaMetadata: MediaMetadata? by mutableStateOf(initialMediaMetadata)

    override var artworkUri: Uri? by mutableStateOf(initialMediaMetadata?.artworkUri)

    override var chapters: List<Chapter>? by mutableStateOf(null)

    override var canSeek by mutableStateOf(true)

    /**
     * Latches to true once playback starts and is reset only when the current item's urn changes.
     */
    override var hasBeenPlaying by mutableStateOf(player.isPlaying)

    override var userIsInteractingWithControls by mutableStateOf(false)
        private set

    /**
     * Initialised after currentMediaItem, so an audio item already counts at construction.
     * Accessibility mode is assumed off until the touch exploration monitor or a track change
     * recomputes it.
     */
    internal var permanentControls: Boolean by mutableStateOf(doForcePermanentControls())

    /**
     * Center and bottom start visible only when controls are permanent, while top follows
     * closeInitiallyVisible.
     */
    var centerControlsVisible by mutableStateOf(permanentControls)
        private set

    var topControlsVisible by mutableStateOf(closeInitiallyVisible)
        private set

    var bottomControlsVisible by mutableStateOf(permanentControls)
        private set

    /**
     * A snapshot flow in init pushes every change to the player, including the initial value.
     * setMediaItems also reapplies it after loading.
     */
    var repeatMode by mutableIntStateOf(initialRepeatMode)

    /**
     * Built from an accessibilityManager that may be null. Its flow is collected in init with
     * collectLatest.
     */
    private val touchExplorationMonitor: TouchExplorationMonitor =
        SystemTouchExplorationMonitor(accessibilityManager)

    /**
     * Updated on every media item change and selects the cast-specific branches for seeking,
     * position and skipping.
     */
    override var isLivestream by mutableStateOf(
        player.currentMediaItem?.isLiveStream ?: false,
    )
        private set

    override var isLive by mutableStateOf(player.isAtLiveEdge())
        private set

    override var bufferPercentage by mutableFloatStateOf(0f)
        private set

    override var error by mutableStateOf<PlaybackException?>(null)
        private set

    /**
     * Read once at construction, so later changes to the player's increments are not reflected
     * here.
     */
    override val seekBackIncrement: Long = player.seekBackIncrement
    override val seekForwardIncrement: Long = player.seekForwardIncrement

    /**
     * Created with no replay and no buffer, so an event emitted while nobody collects is dropped.
     * The seek methods emit from a launched coroutine so the caller never suspends.
     */
    private val _seekBackTriggered =
        MutableSharedFlow<Unit>()
    override val seekBackTriggered: SharedFlow<Unit> =
        _seekBackTriggered.asSharedFlow()

    private val _seekForwardTriggered =
        MutableSharedFlow<Unit>()

    override val seekForwardTriggered: SharedFlow<Unit> =
        _seekForwardTriggered.asSharedFlow()

    override var isScrubbingActive by mutableStateOf(false)
        private set

    /**
     * Muting or unmuting first makes the player's volume and audio focus match initiallyMuted
     * before any collector runs.
     */
    init {
        if (initiallyMuted) {
            mute()
        } else {
            unmute()
        }

        // artworkUri is only overwritten when the new metadata has one, so the previous artwork is
        // kept otherwise. Chapters come from a parcelable list in the metadata extras.
        player.currentMediaMetadataAsFlow().onEach { metadata ->
            metadata.artworkUri?.let {
                artworkUri = it
            }
            mediaMetadata = metadata
            @Suppress("DEPRECATION")
            chapters =
                when {
                    // From API 34 the typed getParcelableArrayList overload is used, and older
                    // versions fall back to the deprecated untyped one.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                        metadata.extras?.getParcelableArrayList(
                            "Pillarbox-chapters",
                            Chapter::class.java,
                        )

                    else -> metadata.extras?.getParcelableArrayList("Pillarbox-chapters")
                }
        }.launchIn(scope)

        // A cast livestream counts as seekable even without the seek command. This reads
        // isLivestream as it stands when the commands change.
        player.availableCommandsAsFlow().onEach { availableCommands ->
            canSeek = availableCommands.contains(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM) ||
                (player is CastPlayer && isLivestream)
        }.launchIn(scope)

        // The old item must be compared before it is overwritten below. A null urn on both sides
        // counts as the same item, so hasBeenPlaying is kept.
        player.currentMediaItemAsFlow().onEach { mediaItem ->
            if (currentMediaItem?.urn != mediaItem?.urn) {
                hasBeenPlaying = false
            }
            currentMediaItem = mediaItem
            isLivestream = mediaItem?.isLiveStream ?: false
        }.launchIn(scope)

        player.getCurrentMediaItemsAsFlow().onEach {
            currentMediaItems = it
        }.launchIn(scope)

        // A null error sets READY even while buffering, and it stays READY until the next playback
        // state change re-reads player.status.
        getErrorChanges(player).onEach {
            status = if (it != null) PlayerStatus.ERROR else PlayerStatus.READY
            error = it
        }.launchIn(scope)

        // The emitted state is ignored. Reading player.status lets an idle player with an error
        // map to COUNTDOWN or ERROR.
        player.playbackStateAsFlow().onEach {
            status = player.status
        }.launchIn(scope)

        // A track change is only used as a trigger here. Accessibility mode is read from
        // accessibilityManager directly and counts as off when it is null.
        player.getCurrentTracksAsFlow().onEach {
            permanentControls = doForcePermanentControls(
                isAccessibilityMode = accessibilityManager?.isTouchExplorationEnabled == true,
            )
        }.launchIn(scope)

        player.isPlayingAsFlow().onEach {
            isPlaying = it
            hasBeenPlaying = isPlaying || hasBeenPlaying
        }.launchIn(scope)

        // Example: position 30000 and duration 120000 give 0.25, and a position past the duration
        // is clamped to 1. With duration 0 the takeIf yields null, so the result is 0f.
        player.currentPositionAsFlow().onEach {
            position = it
            positionPercentage = (it.toFloat() / duration.inWholeMilliseconds).coerceIn(
                minimumValue = 0f,
                maximumValue = 1f,
            ).takeIf { duration.inWholeMilliseconds != 0L } ?: 0f
            when {
                // Example: start 1000000, now 1600000 and position 500000 give livePosition
                // 1500000, liveDefaultPosition 1600000 and duration 600000 ms. Without a
                // livestream start, nothing is updated.
                player is CastPlayer && isLivestream -> player.currentMediaItem?.livestreamStartMs?.let { startPosition ->
                    val nowEpochMs = Clock.System.now().toEpochMilliseconds()
                    livePosition = player.currentPosition + startPosition
                    liveDefaultPosition = nowEpochMs
                    duration = (nowEpochMs - startPosition).milliseconds
                }

                // Otherwise the window start turns player positions into epoch time. When neither
                // branch applies, the live values keep their previous values.
                player.availableCommands.contains(Player.COMMAND_GET_TIMELINE) && !player.currentTimeline.isEmpty -> {
                    val window = Timeline.Window()
                    player.currentTimeline.getWindow(player.currentMediaItemIndex, window)
                    livePosition = player.currentPosition + window.windowStartTimeMs
                    liveDefaultPosition = Util.usToMs(window.defaultPositionUs) + window.windowStartTimeMs
                }
            }
            // Example: with now at 1600000, livePosition 1596000 is live because 1595000 <
            // 1596000, while 1594000 is not.
            isLive = if (player is CastPlayer && isLivestream) {
                // When casting a livestream, positions within 5 seconds of now count as live
                Clock.System.now().toEpochMilliseconds() - 5.seconds.inWholeMilliseconds < livePosition
            } else {
                player.isAtLiveEdge()
            }
        }.launchIn(scope)

        // For a cast livestream the position collector may overwrite this value later, so the last
        // writer wins.
        player.durationAsFlow().onEach {
            duration = it.safeDuration
        }.launchIn(scope)

        player.getCurrentMediaItemIndexAsFlow().onEach {
            currentMediaIndex = it
        }.launchIn(scope)

        player.getCurrentTracksAsFlow().onEach {
            subtitles = it.getTextTracks()
        }.launchIn(scope)

        player.currentBufferedPercentageAsFlow().onEach {
            bufferPercentage = it
        }.launchIn(scope)

        // This collector and the track collector both write permanentControls, so the most recent
        // of the two decides.
        scope.launch {
            touchExplorationMonitor.isTouchExplorationEnabled()
                .collectLatest { isEnabled ->
                    permanentControls = doForcePermanentControls(isAccessibilityMode = isEnabled)
                }
        }

        /*
            - if at end of media or playlist, or controls are permanent, keep controls visible
            - if user is interacting with controls, keep visible
            - only hide after 3sec when playing
            - no fade-out effect for casting
         */
        combineTransformLatest(
            snapshotFlow { status to isPlaying }.map { it.first },
            snapshotFlow { centerControlsVisible },
            snapshotFlow { topControlsVisible },
            snapshotFlow { bottomControlsVisible },
            snapshotFlow { userIsInteractingWithControls },
            snapshotFlow { permanentControls },
        ) { playerStatus, areCenterVisible, areTopVisible, areBottomVisible, isUserInteracting, permanentControls ->
            if ((((playerStatus == PlayerStatus.ENDED || playerStatus == PlayerStatus.COUNTDOWN) && showControlsAtEnd) || permanentControls)) {
                // Forced visibility is emitted even when the controls are already shown. Nothing
                // changes then, and no hide is scheduled.
                emit(true)
                return@combineTransformLatest
            }

            // isPlaying is read from the field, but reading it in the first snapshotFlow makes
            // play/pause changes re-run this block. Nothing is emitted while paused, while the
            // user interacts, or when all controls are already hidden.
            if (!isPlaying || isUserInteracting || (!areCenterVisible && !areTopVisible && !areBottomVisible)) {
                return@combineTransformLatest
            }

            // While casting, controls are never auto-hidden.
            if (player is CastPlayer) {
                return@combineTransformLatest
            }
            // Controls hide only after three seconds of playback with at least one area shown.
            delay(3.seconds)
            emit(false)
        }
            .onEach { displayControls ->
                centerControlsVisible = displayControls
                topControlsVisible = displayControls
                bottomControlsVisible = displayControls
            }.launchIn(scope)

        // snapshotFlow emits the current value first, so initialRepeatMode reaches the player at
        // startup.
        snapshotFlow { repeatMode }.onEach {
            player.repeatMode = it
        }.launchIn(scope)
    }

    /**
     * True for an audio item or in accessibility mode. A null current item counts as not audio.
     */
    internal fun doForcePermanentControls(
        isAccessibilityMode: Boolean = false,
    ): Boolean = currentMediaItem?.isAudio == true ||
        isAccessibilityMode

    private fun setControlsVisibility(visibility: Boolean) {
        centerControlsVisible = visibility
        topControlsVisible = visibility
        bottomControlsVisible = visibility
    }

    /**
     * Only ERROR triggers a re-prepare, so a COUNTDOWN block is left as it is when play is called.
     */
    private fun resetErrorIfPresent() {
        if (status == PlayerStatus.ERROR) {
            player.prepare()
        }
    }

    override fun clearMediaItems() = player.clearMediaItems()

    override fun hideControls() {
        setControlsVisibility(false)
    }

    /**
     * isFirstItem uses the tracked index, while isLastItem asks the player, whose answer depends
     * on the repeat and shuffle modes.
     */
    override val isFirstItem: Boolean get() = currentMediaIndex == 0

    override val isLastItem: Boolean get() = player.hasNextMediaItem().not()

    /**
     * The getter reads the player, but the setter only stores the speed in the settings manager.
     */
    override var speed: Float
        get() = player.playbackSpeed
        set(speed) {
            scope.launch { videoPlaybackSettingsManager.setPlaybackSpeed(speed) }
        }

    /**
     * Passing false as the focus flag stops muted playback from handling audio focus, and unmute
     * passes true again.
     */
    override fun mute() {
        player.volume = 0f
        player.setAudioAttributes(player.audioAttributes, false)
        isMuted = true
    }

    override fun onControlsInteracted(isInteracting: Boolean) {
        userIsInteractingWithControls = isInteracting
    }

    override fun play() {
        resetErrorIfPresent()
        player.play()
    }

    override fun pause() = player.pause()

    override fun release() = player.release()

    /**
     * Seeking to the default position of the current item restarts it, for example after ENDED.
     */
    override fun replay() {
        player.seekToDefaultPosition()
        player.play()
    }

    /**
     * Subscribers of seekBackTriggered get the event after the seek has been issued.
     */
    override fun seekBack() {
        player.seekBack()
        scope.launch {
            _seekBackTriggered.emit(Unit)
        }
    }

    override fun seekForward() {
        player.seekForward()
        scope.launch {
            _seekForwardTriggered.emit(Unit)
        }
    }

    /**
     * Jumps to the given playlist index at that item's default position.
     */
    override fun selectMedia(index: Int) = player.seekToDefaultPosition(index)

    override fun setIsScrubbingActive(isScrubbing: Boolean) {
        this.isScrubbingActive = isScrubbing
    }

    /**
     * Example: loading a different urn replaces the list and starts at startPositionMs or 0. The
     * same urn only seeks, and only when a start position is given, so passing null for the
     * current item does nothing.
     */
    override fun setMediaItem(mediaItem: MediaItem?, startPositionMs: Long?) {
        if (mediaItem?.urn != currentMediaItem?.urn) {
            setMediaItems(if (mediaItem != null) listOf(mediaItem) else emptyList(), startPositionMs ?: 0)
        } else {
            // the same mediaItem has already been set, just seek to the given start position
            startPositionMs?.let(player::seekTo)
        }
    }

    /**
     * A null or empty list clears the player and stops early. Otherwise playback starts at the
     * first item. Preparing happens only in NEEDS_PREPARATION, which means idle with no error.
     */
    override fun setMediaItems(mediaItems: List<MediaItem>?, startPositionMs: Long?) {
        if (mediaItems.isNullOrEmpty()) {
            player.clearMediaItems()
            return
        }
        player.setMediaItems(mediaItems, 0, startPositionMs ?: 0)
        player.repeatMode = repeatMode
        if (player.status == PlayerStatus.NEEDS_PREPARATION) {
            player.prepare()
        }

        if (initiallyPlaying) {
            player.play()
        }
    }

    /**
     * Writing position right away lets the UI show the target before the next position update
     * arrives. positionPercentage is not recomputed here.
     */
    override fun setPosition(position: Duration) {
        player.seekTo(position.inWholeMilliseconds)
        this.position = position.inWholeMilliseconds
    }

    /**
     * Example for cast: a target of 1550000 with a livestream start of 1000000 seeks to 550000.
     * Without a livestream start, nothing happens.
     */
    override fun setPositionUnixTimeMs(msSinceEpochUnix: Long) {
        if (player is CastPlayer) {
            player.currentMediaItem?.livestreamStartMs?.let { livestreamStartMs ->
                val positionMs = msSinceEpochUnix - livestreamStartMs
                setPosition(positionMs.milliseconds)
            }
        } else {
            // Other players take the current window's start time as the origin. If the timeline is
            // empty, nothing happens.
            if (player.currentTimeline.isEmpty) return
            val window = Timeline.Window()
            player.currentTimeline.getWindow(player.currentMediaItemIndex, window)
            val windowStartTimeMs = window.windowStartTimeMs
            setPosition((msSinceEpochUnix - windowStartTimeMs).milliseconds)
        }
    }

    /**
     * Only the preference is stored here. The subtitles list changes when the track collector sees
     * new tracks.
     */
    override fun setSubtitle(group: TextTrack) {
        scope.launch { videoPlaybackSettingsManager.setSubtitleId(group) }
    }

    /**
     * Only the bottom area is shown. The auto-hide flow may hide it again after three seconds of
     * playback.
     */
    override fun showBottomControls() {
        bottomControlsVisible = true
    }

    override fun showControls() {
        setControlsVisibility(true)
    }

    override fun skipBack() = player.seekToPrevious()

    /**
     * For a cast livestream this jumps to the live point, now minus the livestream start.
     * Otherwise it moves to the next item.
     */
    override fun skipForward() {
        when {
            player is CastPlayer && isLivestream -> player.currentMediaItem?.livestreamStartMs?.let { livestreamStartMs ->
                val nowEpochMs = Clock.System.now().toEpochMilliseconds()
                val livePositionMs = nowEpochMs - livestreamStartMs
                setPosition(livePositionMs.milliseconds)
            }

            else -> player.seekToNext()
        }
    }

    /**
     * Does nothing when controls are permanent or playback has ENDED. The center area's visibility
     * decides whether to show or hide all three.
     */
    override fun toggleControls() {
        if (permanentControls || status == PlayerStatus.ENDED) return

        val controlsVisible = centerControlsVisible
        setControlsVisibility(!controlsVisible)
    }

    override fun unmute() {
        player.volume = 1f
        player.setAudioAttributes(player.audioAttributes, true)
        isMuted = false
    }
}

/**
 * Reading this without a provided value throws.
 */
val LocalPlayerState = compositionLocalOf<PlayerState> {
    error("LocalPlayerState not present")
}

/**
 * Safe duration by considering [C.TIME_UNSET].
 */
internal inline val Long.safeDuration: Duration get() = if (this == C.TIME_UNSET) Duration.ZERO else toDuration(DurationUnit.MILLISECONDS)

/**
 * Retrieve the current player status
 */
internal inline val Player.status: PlayerStatus
    get() {
        // Maps media3 playback states to PlayerStatus.
        return when (playbackState) {
            Player.STATE_READY -> PlayerStatus.READY
            Player.STATE_ENDED -> PlayerStatus.ENDED
            Player.STATE_BUFFERING -> PlayerStatus.LOADING
            // An idle player with a StartDate block becomes COUNTDOWN, any other error becomes
            // ERROR, and no error means it needs preparation.
            Player.STATE_IDLE -> {
                if (playerError != null) {
                    if (playerError?.cause is BlockReasonException.StartDate)
                        PlayerStatus.COUNTDOWN
                    else
                        PlayerStatus.ERROR
                } else
                    PlayerStatus.NEEDS_PREPARATION
            }
            else -> PlayerStatus.UNKNOWN
        }
    }

/**
 * Uses the cast player only while CastingState is Connected. Because rememberPlayerState is keyed
 * on the player, connecting or disconnecting builds a new state object. Metadata always comes from
 * the local player.
 */
@Composable
fun rememberCastablePlayerState(
    videoPlayer: Player,
    castPlayer: CastPlayer,
    videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    resetOnChange: Boolean = false,
    startIndex: Int = 0,
    autoPlay: Boolean = false,
    restoreSettings: Boolean = true,
    trackProgress: Boolean = true,
    scope: CoroutineScope = rememberCoroutineScope(),
    accessibilityManager: AccessibilityManager? = null,
): Pair<PillarboxPlayerState, CastingState> {
    val castingState = rememberIsCasting()
    val context = LocalContext.current
    val playerState = rememberPlayerState(
        player = if (castingState == CastingState.Connected) castPlayer else videoPlayer,
        videoPlaybackSettingsManager = videoPlaybackSettingsManager,
        resetOnChange = resetOnChange,
        metadata = videoPlayer.mediaMetadata,
        startIndex = startIndex,
        autoPlay = autoPlay,
        restoreSettings = restoreSettings,
        trackProgress = trackProgress,
        scope = scope,
        accessibilityManager = accessibilityManager,
    )
    CastStateHandler(
        playerState = playerState,
        localPlayer = videoPlayer,
        castPlayer = castPlayer,
    )
    val exceptionReporter = LocalExceptionReporter.current
    // The Unit key makes this run once per composition lifetime: it shows the controls on entry.
    // On dispose it clears every player and ends any cast session, with true stopping playback on
    // the receiver.
    DisposableEffect(Unit) {
        playerState.showControls()
        onDispose {
            playerState.clearMediaItems()
            videoPlayer.clearMediaItems()
            castPlayer.clearMediaItems()
            getCastContextOrNull(context, exceptionReporter)?.let { it.sessionManager.endCurrentSession(true) }
        }
    }
    return playerState to castingState
}

/**
 * Build and remember a [PillarboxPlayerState] attached to [player]
 *
 * @param player The [Player] to attach to.
 * @param resetOnChange Whether the player state reset itself upon changes of [player] or not.
 * @param metadata The [MediaMetadata] to start with.
 * @param startIndex The start index to resume.
 * @param autoPlay Whether the player starts automatically.
 * @param restoreSettings Whether to restore user preferred settings at startup or not.
 * @param trackProgress Whether to track progression in [scope] for various state values.
 * @param scope The [CoroutineScope] to use.
 * @param accessibilityManager The [AccessibilityManager] to use. When {@code null} passed, the accessibility status is not consider.
 * @return A [PillarboxPlayerState]. See [PillarboxPlayerState] doc.
 */
@Composable
fun rememberPlayerState(
    player: Player,
    videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    resetOnChange: Boolean = false,
    metadata: MediaMetadata? = null,
    startIndex: Int = 0,
    autoPlay: Boolean = false,
    restoreSettings: Boolean = true,
    trackProgress: Boolean = true,
    scope: CoroutineScope = rememberCoroutineScope(),
    accessibilityManager: AccessibilityManager? = null,
): PillarboxPlayerState {
    // Only player and resetOnChange are keys. Changes to scope, metadata, autoPlay or
    // accessibilityManager after the first composition do not rebuild the state.
    val playerState = remember(player, resetOnChange) {
        PillarboxPlayerState(
            player = player,
            videoPlaybackSettingsManager = videoPlaybackSettingsManager,
            initiallyPlaying = autoPlay,
            initialMediaMetadata = metadata,
            scope = scope,
            accessibilityManager = accessibilityManager,
        )
    }
    keepScreenOn(player)
    return playerState
}
