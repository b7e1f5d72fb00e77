/*
 * Shares a media item's link, built from its urn and the configured CMS host, then records a
 * content share tracking event.
 */
package ch.srf.sport

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import ch.srf.android.media.title
import ch.srf.android.media.urn
import ch.srf.android.network.getShareUri
import ch.srf.android.tracking.mapp.eventdata.ContentShareTrackingEvent
import ch.srf.android.util.shareUri

internal suspend fun MainActivity.shareMediaItem(item: MediaItem, context: Context) {
    val cmsHost = viewModel.configClient.cmsHost
    shareUri(context, item.urn.getShareUri(cmsHost), item.title)
    // The tracked event is the audio variant for every item, sent after the share call returns.
    viewModel.trackingService.sendEvent(ContentShareTrackingEvent.Audio().trackingEvent)
}
