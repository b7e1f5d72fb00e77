/*
 * Supplies the video list with the latest episodes of the configured shows. It overrides the base
 * list view model's endpoint to query by the show URNs from the config. It also post-processes the
 * fetched teasers so that each show name contributes at most one entry.
 */
package ch.srf.sport.more.videolist.show

import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.uc.GetVideoTeasers
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.more.videolist.VideoListViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.OffsetDateTime
import java.time.ZoneId
import javax.inject.Inject

@HiltViewModel
class ShowsViewModel @Inject constructor(
    getVideoTeasers: GetVideoTeasers,
    configClient: ConfigClient,
    networkMonitor: NetworkMonitor
) : VideoListViewModel(getVideoTeasers, configClient, networkMonitor) {

    /**
     * The URNs are joined into one comma-separated parameter, so URNs a and b give urns=a,b, and
     * up to 150 items are requested.
     */
    override fun getEndpoint(configClient: ConfigClient): String =
        "https://${configClient.ilHost}/integrationlayer/2.0/mediaList/latest/byShowUrns?urns=${configClient.showUrns.joinToString(",")}&pageSize=150"

    // Keeps only the newest video per show, limited to the last two weeks.
    override fun convertTeasers(teasers: List<Teaser.Video>): List<Teaser.Video> =
        teasers
            .filter {
                val publicationDate = it.publicationDate?.value
                // Teasers without a date and future-dated ones are dropped. The lower bound is
                // inclusive, so a video from 15 days ago is excluded.
                publicationDate != null &&
                    publicationDate <= OffsetDateTime.now(ZoneId.of("Europe/Zurich")) &&
                    publicationDate >= OffsetDateTime.now(ZoneId.of("Europe/Zurich")).minusWeeks(2)
            }
            .groupBy { it.showName }
            .mapValues { (_, videos) -> videos.maxByOrNull { it.publicationDate?.value ?: OffsetDateTime.MIN } }
            .values.filterNotNull()
}
