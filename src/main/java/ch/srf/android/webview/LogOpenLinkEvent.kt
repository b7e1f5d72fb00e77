/*
 * Turns an OpenLink event into a development event that records the source and target URLs, and
 * posts it.
 */
package ch.srf.android.webview

import ch.srf.android.tracking.devevent.OpenedUrlInternalEvent
import ch.srf.android.tracking.devevent.PostDevEvent
import java.net.URL
import javax.inject.Inject

internal class LogOpenLinkEvent @Inject constructor(
    private val postDevEvent: PostDevEvent,
) {
    operator fun invoke(event: WebViewEvent.OpenLink, source: URL?) {
        postDevEvent(
            OpenedUrlInternalEvent(
                sourceUrl = source.toString(),
                targetUrl = event.destination.toString(),
            ),
        )
    }
}
