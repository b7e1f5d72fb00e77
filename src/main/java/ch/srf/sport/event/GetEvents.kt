/*
 * Builds the day's sport event list for display by merging the live event items for a date with
 * the planned items of the user's favourite contests, then pulling matching event records from a
 * second API to find a media URN. Each item gets a sport (resolved from its first phase name for
 * the "others" sport) and is turned into a tennis, versus or generic event by the top-level
 * builders below, which share the state, title and time helpers. The result is grouped by sport in
 * order of first appearance. All network work happens inside one try block that reports and
 * rethrows any failure.
 */
package ch.srf.sport.event

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.buildSrgNss
import ch.srf.android.network.parseBody
import ch.srf.sport.SportKeys
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.event.api.EventApi
import ch.srf.sport.event.model.Event
import ch.srf.sport.event.model.MatchState
import ch.srf.sport.event.swisstxt.Competitor
import ch.srf.sport.event.swisstxt.ContestInfo
import ch.srf.sport.event.swisstxt.EventItem
import ch.srf.sport.event.swisstxt.EventItemApi
import ch.srf.sport.event.swisstxt.Scores
import ch.srf.sport.model.Contest
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.ContestTitle
import ch.srf.sport.model.Role
import ch.srf.sport.model.Sport
import ch.srf.sport.model.SportKey
import ch.srf.sport.model.SportTitle
import ch.srf.sport.model.SportWithEvents
import ch.srf.sport.model.Stream
import ch.srf.sport.model.WinType
import ch.srf.sport.preferences.UserPreferencesRepository
import ch.srf.sport.result.GetSportNavigation
import ch.srf.sport.result.favorite.FavoriteContest
import ch.srf.sport.sport.infrastructure.ApiClient
import java.net.URI
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.OkHttpClient

/**
 * Use case whose invoke runs the whole pipeline for one date; the injected APIs are used unless
 * the stored mock flag is on.
 */
