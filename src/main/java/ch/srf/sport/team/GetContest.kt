/*
 * Fetches a contest's details by sport key and contest key and maps them to a Contest with its
 * title, year and sport. runCatching collects any failure, which is recorded, and the call then
 * returns null. It also returns null for a null body.
 */
package ch.srf.sport.team

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.model.Contest
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.ContestTitle
import ch.srf.sport.model.Sport
import ch.srf.sport.model.SportKey
import ch.srf.sport.model.SportTitle
import ch.srf.sport.team.swisstxt.ContestDetails
import ch.srf.sport.team.swisstxt.TeamApi
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetContest @Inject constructor(
    private val teamApi: TeamApi,
    private val exceptionReporter: ExceptionReporter
) {
    suspend operator fun invoke(sportKey: SportKey, contestKey: ContestKey): Contest? = runCatching {
        teamApi.getContestDetails(sportKey.value, contestKey.value)
            .let {
                if (it.isSuccessful) it.body()
                else error(it.message())
            }?.toDomain()
    }.onFailure {
        // runCatching also catches cancellation, so it is rethrown here to keep coroutine
        // cancellation working.
        if (it is CancellationException) throw it
        exceptionReporter.record(it)
    }.getOrNull()
}

private fun ContestDetails.toDomain() = Contest(
    title = ContestTitle(displayName),
    year = year,
    key = ContestKey(key),
    sport = Sport(
        key = SportKey(sport.key),
        title = SportTitle(sport.name),
    )
)
