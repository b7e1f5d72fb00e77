/*
 * Fetches a contest's details, finds its ranking of type "Scorer", loads that ranking by id and
 * maps each item to a domain player and team. Logo URLs are built from the configured CDN host. A
 * missing scorer ranking, a null body or any failure other than cancellation yields null, and
 * failures are reported first.
 */
package ch.srf.sport.team.ranking.scorer

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.model.Competitor
import ch.srf.sport.team.swisstxt.RankedCompetitor
import ch.srf.sport.team.swisstxt.RankedTeam
import ch.srf.sport.team.swisstxt.RankingItem
import ch.srf.sport.team.swisstxt.TeamApi
import java.net.URI
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetScorersForContest @Inject constructor(
    private val teamApi: TeamApi,
    private val configClient: ConfigClient,
    private val exceptionReporter: ExceptionReporter
) {
    /**
     * Callers cannot tell apart "no scorer ranking" from a failed request, because both return
     * null.
     */
    suspend operator fun invoke(sportKey: String, contestKey: String): ScorerRanking? {
        return runCatching {
            val contestDetails = teamApi.getContestDetails(
                sportKey = sportKey,
                contestKey = contestKey,
            ).let {
                if (it.isSuccessful) {
                    it.body()
                } else {
                    // An unsuccessful HTTP response becomes an IllegalStateException carrying the
                    // response message, so it reaches onFailure and is reported.
                    error(it.message())
                }
            }

            val scorerId = contestDetails?.rankings?.find { ranking ->
                ranking.type == "Scorer"
            }?.id ?: return@runCatching null

            teamApi.getRanking(
                id = scorerId.toInt(),
            ).let { response ->
                if (response.isSuccessful) {
                    response.body()
                } else {
                    error(response.message())
                }
            }?.let { response ->
                ScorerRanking(
                    title = response.reference?.name ?: "",
                    items = response.rankingItems?.map {
                        it.toDomain(cdnHost = configClient.swissTxtCdnHost)
                    } ?: emptyList(),
                )
            }
        }.onFailure {
            // runCatching also catches CancellationException, so it is rethrown here to keep
            // coroutine cancellation working instead of turning it into null.
            if (it is CancellationException) {
                throw it
            }
            exceptionReporter.record(it)
        }.getOrNull()
    }
}

private fun RankingItem.toDomain(cdnHost: String): ScorerRankingItem {
    return ScorerRankingItem(
        player = competitor.toDomain(cdnHost, competitor.team?.id ?: 0),
        team = competitor.team?.toDomain(cdnHost),
        rank = rank,
        points = points,
        scorerGoals = scorerGoals,
    )
}

private fun RankedCompetitor.toDomain(cdnHost: String, clubId: Int): Competitor.Player {
    return Competitor.Player(
        id = id.toInt(),
        name = name,
        countryCode = country ?: "N/A",
        shortName = shortName,
        visualUrl = URI("https://$cdnHost/images/sport/club/logo/small/$clubId.png"),
        firstName = firstName ?: "",
    )
}

private fun RankedTeam.toDomain(cdnHost: String): Competitor.Generic {
    return Competitor.Generic(
        id = id,
        name = name,
        countryCode = country,
        shortName = shortName,
        visualUrl = URI("https://$cdnHost/images/sport/club/logo/medium/$id.png")
    )
}