class GetEvents @Inject constructor(
    val httpClientBuilder: OkHttpClient.Builder,
    val sportNavigation: GetSportNavigation,
    val eventItemApi: EventItemApi,
    val eventApi: EventApi,
    val userPreferencesRepository: UserPreferencesRepository,
    val exceptionReporter: ExceptionReporter,
    val configClient: ConfigClient

) {
    suspend operator fun invoke(date: LocalDate): List<SportWithEvents> {
        try {
            // A missing preference value (null from firstOrNull) counts as off, so only an
            // explicit true switches to the locally built clients.
            val mockData = userPreferencesRepository.mockData.firstOrNull() == true
            val eventItemApi = if (mockData) {
                // When mocking, a fresh client is built on the shared OkHttp builder against a
                // fixed base address instead of the injected API.
                ApiClient("https://static.sport.api.swisstxt.ch/v1/", httpClientBuilder)
                    .createService(EventItemApi::class.java) as EventItemApi
            } else {
                eventItemApi
            }
            val api = if (mockData) {
                ch.srf.sport.event.infrastructure.ApiClient("https://static.event.api.swisstxt.ch/v2/", httpClientBuilder)
                    .createService(EventApi::class.java)
            } else {
                eventApi
            }

            // Live items are requested with publishedOnly set; parseBody turns the response into
            // the item list or throws, which ends in the catch below.
            val response = eventItemApi.getLiveEvents(date = date, publishedOnly = true)
            val listItem = response.parseBody()
            // No stored favourites and an empty list behave the same: the planned-events request
            // is skipped entirely.
            val favoriteContests = userPreferencesRepository.favoriteContests.firstOrNull() ?: emptyList()

            // Planned items are kept only if their sport and contest-season key pair is a
            // favourite; items without a season key give null and never match.
            val allTodayEventsItems = if (favoriteContests.isNotEmpty()) {
                val response = eventItemApi.getPlannedEvents(date = date)
                val listEventItem = response.parseBody()
                val todayFavoritesEventsItems = listEventItem.filter {
                    favoriteContests.contains(getFavoriteContest(it))
                }
                (todayFavoritesEventsItems + listItem).distinctBy { it.id }
            } else {
                listItem
            }

            // The ids are sent as one comma-separated string, e.g. items 12 and 40 give "12,40";
            // with no items the string is empty and the request is still made.
            val response2 = api.eventsClientsByEventItemIdGet(
                "SRF",
                allTodayEventsItems.map { it.id }.joinToString(separator = ","),
                "",
                null,
                null
            )
            val listEventEvents = response2.parseBody()

            // The navigation sports serve only as the lookup table for generateSport.
            val sportNavigation = sportNavigation()
            val sports = sportNavigation.map { it.sport }
            val sportEventItems = allTodayEventsItems.map { eventItem ->
                generateSport(eventItem, sports)
            }
            // Each item is paired with the first event record whose eventItemId parses to the same
            // number as the item id; ids that are not numbers never match.
            val displayEvents = sportEventItems.map { sportEventItem ->
                val eventEvent = listEventEvents.firstOrNull { eventEvent ->
                    eventEvent.eventItemId != null && eventEvent.eventItemId.toIntOrNull() == sportEventItem.id
                }
                // Prefer the event's URN, otherwise fall back to the item's video URN.
                val resource = (eventEvent?.urn ?: sportEventItem.videoUrn)?.let { resource ->
                    runCatching {
                        // Any failure here (bad URI syntax, a non-urn scheme, an unparseable NSS)
                        // is caught by runCatching and leaves the resource null.
                        val uri = URI(resource)
                        require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
                        val specificPart = uri.schemeSpecificPart
                        val srgNss = specificPart.buildSrgNss()
                        // The when covers every NSS kind, but the trailing cast keeps only Play
                        // resources: an Srf or SwissTxt result fails the cast inside runCatching
                        // and also becomes null.
                        when (srgNss) {
                            is SrfNss.Cms,
                            is SrfNss.Meteo -> UrnResource.Srf(srgNss as SrfNss)
                            is SwissTxtNss.Results,
                            is SwissTxtNss.Live,
                            is SwissTxtNss.Special -> UrnResource.SwissTxt(srgNss as SwissTxtNss)
                            is PlayNss.PlayLivestreamNss,
                            is PlayNss.PlayVideoNss,
                            is PlayNss.PlayAudioNss,
                            is PlayNss.SwissTxtPlayVideoNss,
                            is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(srgNss as PlayNss)
                        } as UrnResource.Play
                    }.getOrNull()
                }

                // True only when the event record itself carries a URN, not when the item's video
                // URN was used; the builders pass it into Stream.
                val isOnLandingPage = eventEvent?.urn != null

                // Dispatch is by the possibly rewritten sport key; both specialised builders fall
                // back to a generic event when neither competitor is present.
                when(SportKey(sportEventItem.sport.key)){
                    SportKeys.Tennis -> tryTennisEvent(
                        sportEventItem, resource, configClient.swissTxtCdnHost,
                        isOnLandingPage
                    )
                    SportKeys.Football,
                    SportKeys.Hockey,
                    SportKeys.Basketball,
                    SportKeys.Handball,
                    SportKeys.Volleyball,
                    SportKeys.Rugby,
                    SportKeys.Unihockey,
                    SportKeys.Curling -> tryVersusEvent(
                        sportEventItem, resource, configClient.swissTxtCdnHost,
                        isOnLandingPage
                    )
                    else -> toGenericEvent(
                        sportEventItem, resource, configClient.swissTxtCdnHost,
                        isOnLandingPage
                    )
                }
            }

            // groupBy keeps sports in the order their first event appears and events in list order
            // within each sport.
            return displayEvents.groupBy { it.sport }.map { events ->
                SportWithEvents(
                    sport = events.key,
                    events = events.value,
                )
            }
        }catch (e: CancellationException){
            // Cancellation is rethrown without being reported so that coroutine cancellation is
            // not recorded as an error.
            throw e
        }
        catch (exception: Exception){
            // Every other exception is recorded and then rethrown, so callers still see the
            // failure.
            exceptionReporter.record(exception)
            throw exception
        }
    }
}

