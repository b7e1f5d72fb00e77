/*
 * Fetches the German push settings for one sport and turns each contest into push sport items,
 * using the config client's swissTxtCdnHost. If the response fails or has no body or contests, the
 * result is an empty list. Exceptions other than cancellation are reported and rethrown.
 */
package ch.srf.sport.more.push

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.more.push.swisstxt.PushApi
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetPushContestsAndCompetitors @Inject constructor(
    private val pushApi: PushApi,
    private val exceptionReporter: ExceptionReporter,
    private val configClient: ConfigClient
) {
    suspend operator fun invoke(sportKey: String): List<PushSportItem> {
        try {
            val response = pushApi.settings(sportKey, "de")
            if (!response.isSuccessful) return listOf()
            return response.body()?.contests?.flatMap {
                it.toPushSportItem(sportKey, configClient.swissTxtCdnHost)
            } ?: listOf()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            exceptionReporter.record(ex)
            throw ex
        }
    }
}
