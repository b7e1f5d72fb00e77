package ch.srf.android.player

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.media3.cast.CastPlayer
import androidx.media3.common.C
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import ch.srf.android.network.ui.LocalExceptionReporter
import ch.srf.android.player.ext.getCastContextOrNull
import ch.alririo.pillarbox.core.business.exception.BlockReasonException
import coil3.keepScreenOn
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Reading this local without a provider above it throws immediately.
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
        return when (playbackState) {
            Player.STATE_READY -> PlayerStatus.READY
            Player.STATE_ENDED -> PlayerStatus.ENDED
            Player.STATE_BUFFERING -> PlayerStatus.LOADING
            // Idle with no error means the player has not been prepared yet.
            Player.STATE_IDLE -> {
                if (playerError != null) {
                    // An idle player whose error is caused by a start-date block shows a countdown
                    // rather than an error.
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
): Pair<PlayerState, CastingState> {
    val castingState = rememberIsCasting()
    val context = LocalContext.current
    // The state is rebuilt for whichever player is active. Metadata always comes from the local
    // player, so the same title is shown while casting.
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
        videoPlayer = videoPlayer,
        castPlayer = castPlayer,
    )
    val exceptionReporter = LocalExceptionReporter.current
    // Keyed on Unit, so controls are shown once on entry and the cleanup runs only when this
    // composable leaves the composition, not when casting switches players.
    DisposableEffect(Unit) {
        playerState.showControls()
        onDispose {
            // Clears the state and both players, whichever one is active, so neither keeps the
            // items after disposal.
            playerState.clearMediaItems()
            videoPlayer.clearMediaItems()
            castPlayer.clearMediaItems()
            // Ends the cast session when the screen goes away, so the receiver does not keep
            // playing once the phone has left the player. With no cast context available, nothing
            // is ended.
            context.getCastContextOrNull(exceptionReporter)?.let { it.sessionManager.endCurrentSession(true) }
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
    // Keyed only on player and resetOnChange. Other arguments such as startIndex or autoPlay only
    // take effect when a new state is created, so changing them later has no effect until one of
    // the keys changes.
    val playerState = remember(player, resetOnChange) {
        PillarboxPlayerState(
            player = player,
            videoPlaybackSettingsManager = videoPlaybackSettingsManager,
            startIndex = startIndex,
            autoPlay = autoPlay,
            resetOnChange = resetOnChange,
            trackProgress = trackProgress,
            restoreSettings = restoreSettings,
            metadata = metadata,
            scope = scope,
            accessibilityManager = accessibilityManager,
        )
    }
    // Keeps the screen on according to the state of the player passed in, which is the active one
    // when casting.
    keepScreenOn(player)
    return playerState
}