// Events of the "others" sport get their sport from the name of their first phase
private fun generateSport(item: EventItem, sports: List<Sport>): EventItem {
    // Only items of the "others" sport are changed; any missing contest info, phase list or first
    // phase name returns the item untouched.
    if (item.sport.key != "others") return item
    val contestInfo = item.contestInfo ?: return item
    val phases = contestInfo.phases ?: return item
    val name = phases.getOrNull(0)?.name ?: return item

    // The match against navigation titles ignores case; a hit takes the navigation key and title,
    // with the hash of the key string as id.
    val sport = sports.find { it.title.value.lowercase() == name.lowercase() }
    val withSport = sport?.let {
        item.copy(
            sport = ch.srf.sport.event.swisstxt.Sport(
                it.key.value.hashCode().toString(),
                it.key.value,
                it.title.value
            )
        )
    } ?: item.copy(
        sport = ch.srf.sport.event.swisstxt.Sport(
            name.lowercase().hashCode().toString(),
            name.lowercase(),
            name
        )
    )

    // The first phase is flagged so getDisplayName leaves it out of the contest title, since its
    // name now serves as the sport.
    return withSport.copy(
        contestInfo = contestInfo.copy(
            phases = phases.mapIndexed { index, phase ->
                if (index == 0) phase.copy(ignoreLiveTodayTitle = true) else phase
            }
        )
    )
}

/**
 * Null when the item has no contest-season key; otherwise the same key pair that the favourites
 * list stores.
 */
private fun getFavoriteContest(item: EventItem): FavoriteContest? =
    item.contestInfo?.contestSeason?.key?.let { key ->
        FavoriteContest(SportKey(item.sport.key), ContestKey(key))
    }

/**
 * Builds the contest title from phase names followed by the season name, skipping any flagged with
 * ignoreLiveTodayTitle.
 */
fun getDisplayName(info: ContestInfo): String {
    val seasonNames = listOf(info.contestSeason).filter { it.ignoreLiveTodayTitle.not() }.map { it.name }
    val phaseNames = info.phases.filter { it.ignoreLiveTodayTitle.not() }.map { it.name }
    val names = (phaseNames + seasonNames).let {
        // A leading "Diverse" is dropped only when another name follows, e.g. phases "Diverse",
        // "Final" and season "World Cup" give "Final – World Cup"; if everything was skipped, the
        // season name is used even when flagged.
        if (it.size > 1 && it.first() == "Diverse") it.drop(1)
        else if (it.isEmpty()) listOf(info.contestSeason.name)
        else it
    }
    return names.joinToString(" – ")
}

/**
 * Any time at exactly hour 0 and minute 7 is treated as having no time, whatever the seconds:
 * 00:07:30 gives null, while 00:08 is kept.
 */
fun getDoubleOSevenHack(time: LocalDateTime): LocalDateTime? {
    val shouldDropTime = time.hour == 0 && time.minute == 7
    return if (shouldDropTime) null else time
}

/**
 * Only these five sport keys report the capability; callers also grant it whenever a Play resource
 * exists.
 */
fun hasLivePlayerCapability(sportKey: SportKey): Boolean = when (sportKey) {
    SportKeys.Football -> true
    SportKeys.Hockey -> true
    SportKeys.Tennis -> true
    SportKeys.Ski -> true
    SportKeys.F1 -> true
    else -> false
}

/**
 * Returns a pair for (competitor1, competitor2) where true marks that side as the loser; an
 * explicit winner in scores decides first.
 */
