package ch.srf.sport

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import ch.srf.android.media.getTitle
import ch.srf.android.media.getUrn
import ch.srf.android.network.getShareUri
import ch.srf.android.tracking.mapp.eventdata.ContentShareTrackingEvent
import ch.srf.android.util.shareUri

private suspend fun MainActivity.shareMediaItem(item: MediaItem, context: Context) {
    // The CMS host from config decides which host the share link points to.
    val cmsHost = viewModel.configClient.cmsHost
    // The URN is turned into a share URI on that host; the item title travels with it.
    shareUri(context, Uri.parse(getUrn(item).getShareUri(cmsHost).toString()), item.getTitle())
    // Shares are always tracked as audio content, whatever the media item holds.
    viewModel.trackingService.sendEvent(ContentShareTrackingEvent.Audio().trackingEvent)
}
