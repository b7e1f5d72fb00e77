/*
 * Fetches the media composition for a play URN and turns it into a Media3 MediaItem, returning
 * null when the response is unsuccessful or the composition maps to nothing. Other errors are
 * reported and rethrown.
 */
package ch.srf.sport.player

import androidx.media3.common.MediaItem
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import ch.srf.android.network.parseBody
import ch.srf.sport.il.api.MediaCompositionApi
import ch.srf.sport.il.model.ILMediaComposition
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetVideoResource @Inject internal constructor(
    private val mediaCompositionApi: MediaCompositionApi,
    private val exceptionReporter: ExceptionReporter,
    private val environment: SrfEnvironment,
) {
    suspend operator fun invoke(play: UrnResource.Play): MediaItem? {
        try {
            val result = mediaCompositionApi.mediaCompositionByUrn(play.toString(), null, null)

            return if (result.isSuccessful) {
                result.parseBody<ILMediaComposition>().toMediaItem(environment)
            } else {
                null
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            exceptionReporter.record(e)
            throw e
        }
    }
}
