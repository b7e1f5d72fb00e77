/*
 * Looks up one competitor in a contest's push settings, requested in German, and converts it into
 * a PushCompetitorItem. It returns null for an unsuccessful response, a missing body or an unknown
 * key.
 */
package ch.srf.sport.more.push

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.model.SportKey
import ch.srf.sport.more.push.swisstxt.PushApi
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetPushCompetitor @Inject constructor(
    val pushApi: PushApi,
    val configClient: ConfigClient,
    val exceptionReporter: ExceptionReporter
) {

    suspend operator fun invoke(
        contestId: String,
        competitorKey: String,
    ): PushCompetitorItem? = try {
        val response = pushApi.settings(
            contestId,
            "de",
        )

        if (response.isSuccessful) {
            // Each contest contributes its competitors plus its all-competitors entry, and these
            // are combined into one list. The first entry whose key matches wins, so if two
            // contests share a key, the earlier contest's entry is used. The contestId is also
            // passed on as the SportKey.
            response.body()?.let { settings ->
                settings.contests
                    .map { contest -> contest.competitors + listOf(contest.getAllCompetitorsEntry()) }
                    .flatten()
                    .find { it.key == competitorKey }
                    ?.toCompetitorItem(configClient.swissTxtCdnHost, SportKey(contestId))
            }
        } else null
    } catch (e: CancellationException) {
        // Cancellation propagates unreported.
        throw e
    } catch (e: Exception) {
        // Other failures are recorded and then rethrown rather than turned into null.
        exceptionReporter.record(e)
        throw e
    }

}
