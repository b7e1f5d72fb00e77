/*
 * Turns a stream of the currently playing media item into playback status events: the previously
 * stored item is reported as stopped, then the new item as playing. The last seen item is kept in
 * a shared reference between emissions.
 */
package ch.srf.android.webview

import androidx.media3.common.MediaItem
import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.PlaybackState
import ch.srf.android.webview.bridge.event.toMediaPlaybackStatusEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class MediaPlaybackEventCollector(
    private val collector: FlowCollector<OutgoingEvent>,
    private val previousPlayingMedia: Ref.ObjectRef<MediaItem?>
) : FlowCollector<MediaItem?> {
    override suspend fun emit(value: MediaItem?) {
        val latestMedia = value.also {
            previousPlayingMedia.element?.let {
                collector.emit(
                    it.toMediaPlaybackStatusEvent(
                        PlaybackState.STOPPED
                    )
                )
            }
            it?.let {
                collector.emit(it.toMediaPlaybackStatusEvent(PlaybackState.PLAYING))
            }
        }
        // Stored even when null, so that a later item does not report a stopped item twice.
        previousPlayingMedia.element = latestMedia
    }
}
