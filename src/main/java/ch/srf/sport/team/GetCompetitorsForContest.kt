/*
 * Looks up a contest's details, then uses the returned details id to fetch that contest's
 * competitors. Each competitor is mapped to a Generic domain competitor with a small logo URL on
 * the CDN host. A null body returns early with an empty list. Failed responses and exceptions are
 * recorded first and then also end in an empty list.
 */
package ch.srf.sport.team

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.event.swisstxt.Competitor
import ch.srf.sport.model.Competitor as CompetitorModel
import ch.srf.sport.model.Competitor.Generic
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.SportKey
import ch.srf.sport.team.swisstxt.TeamApi
import java.net.URI
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetCompetitorsForContest @Inject constructor(
    private val teamApi: TeamApi,
    private val configClient: ConfigClient,
    private val exceptionReporter: ExceptionReporter
) {
    suspend operator fun invoke(sportKey: SportKey, contestKey: ContestKey): List<CompetitorModel> =
        try {
            // error() turns a failed response into an IllegalStateException, which the Throwable
            // catch records. A null body returns an empty list straight from invoke.
            val contestDetails = teamApi.getContestDetails(sportKey.value, contestKey.value)
                .let { if (it.isSuccessful) it.body() else error(it.message()) }
                ?: return emptyList()

            teamApi.getCompetitors(contestDetails.id)
                .let { if (it.isSuccessful) it.body() else error(it.message()) }
                ?.map { it.toCompetitorDomain(configClient.swissTxtCdnHost) }
                ?: emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            exceptionReporter.record(t)
            emptyList()
        }
}

private fun Competitor.toCompetitorDomain(cdnHost: String) = Generic(
    id = id,
    name = name,
    countryCode = country,
    shortName = shortName,
    visualUrl = URI("https://$cdnHost/images/sport/club/logo/small/$id.png"),
)
