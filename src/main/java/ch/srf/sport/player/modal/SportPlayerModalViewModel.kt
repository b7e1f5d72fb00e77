/*
 * Bundles the players, tracking and playback settings that a modal sport video screen needs,
 * injected by Hilt and kept by the view model across configuration changes. The cast player is
 * nullable and may be absent.
 */
package ch.srf.sport.player.modal

import androidx.lifecycle.ViewModel
import androidx.media3.cast.CastPlayer

import ch.srf.android.network.SrfEnvironment
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.tracking.service.TrackingService
import ch.srf.sport.config.ConfigClient
import ch.alririo.pillarbox.player.PillarboxExoPlayer

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SportPlayerModalViewModel @Inject constructor(
    val videoPlayer: PillarboxExoPlayer,
    val castPlayer: CastPlayer?,
    val trackingService: TrackingService,
    val videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    srfEnvironment: SrfEnvironment,
    configClient: ConfigClient,
) : ViewModel() {

    /**
     * Read once at construction, so later changes in configClient are not reflected here.
     */
    val cmsHost = configClient.cmsHost
}
