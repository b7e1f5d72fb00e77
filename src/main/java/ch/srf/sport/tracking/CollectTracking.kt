package ch.srf.sport.tracking

import androidx.compose.runtime.Composable

import ch.srf.android.tracking.keepalive.CollectKeepAlive
import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.tracking.pageview.CollectPageViews

@Composable
fun CollectTracking(
    id: SportContentId,
    level: SportNavLevel1?,
    twitterId: String? = null,
    livestreamId: String? = null,
    modeId: String? = null,
    onPageView: (PageView) -> Unit,
    onEvent: (Event) -> Unit,
) {
    // Both collectors are called on every composition of this function, so page views and
    // keep-alive events always share the same content id.
    CollectPageViews(AppType.SPORT.value, livestreamId, modeId, id, level, twitterId, onPageView)
    CollectKeepAlive(id, onEvent)
}
