/*
 * Keeps the player's playback speed and subtitle track in line with the values stored in
 * CommonPreferencesRepository. The public setters only write to the repository. Two flows started
 * in init read those values back and apply them to the player. Speed is re-applied whenever the
 * stored value or the media items change. Subtitle selection re-runs whenever the stored id or the
 * current tracks change, turning the id into new track selection parameters.
 */
package ch.srf.android.player

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.alririo.pillarbox.player.PillarboxPlayer
import ch.alririo.pillarbox.player.getCurrentMediaItemsAsFlow
import ch.alririo.pillarbox.player.getCurrentTracksAsFlow
import ch.alririo.pillarbox.player.tracks.TextTrack
import ch.srf.android.player.ext.getTextTracks
import com.google.common.collect.ImmutableList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VideoPlaybackSettingsManager @Inject constructor(
    private val videoPlayer: PillarboxPlayer,
    private val commonPreferencesRepository: CommonPreferencesRepository,
    coroutineScope: CoroutineScope,
) {
    init {
        // The collectors live as long as the injected scope and run on the main thread, so every
        // player call below happens there.
        coroutineScope.launch(Dispatchers.Main) {
            val playbackSpeedFlow = commonPreferencesRepository.videoPlaybackSpeed
            val mediaItemsFlow = videoPlayer.getCurrentMediaItemsAsFlow()

            // Re-apply the stored speed whenever the media items change.
            combine(playbackSpeedFlow, mediaItemsFlow) { playbackSpeed, _ ->
                playbackSpeed
            }.onEach {
                videoPlayer.setPlaybackSpeed(it)
            }.launchIn(this)


            // The tracks flow is included so that a stored id is tried again when new tracks
            // arrive, for example once a new item's subtitle tracks appear.
            combine(
                videoPlayer.getCurrentTracksAsFlow(),
                commonPreferencesRepository.subTitleId,
            ) { _, subtitleId ->
                subtitleId
            }.onEach {
                handleSubTitleChange(it)
            }.launchIn(this)
        }
    }

    fun getPlaybackSpeed(): Flow<Float> = commonPreferencesRepository.videoPlaybackSpeed

    /**
     * Only persists the value; the combine in init pushes it to the player.
     */
    suspend fun setPlaybackSpeed(playbackSpeed: Float) {
        commonPreferencesRepository.setVideoPlaybackSpeed(playbackSpeed)
    }

    /**
     * A null track stores null, which handleSubTitleChange treats as leaving the current selection
     * unchanged.
     */
    suspend fun setSubtitleId(textTrack: TextTrack?) {
        commonPreferencesRepository.setSubTitleId(textTrack?.format?.id)
    }

    /**
     * Three cases: the "NO_SUBTITLE" value turns subtitles off, null does nothing, and any other
     * value selects the text track whose format id matches.
     */
    private fun handleSubTitleChange(subTitleId: String?) {
        if (subTitleId == "NO_SUBTITLE") {
            // Disable text tracks, ignoring all selection flags except forced.
            videoPlayer.trackSelectionParameters = videoPlayer.trackSelectionParameters
                .buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .setPreferredTextRoleFlags(0)
                .setPreferredTextLanguage(null)
                .setIgnoredTextSelectionFlags(C.SELECTION_FLAG_FORCED.inv())
                .build()
        } else if (subTitleId != null) {
            val textTracks = videoPlayer.currentTracks.getTextTracks()

            // The !isSelected check makes re-runs on later track emissions a no-op once the track
            // is active; if no track matches, nothing changes.
            textTracks.firstOrNull { it.format.id == subTitleId && !it.isSelected }?.let { track ->
                val trackGroup = videoPlayer.currentTracks.groups[track.groupIndex]
                // The override pins the selection to this single track within its group.
                val selectionOverride = TrackSelectionOverride(
                    trackGroup.mediaTrackGroup,
                    ImmutableList.of(track.trackIndexInGroup),
                )

                val builder = videoPlayer.trackSelectionParameters.buildUpon()
                // Makes sure the track type is enabled so that the override can take effect.
                builder.setTrackTypeDisabled(
                    selectionOverride.mediaTrackGroup.type,
                    false,
                )

                val trackIndices: List<Int> = selectionOverride.trackIndices
                if (trackIndices.isEmpty()) {
                    videoPlayer.trackSelectionParameters = builder.build()
                } else {
                    // Uses the first index, which is the only one this override holds.
                    val trackIndex = trackIndices[0]
                    val mediaTrackGroup: TrackGroup = selectionOverride.mediaTrackGroup
                    val format: Format = mediaTrackGroup.getFormat(trackIndex)
                    val language: String? = format.language

                    builder.setOverrideForType(selectionOverride)
                    when (mediaTrackGroup.type) {
                        C.TRACK_TYPE_TEXT -> {
                            // Clears the ignored flags that the "NO_SUBTITLE" branch sets, and
                            // records this track's language and role flags as preferences.
                            builder.setIgnoredTextSelectionFlags(0)
                            builder.setPreferredTextLanguage(language)
                            builder.setPreferredTextRoleFlags(format.roleFlags)
                        }
                        C.TRACK_TYPE_AUDIO -> {
                            if (language == null) {
                                // With no arguments, this clears any audio language preference.
                                builder.setPreferredAudioLanguages()
                            } else {
                                builder.setPreferredAudioLanguages(language)
                            }
                        }
                        C.TRACK_TYPE_VIDEO -> {
                            // Caps the video size at the chosen track's width and height.
                            builder.setMaxVideoSize(format.width, format.height)
                        }
                    }

                    val newTrackSelectionParameters: TrackSelectionParameters = builder.build()
                    videoPlayer.trackSelectionParameters = newTrackSelectionParameters
                }
            }
        }
    }
}
