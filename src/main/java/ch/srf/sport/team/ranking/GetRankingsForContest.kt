package ch.srf.sport.team.ranking

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.team.swisstxt.TeamApi
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetRankingsForContest @Inject constructor(
    private val teamApi: TeamApi,
    private val configClient: ConfigClient,
    private val exceptionReporter: ExceptionReporter,
) {
    /**
     * Returns null when the contest has no ranking of type "Main", when either body is null, or on
     * any failure.
     */
    suspend operator fun invoke(sportKey: String, contestKey: String): Ranking? =
        try {
            val contest = teamApi.getContestDetails(sportKey, contestKey).bodyOrThrow()

            val mainRanking = contest?.rankings?.find { it.type == "Main" }
                ?: return null

            // The ranking id arrives as text; a non-numeric id throws here and ends up reported,
            // returning null.
            val ranking = teamApi.getRanking(mainRanking.id.toInt()).bodyOrThrow()
                ?: return null

            Ranking(
                title = ranking.title,
                headerLines = ranking.qualifier?.linesBefore?.map { toDomain(it) } ?: listOf(),
                items = ranking.rankingItems?.map { competitor ->
                    toRankingItemDomain(competitor, cdnEndpoint = configClient.swissTxtCdnHost)
                } ?: listOf(),
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown so coroutine cancellation is not swallowed as an ordinary
            // failure.
            if (e is CancellationException) throw e
            exceptionReporter.record(e)
            null
        }
}