fun loserState(scores: Scores?, competitor1: Competitor?, competitor2: Competitor?) : Pair<Boolean, Boolean> = when {
    scores?.winner == "competitor1" -> false to true
    scores?.winner == "competitor2" -> true to false
    else -> when {
        // Without a winner, each side's penalty result, or else its main result, is compared, with
        // missing results counted as 0: equal totals, including both missing, mark nobody.
        competitor1?.results?.let { it.penalty ?: it.main } ?: 0 == competitor2?.results?.let { it.penalty ?: it.main } ?: 0 -> false to false
        // For example, main results 3 and 1 give false to true, so competitor2 loses; penalty
        // results 4 and 3 decide even when both main results are 2.
        competitor1?.results?.let { it.penalty ?: it.main } ?: 0 > competitor2?.results?.let { it.penalty ?: it.main } ?: 0 -> false to true
        else -> true to false
    }
}

/**
 * Used for sports without a dedicated layout; the contest key defaults to an empty string here,
 * while the other builders use "no-key".
 */
fun toGenericEvent(item: EventItem, play: UrnResource.Play?, cdnHost: String, mediaQualityMonitoring: Boolean): Event.Generic {
    val sport = Sport(SportKey(item.sport.key), SportTitle(item.sport.name))

    // The state detail wins only if it maps to a known state: "AfterPenalty" maps to Unknown, so
    // the plain state, e.g. "Finished", gives Ended.
    val matchState = item.stateDetail?.let { stateDetail ->
        toMatchState(stateDetail).takeIf { it != MatchState.Unknown }
    } ?: toMatchState(item.state)

    return Event.Generic(
        id = item.id,
        sport = sport,
        contest = Contest(
            title = ContestTitle(item.contestInfo?.let(::getDisplayName) ?: "no-name"),
            year = item.contestInfo?.year ?: 0,
            key = ContestKey(item.contestInfo?.contestSeason?.key ?: ""),
            sport = sport
        ),
        state = matchState,
        dateTime = getDoubleOSevenHack(item.dateTimeInfo.fullDateTime),
        name = item.displayTitle ?: "no-title",
        winner = item.winner?.let { competitor ->
            ch.srf.sport.model.Competitor.Generic(
                id = competitor.id,
                name = competitor.name,
                countryCode = competitor.country,
                shortName = competitor.shortName,
                visualUrl = toPlayerVisual(competitor, cdnHost),
            )
        },
        stream = play?.let { Stream(it, mediaQualityMonitoring) },
        hasEventPlayerCapability = play != null || hasLivePlayerCapability(sport.key)
    )
}

/**
 * Matching is exact and case-sensitive; any other string, including detail values such as win
 * types, gives Unknown.
 */
fun toMatchState(s: String): MatchState = when (s) {
    "Finished" -> MatchState.Ended
    "Interrupted" -> MatchState.Interrupted
    "Canceled" -> MatchState.Canceled
    "Live" -> MatchState.Running
    "Aborted" -> MatchState.Aborted
    "Planned" -> MatchState.Scheduled
    "Annulled" -> MatchState.Annulled
    "Delayed" -> MatchState.Delayed
    else -> MatchState.Unknown
}

/**
 * The image path uses the country code as given, so a null or empty code still yields a URI.
 */
fun toPlayerVisual(competitor: Competitor, cdnHost: String): URI =
    URI("https://$cdnHost/images/geo/country/flag/medium/${competitor.country}.png")

fun toTennisCompetitor(competitor: Competitor, opponent: Competitor?, winner: Boolean, final: Boolean, cdnHost: String): ch.srf.sport.model.Competitor.Tennis {
    return ch.srf.sport.model.Competitor.Tennis(
        id = competitor.id,
        name = competitor.name,
        role = competitor.role?.let { role ->
            when {
                // A numeric role is read as a world rank, e.g. "12" gives WorldRank(12); the three
                // known labels map to non-rank roles and anything else to null.
                role.toIntOrNull() != null -> Role.WorldRank(role.toInt())
                role == "LuckyLoser" -> Role.NonRank.LUCKY_LOSER
                role == "Qualifier" -> Role.NonRank.QUALIFIER
                role == "Wildcard" -> Role.NonRank.WILDCARD
                else -> null
            }
        },
        countryCode = competitor.country,
        setPoints = competitor.results?.sets?.let { sets ->
            sets.mapIndexed { index, set ->
                ch.srf.sport.model.Set(
                    inProgress = index == sets.lastIndex && !final,
                    games = set.games,
                    tiebreakPoints = set.tiebreak,
                    wonSet = opponent?.results?.sets?.getOrNull(index)?.let { set.games > it.games } ?: false
                )
            }
        } ?: emptyList(),
        shortName = competitor.shortName,
        visualUrl = toPlayerVisual(competitor, cdnHost),
        isLoser = winner
    )
}

