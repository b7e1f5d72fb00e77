/*
 * Fetches one competitor by id through TeamApi and maps the response body into a Generic domain
 * competitor. Its logo URL is built from the configured CDN host. An unsuccessful response or an
 * empty body yields null without recording anything. Any thrown exception is recorded and then
 * rethrown.
 */
package ch.srf.sport.team

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.model.Competitor as CompetitorModel
import ch.srf.sport.model.Competitor.Generic
import ch.srf.sport.team.swisstxt.CompetitorInfo
import ch.srf.sport.team.swisstxt.TeamApi
import java.net.URI
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetCompetitor @Inject constructor(
    private val teamApi: TeamApi,
    private val configClient: ConfigClient,
    private val exceptionReporter: ExceptionReporter
) {
    suspend operator fun invoke(competitorId: Int): CompetitorModel? =
        try {
            val response = teamApi.getCompetitorById(competitorId)
            if (response.isSuccessful) {
                response.body()?.toDomain(configClient.swissTxtCdnHost)
            } else {
                null
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown untouched so that it is never recorded as an error.
            throw e
        } catch (e: Exception) {
            exceptionReporter.record(e)
            throw e
        }
}

private fun CompetitorInfo.toDomain(cdnHost: String) = Generic(
    id = id,
    name = displayName,
    countryCode = country,
    shortName = shortName,
    visualUrl = URI("https://$cdnHost/images/sport/club/logo/large/$id.png"),
)
