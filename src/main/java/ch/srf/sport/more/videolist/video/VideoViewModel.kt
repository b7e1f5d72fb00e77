/*
 * Reuses the shared video list view model with a different source: the latest videos by tag,
 * excluding full-length items, restricted to the sportapp include and 50 per page. Teasers are
 * then handled by the base class unchanged.
 */
package ch.srf.sport.more.videolist.video

import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.teaser.uc.GetVideoTeasers
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.more.videolist.VideoListViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VideoViewModel @Inject constructor(
    getVideoTeasers: GetVideoTeasers,
    configClient: ConfigClient,
    networkMonitor: NetworkMonitor
) : VideoListViewModel(getVideoTeasers, configClient, networkMonitor) {

    override fun getEndpoint(configClient: ConfigClient): String =
        "https://${configClient.ilHost}/integrationlayer/2.0/srf/mediaList/video/latestByTags/excludeFullLength?includes=sportapp&pageSize=50"
}