/**
 * The caller passes loserState's flag as winner and the other side's SeriesWinner role as
 * seriesWinner; they become isLoser and outOfTournament.
 */
fun toVersusCompetitor(competitor: Competitor, winner: Boolean, cdnHost: String, seriesWinner: Boolean): ch.srf.sport.model.Competitor.Versus {
    return ch.srf.sport.model.Competitor.Versus(
        id = competitor.id,
        name = competitor.name,
        countryCode = competitor.country,
        shortName = competitor.shortName,
        visualUrl = if (competitor.isNationalTeam) {
            // National teams get a flag by country code, clubs a logo by competitor id.
            URI("https://$cdnHost/images/geo/country/flag/medium/${competitor.country}.png")
        } else URI("https://$cdnHost/images/sport/club/logo/medium/${competitor.id}.png"),
        points = competitor.results?.let { it.penalty ?: it.main },
        isLoser = winner,
        outOfTournament = seriesWinner,
    )
}

/**
 * Unrecognised values, including plain states, give Regular.
 */
fun toWinType(value: String): WinType = when (value) {
    "AfterOvertime" -> WinType.Overtime
    "AfterPenalty" -> WinType.Penalty
    "Forfait" -> WinType.WalkOver
    else -> WinType.Regular
}

/**
 * Builds a tennis event with per-set scores, falling back to a generic event when neither
 * competitor is present.
 */
fun tryTennisEvent(item: EventItem, play: UrnResource.Play?, cdnHost: String, mediaQualityMonitoring: Boolean): Event {
    val sport = Sport(key = SportKey(item.sport.key), title = SportTitle(item.sport.name))
    val contest = Contest(
        title = ContestTitle(item.contestInfo?.let(::getDisplayName) ?: "no-name"),
        year = item.contestInfo?.year ?: 0,
        key = ContestKey(item.contestInfo?.contestSeason?.key ?: "no-key"),
        sport = sport
    )

    // Only when both competitors are missing; with just one present a tennis event is built with
    // the other side null. The generic fallback sets no winner.
    return if (item.competitor1 == null && item.competitor2 == null) {
        // Fall back to a generic event if there are no competitors
        val matchState = item.stateDetail?.let { stateDetail ->
            toMatchState(stateDetail).takeIf { it != MatchState.Unknown }
        } ?: toMatchState(item.state)

        Event.Generic(
            id = item.id,
            sport = sport,
            contest = contest,
            state = matchState,
            dateTime = getDoubleOSevenHack(item.dateTimeInfo.fullDateTime),
            name = item.displayTitle ?: "no-title",
            stream = play?.let { Stream(it, mediaQualityMonitoring) },
            hasEventPlayerCapability = play != null || hasLivePlayerCapability(sport.key)
        )
    } else {
        // Loser flags are computed once and given to each side's own converter.
        val (competitor1Winner, competitor2Winner) = loserState(item.scores, item.competitor1, item.competitor2)

        val matchState = item.stateDetail?.let { stateDetail ->
            toMatchState(stateDetail).takeIf { it != MatchState.Unknown }
        } ?: toMatchState(item.state)

        Event.Tennis(
            id = item.id,
            sport = sport,
            contest = contest,
            state = matchState,
            dateTime = getDoubleOSevenHack(item.dateTimeInfo.fullDateTime),
            name = item.displayTitle ?: "no-title",
            competitorA = item.competitor1?.let { competitor1 ->
                val final = item.scores?.winner != null
                // The match counts as final once scores name a winner, which stops the last set
                // from being shown as in progress.
                toTennisCompetitor(competitor1, item.competitor2, competitor1Winner, final, cdnHost)
            },
            competitorB = item.competitor2?.let { competitor2 ->
                val final = item.scores?.winner != null
                toTennisCompetitor(competitor2, item.competitor1, competitor2Winner, final, cdnHost)
            },
            stream = play?.let { Stream(it, mediaQualityMonitoring) },
            winType = item.stateDetail?.let(::toWinType) ?: WinType.Regular,
            hasEventPlayerCapability = play != null || hasLivePlayerCapability(sport.key)
        )
    }
}

