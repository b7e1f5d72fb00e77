/*
 * Builds a map of push competitor items, keyed by item key, for all sports in the German push
 * sport list. It fetches that list first and then each sport's settings, one request at a time. If
 * the sport list fails, the result is an empty map. A failed settings request drops only that
 * sport. Any exception other than cancellation is reported and rethrown.
 */
package ch.srf.sport.more.push

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.model.SportKey
import ch.srf.sport.more.push.swisstxt.PushApi
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetPushCompetitors @Inject constructor(
    private val pushApi: PushApi,
    private val exceptionReporter: ExceptionReporter,
    private val configClient: ConfigClient
) {
    suspend operator fun invoke(key: String?): Map<String, PushCompetitorItem> {
        try {
            val response = pushApi.sports(lang = "de")

            if (!response.isSuccessful) {
                return mapOf()
            }

            // associateBy keeps the last item for a repeated key, so a competitor that appears in
            // several contests or sports ends up as a single entry.
            return response.body().orEmpty().flatMap { sport ->
                pushApi.settings(key = sport.key, lang = "de").let { settings ->
                    if (settings.isSuccessful) {
                        // A null key keeps every contest. Contests with more than one competitor
                        // get an extra all-competitors entry, so 3 competitors become 4 items.
                        settings.body()?.contests?.filter { contest ->
                            key == null || contest.key == key
                        }?.flatMap { contest ->
                            (contest.competitors + listOfNotNull(
                                if (contest.competitors.size > 1) contest.getAllCompetitorsEntry() else null
                            )).map { competitor ->
                                competitor.toCompetitorItem(
                                    configClient.swissTxtCdnHost,
                                    SportKey(sport.key)
                                )
                            }
                        }.orEmpty()
                    } else {
                        emptyList()
                    }
                }
            }.associateBy { it.key }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            exceptionReporter.record(e)
            throw e
        }
    }
}
