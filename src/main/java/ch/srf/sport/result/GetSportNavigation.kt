/*
 * Fetches the sport navigation in German and turns each sport into a TopLevelItem whose entries
 * are single contests or named groups of contests. invoke parses the response body and maps every
 * sport in turn. Cancellation is rethrown untouched. Any other exception is first recorded by the
 * reporter and then rethrown, so callers still see the failure.
 */
package ch.srf.sport.result

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.parseBody
import ch.srf.sport.sport.api.NavigationApi
import ch.srf.sport.sport.model.SportSwisstxtSportServiceBackendModelEnumsLanguage
import ch.srf.sport.model.Contest
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.ContestTitle
import ch.srf.sport.model.Sport
import ch.srf.sport.model.SportKey
import ch.srf.sport.model.SportTitle
import ch.srf.sport.sport.model.SportApiCoreModelsNavigationContest
import ch.srf.sport.sport.model.SportApiCoreModelsNavigationContestGroup
import ch.srf.sport.sport.model.SportApiCoreModelsNavigationSport
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetSportNavigation @Inject constructor(
    private val navigationApi: NavigationApi,
    private val exceptionReporter: ExceptionReporter
) {

    suspend operator fun invoke(): List<TopLevelItem> = try {
        navigationApi
            .navigationGet(SportSwisstxtSportServiceBackendModelEnumsLanguage.DE, null)
            .parseBody()
            .map { it.toTopLevelItem() }
    } catch (e: CancellationException) {
        // This catch comes before the general one so that a cancelled coroutine is not recorded as
        // a failure.
        throw e
    } catch (e: Exception) {
        exceptionReporter.record(e)
        throw e
    }
}

/**
 * A sport of the navigation: its items are single contests or named groups of contests, in the
 * order the API gives them.
 */
private fun SportApiCoreModelsNavigationSport.toTopLevelItem(): TopLevelItem {
    // Built once per sport and passed to every contest below, so all of them share the same Sport.
    val sport = Sport(key = SportKey(key), title = SportTitle(name))
    // mapNotNull drops any item whose instance is neither a contest nor a contest group.
    return TopLevelItem(
        sport = sport,
        items = items.mapNotNull { item ->
            when (val instance = item.actualInstance) {
                is SportApiCoreModelsNavigationContest -> SecondLevelItem.Selectable(instance.toContest(sport))
                is SportApiCoreModelsNavigationContestGroup -> SecondLevelItem.Group(
                    title = instance.name,
                    items = instance.items.map { GroupItem.Selectable(it.toContest(sport)) },
                )
                else -> null
            }
        },
    )
}

/**
 * year is always 0 here; only the name and key are read from the navigation contest.
 */
private fun SportApiCoreModelsNavigationContest.toContest(sport: Sport) = Contest(
    title = ContestTitle(name),
    year = 0,
    key = ContestKey(key),
    sport = sport,
)
