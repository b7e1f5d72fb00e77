/*
 * Fetches a video list from a caller-supplied URL, maps each media entry to a video teaser and
 * wraps the list in GetVideoListState. Failures are reported and yield Error instead of throwing.
 */
package ch.srf.android.teaser.uc

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.parseBody
import ch.srf.android.teaser.IlApi
import ch.srf.android.teaser.il.toMediaTeaser
import ch.srf.android.teaser.model.MediaListResponse
import javax.inject.Inject

class DefaultGetVideoTeasers @Inject constructor(
    private val ilApi: IlApi,
    private val exceptionReporter: ExceptionReporter,
) : GetVideoTeasers {
    override suspend operator fun invoke(url: String): GetVideoListState {
        return try {
            ilApi.getVideoList(url)
                .parseBody<MediaListResponse>()
                .mediaList
                .map { it.toMediaTeaser() }
                .distinctBy { it.urn }
                .let { GetVideoListState.Result(it) }
        } catch (e: Exception) {
            exceptionReporter.record(e)
            GetVideoListState.Error
        }
    }
}