/**
 * Same shape as the tennis builder, but for team and head-to-head sports with points, logos,
 * first-leg results and series status.
 */
fun tryVersusEvent(item: EventItem, play: UrnResource.Play?, cdnHost: String, mediaQualityMonitoring: Boolean): Event {
    val sport = Sport(key = SportKey(item.sport.key), title = SportTitle(item.sport.name))
    val contest = Contest(
        title = ContestTitle(item.contestInfo?.let(::getDisplayName) ?: "no-name"),
        year = item.contestInfo?.year ?: 0,
        key = ContestKey(item.contestInfo?.contestSeason?.key ?: "no-key"),
        sport = sport
    )

    return if (item.competitor1 == null && item.competitor2 == null) {
        // Fall back to a generic event if there are no competitors
        val matchState = item.stateDetail?.let { stateDetail ->
            toMatchState(stateDetail).takeIf { it != MatchState.Unknown }
        } ?: toMatchState(item.state)

        Event.Generic(
            id = item.id,
            sport = sport,
            contest = contest,
            state = matchState,
            dateTime = getDoubleOSevenHack(item.dateTimeInfo.fullDateTime),
            name = item.displayTitle ?: "no-title",
            stream = play?.let { Stream(it, mediaQualityMonitoring) },
            hasEventPlayerCapability = play != null || hasLivePlayerCapability(sport.key)
        )

    } else {
        // The loser flags come from the same rule as tennis: an explicit winner first, then
        // penalty or main results.
        val (competitor1Winner, competitor2Winner) = loserState(item.scores, item.competitor1, item.competitor2)

        val matchState = item.stateDetail?.let { stateDetail ->
            toMatchState(stateDetail).takeIf { it != MatchState.Unknown }
        } ?: toMatchState(item.state)

        // This branch builds its own contest that also carries all phase names; the contest built
        // above is used only by the generic fallback.
        Event.Versus(
            id = item.id,
            sport = sport,
            contest = Contest(
                title = ContestTitle(item.contestInfo?.let(::getDisplayName) ?: "no-name"),
                year = item.contestInfo?.year ?: 0,
                key = ContestKey(item.contestInfo?.contestSeason?.key ?: "no-key"),
                phaseTitles = item.contestInfo?.phases?.map { it.name } ?: emptyList(),
                sport = sport
            ),
            state = matchState,
            dateTime = getDoubleOSevenHack(item.dateTimeInfo.fullDateTime),
            name = item.displayTitle ?: "no-title",
            competitorA = item.competitor1?.let { competitor ->
                toVersusCompetitor(
                    competitor = competitor,
                    winner = competitor1Winner,
                    cdnHost = cdnHost,
                    seriesWinner = item.competitor2?.role == "SeriesWinner"
                )
            },
            competitorB = item.competitor2?.let { competitor ->
                toVersusCompetitor(
                    competitor = competitor,
                    winner = competitor2Winner,
                    cdnHost = cdnHost,
                    seriesWinner = item.competitor1?.role == "SeriesWinner"
                )
            },
            firstLegResult = item.firstLeg,
            stream = play?.let { Stream(it, mediaQualityMonitoring) },
            winType = item.stateDetail?.let(::toWinType) ?: WinType.Regular,
            hasEventPlayerCapability = play != null || hasLivePlayerCapability(sport.key)
        )
    }
}
