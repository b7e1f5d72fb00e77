/*
 * Loads a contest's main ranking in two requests. The contest details are fetched first to find
 * the ranking whose type is "Main". That ranking is then fetched by id and mapped to a domain
 * Ranking with its dividers and competitor items. A missing main ranking or an empty body yields
 * null. Any failure other than cancellation is recorded and also yields null.
 */
package ch.srf.sport.team.ranking

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.model.Competitor
import ch.srf.sport.team.swisstxt.RankedCompetitor
import ch.srf.sport.team.swisstxt.TeamApi
import java.net.URI
import java.util.concurrent.CancellationException
import javax.inject.Inject
import retrofit2.Response

class GetRankingsForContest @Inject constructor(
    private val teamApi: TeamApi,
    private val configClient: ConfigClient,
    private val exceptionReporter: ExceptionReporter,
) {
    suspend operator fun invoke(sportKey: String, contestKey: String): Ranking? =
        try {
            val contest = teamApi.getContestDetails(sportKey, contestKey).bodyOrThrow()

            val mainRanking = contest?.rankings?.find { it.type == "Main" }
                ?: return null

            // The id is a string here. toInt throws on a non-numeric id, and the catch below turns
            // that into null.
            val ranking = teamApi.getRanking(mainRanking.id.toInt()).bodyOrThrow()
                ?: return null

            Ranking(
                title = ranking.title,
                dividers = ranking.qualifier?.linesBefore?.map { it.toDomain() } ?: listOf(),
                items = ranking.rankingItems?.map { competitor ->
                    competitor.toRankingItemDomain(configClient.swissTxtCdnHost)
                } ?: listOf(),
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown without being recorded, so the caller's coroutine still
            // stops.
            if (e is CancellationException) throw e
            exceptionReporter.record(e)
            null
        }
}

/**
 * The body of a successful response; any other response throws with its message.
 */
private fun <T> Response<T>.bodyOrThrow(): T? = if (isSuccessful) body() else error(message())

private fun RankedCompetitor.toCompetitorDomain(cdnHost: String): Competitor.Generic {
    return Competitor.Generic(
        id = id.toInt(),
        name = name,
        countryCode = country ?: "N/A",
        shortName = shortName,
        visualUrl = URI("https://$cdnHost/images/sport/club/logo/small/$id.png"),
    )
}

internal fun Map.Entry<Int, String>.toDomain() = RankingDivider(key, value)

internal fun ch.srf.sport.team.swisstxt.RankingItem.toRankingItemDomain(cdnHost: String) =
    RankingItem(
        competitor = competitor.toCompetitorDomain(cdnHost),
        rank = rank,
        points = points,
        games = games,
        goalPlus = goalPlus,
        goalMinus = goalMinus,
    )
