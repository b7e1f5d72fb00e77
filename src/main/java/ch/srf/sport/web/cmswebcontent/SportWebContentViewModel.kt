/*
 * Hilt view model exposing its injected video player and playback settings manager as public
 * properties, with no logic of its own.
 */
package ch.srf.sport.web.cmswebcontent

import androidx.lifecycle.ViewModel

import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.alririo.pillarbox.player.PillarboxExoPlayer

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class SportWebContentViewModel @Inject constructor(
    val videoPlayer: PillarboxExoPlayer,
    val videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
) : ViewModel() {

}
