// Stand-in for the maker's player library (not served): a MediaSource that loads the media composition of an
// SRG media item on a background thread, then plays the stream that it names through Media3's default sources.
package ch.alririo.pillarbox.core.business

import android.content.Context
import android.os.Handler
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.CompositeMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import java.io.IOException
import java.util.concurrent.Executors

class SRGMediaSourceFactory(context: Context) : MediaSource.Factory {
    private val defaultFactory = DefaultMediaSourceFactory(context)

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory =
        apply { defaultFactory.setDrmSessionManagerProvider(drmSessionManagerProvider) }

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory =
        apply { defaultFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy) }

    override fun getSupportedTypes(): IntArray = defaultFactory.supportedTypes

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        val item = mediaItem.withMediaCompositionUri()
        return if (item.localConfiguration?.mimeType == MIME_TYPE_SRG) {
            SRGMediaSource(item, defaultFactory)
        } else {
            defaultFactory.createMediaSource(item)
        }
    }
}

class SRGMediaSource(
    private val mediaItem: MediaItem,
    private val childFactory: MediaSource.Factory,
) : CompositeMediaSource<Unit>() {
    private var child: MediaSource? = null
    private var error: IOException? = null
    private var released = false

    override fun getMediaItem(): MediaItem = mediaItem

    override fun prepareSourceInternal(mediaTransferListener: TransferListener?) {
        super.prepareSourceInternal(mediaTransferListener)
        released = false
        val handler = Handler(Util.getCurrentOrMainLooper())
        loader.execute {
            val result = runCatching { MediaComposition.resolve(mediaItem) }
            handler.post {
                if (released) return@post
                result.onSuccess { prepareChildSource(Unit, childFactory.createMediaSource(it).also { child = it }) }
                    .onFailure { error = it as? IOException ?: IOException(it) }
            }
        }
    }

    override fun maybeThrowSourceInfoRefreshError() {
        error?.let { throw it }
        super.maybeThrowSourceInfoRefreshError()
    }

    override fun onChildSourceInfoRefreshed(childSourceId: Unit, mediaSource: MediaSource, newTimeline: Timeline) {
        refreshSourceInfo(newTimeline)
    }

    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod =
        child!!.createPeriod(id, allocator, startPositionUs)

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        child?.releasePeriod(mediaPeriod)
    }

    override fun releaseSourceInternal() {
        released = true
        child = null
        error = null
        super.releaseSourceInternal()
    }

    private companion object {
        val loader = Executors.newCachedThreadPool { runnable -> Thread(runnable, "media-composition").apply { isDaemon = true } }
    }
}
