/*
 * Builds random sample sports data: sports, contests and events of generic, tennis and versus
 * kinds, plus lists that group them by sport. Every value is a top-level property, so it is
 * generated once, in declaration order, when the file's class is first loaded. The random draws
 * come from the shared faker and from Kotlin's random functions, so the data differs from run to
 * run. Tennis events are a cross product of match states, win types and stream options, while
 * football events are three independent draws. The grouping lists at the end read fakeTennisEvents
 * and fakeFootballEvents, which are declared earlier and so are already set.
 */
package ch.srf.sport.test

import ch.srf.android.network.Urn
import ch.srf.android.network.UrnResource
import ch.srf.sport.event.model.Event
import ch.srf.sport.event.model.MatchState
import ch.srf.sport.model.Competitor
import ch.srf.sport.model.Contest
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.ContestTitle
import ch.srf.sport.model.Role
import ch.srf.sport.model.Set
import ch.srf.sport.model.Sport
import ch.srf.sport.model.SportKey
import ch.srf.sport.model.SportTitle
import ch.srf.sport.model.SportWithContests
import ch.srf.sport.model.SportWithEvents
import ch.srf.sport.model.Stream
import ch.srf.sport.model.WinType

import java.net.URI
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Collections

import kotlin.random.Random

import net.datafaker.Faker

val fakeSportTennis = Sport(SportKey("tennis"), SportTitle("Tennis"))

/**
 * Groups three contests from the same season, with keys "1" to "3", under a sport keyed "1". Each
 * contest points at fakeSportTennis rather than at the sport it is grouped under.
 */
private val fakeFootballContests = SportWithContests(
    Sport(SportKey("1"), SportTitle("Football")),
    listOf(
        Contest(ContestTitle("World Cup"), 2025, contestKey = ContestKey("1"), sport = fakeSportTennis),
        Contest(ContestTitle("Champions League"), 2025, contestKey = ContestKey("2"), sport = fakeSportTennis),
        Contest(ContestTitle("Premier League"), 2025, contestKey = ContestKey("3"), sport = fakeSportTennis)
    )
)

val fakeSportFootball = Sport(SportKey("football"), SportTitle("Fussball"))
val fakeSportRowing = Sport(SportKey("rowing"), SportTitle("Rudern"))
val fakeSportBiathlon = Sport(SportKey("biathlon"), SportTitle("Biathlon"))

/**
 * Single shared generator for every fake name, location, URL and number in this file. Values are
 * drawn only while the properties below are initialized.
 */
val faker = Faker()


/**
 * Pool of three-letter country codes for generic and football competitors. Tennis competitors draw
 * their codes from faker instead.
 */
val someCountries = listOf("SUI","GER", "FRA", "ITA", "ESP", "GBR", "USA", "RUS", "JPN", "AUS")

/**
 * Yields two events per MatchState entry, one with no competitor and one with a competitor. The
 * competitor is created once, so every event in the second half shares that same instance. Each
 * event gets a fresh biathlon contest; "${1}" interpolates the literal 1, so each key is "1". The
 * start is a whole second from one day before now up to, but not including, one day after now, in
 * UTC.
 */
private val fakeGenericEvents = listOf(
    null,
    Competitor.Generic(
        id = (1..1000).random(),
        name = faker.simpsons().character(),
        countryCode = someCountries.random(),
        shortCode = null,
        url = URI(faker.internet().url()),
    ),
).flatMap { competitor ->
    MatchState.entries.map { state ->
        Event.Generic(
            id = faker.number().numberBetween(1, 65536),
            sport = fakeSportBiathlon,
            contest = Contest(
                ContestTitle(faker.simpsons().location()),
                2025,
                contestKey = ContestKey("${1}"),
                sport = fakeSportBiathlon
            ),
            matchState = state,
            timerStart = LocalDateTime.ofEpochSecond(
                Random.nextLong(LocalDateTime.now().minusDays(1).toEpochSecond(ZoneOffset.UTC), LocalDateTime.now().plusDays(1).toEpochSecond(ZoneOffset.UTC)),
                0,
                ZoneOffset.UTC
            ),
            title = faker.pokemon().location(),
            stream = null,
            isUpcoming = true,
            competitor = competitor,
        )
    }
}

/**
 * Yields one Tennis event for each combination of match state, win type and stream option. For
 * example, with 4 states and 3 win types this gives 4 × 3 × 3 = 36 events. Each event picks one of
 * the same three contest objects at random.
 */
val fakeTennisEvents = run {
    // Holds three stream options: no stream, unmuted and muted. Both streams use the same URN.
    listOf(
        null,
        Stream(
            urn = Urn.parse("urn:srf:video:2b16f53f-de6b-4553-925e-ab0c5535bc1f") as UrnResource.Play,
            muted = false
        ),
        Stream(
            urn = Urn.parse("urn:srf:video:2b16f53f-de6b-4553-925e-ab0c5535bc1f") as UrnResource.Play,
            muted = true
        ),
    )
    .let { streams ->
        (0..2).map {
            // Creates the contest key from the index, giving keys "0", "1" and "2".
            Contest(
                ContestTitle(faker.simpsons().location()),
                2025,
                contestKey = ContestKey("$it"),
                sport = fakeSportTennis
            )
        }.let { contests ->
            MatchState.entries
            .flatMap { matchState -> WinType.entries.map { matchState to it } }
            .flatMap { (matchState, winType) ->
                streams
                .map { stream ->
                    // Both competitors share the set count and the final flag
                    val setCount = (3..5).random()
                    // Drawn once per event; c2 gets the negation, so exactly one of the two
                    // competitors is the favorite.
                    val favorite = listOf(true, false).random()
                    val isFinal = listOf(true, false).random()
                    Event.Tennis(
                        id = faker.number().numberBetween(1, 65536),
                        sport = fakeSportTennis,
                        contest = contests.random(),
                        matchState = matchState,
                        timerStart = LocalDateTime.ofEpochSecond(Random.nextLong(LocalDateTime.now().minusDays(1).toEpochSecond(ZoneOffset.UTC), LocalDateTime.now().plusDays(1).toEpochSecond(ZoneOffset.UTC)), 0, ZoneOffset.UTC),
                        title = faker.pokemon().location(),
                        isUpcoming = true,
                        c1 = Competitor.Tennis(
                            id = (1..1000).random(),
                            name = faker.pokemon().name(),
                            countryCode = faker.country().countryCode3(),
                            shortCode = faker.pokemon().name().take(4),
                            url = URI(faker.internet().url()),
                            role = Role.NonRank.entries.random(),
                            sets = when(matchState) {
                                // A scheduled or unknown match has no sets yet. Every other state
                                // gets setCount sets, so both competitors show the same number of
                                // columns.
                                MatchState.Scheduled,
                                MatchState.Unknown -> emptyList()
                                else -> List(setCount) {
                                    // c1's sets always have isDown true. initial is 0 to 7, and
                                    // extra is 1 to 15 or null, with null one of 16 equally likely
                                    // choices.
                                    Set(
                                        isDown = true,
                                        initial = (0..7).random(),
                                        extra = (1..15).toList().plus(listOf(null)).random(),
                                        isFinal = isFinal,
                                    )
                                }
                            },
                            favorite = favorite,
                        ),
                        c2 = Competitor.Tennis(
                            id = (1..1000).random(),
                            name = faker.pokemon().name(),
                            countryCode = faker.country().countryCode3(),
                            shortCode = faker.pokemon().name().take(4),
                            url = URI(faker.internet().url()),
                            role = Role.WorldRank((1..100).toList().random()),
                            sets = when(matchState) {
                                MatchState.Scheduled,
                                MatchState.Unknown -> emptyList()
                                else -> List(setCount) {
                                    // Mirrors c1's sets, but isDown is false, so in every set the
                                    // two sides hold opposite values.
                                    Set(
                                        isDown = false,
                                        initial = (0..7).random(),
                                        extra = (1..15).toList().plus(listOf(null)).random(),
                                        isFinal = isFinal,
                                    )
                                }
                            },
                            favorite = !favorite,
                        ),
                        outcomeText = winType,
                        stream = stream
                    )
                }
            }
        }
    }
}

/**
 * Yields three independent football events. competitor1 scores 4 to 6 and competitor2 scores 0 to
 * 3, so competitor1 always leads. Even so, competitor2 is marked as favorite and down. The outcome
 * string is drawn apart from the scores and need not match them.
 */
val fakeFootballEvents = run {
    (0..2).map {
            // The index is unused. Each event gets its own contest with key "1" and a start time
            // of exactly now.
            Event.Versus(
                id = faker.number().numberBetween(1, 65536),
                sport = fakeSportFootball,
                contest = Contest(
                    ContestTitle(faker.simpsons().location()),
                    2025,
                    contestKey = ContestKey("${1}"),
                    sport = fakeSportFootball
                ),
                matchState = MatchState.entries.random(),
                timerStart = LocalDateTime.now(),
                title = faker.naruto().demon(),
                isUpcoming = true,
                competitor1 = faker.funnyName().name().let { name ->
                    Competitor.Versus(
                        id = (1..1000).random(),
                        name = name,
                        countryCode = someCountries.random(),
                        shortCode = name.take(5),
                        url = URI(faker.internet().url()),
                        score = (4..6).random(),
                        favorite = false,
                        down = false,
                    )
                },
                competitor2 = faker.funnyName().name().let { name ->
                    Competitor.Versus(
                        id = (1..1000).random(),
                        name = name,
                        countryCode = someCountries.random(),
                        shortCode = name.take(5),
                        url = URI(faker.internet().url()),
                        score = (0..3).random(),
                        down = true,
                        favorite = true,
                    )
                },
                stream = Stream(
                    urn = Urn.parse("urn:srf:video:2b16f53f-de6b-4553-925e-ab0c5535bc1f") as UrnResource.Play,
                    muted = false
                ),
                outcome = listOf(null, "2:1", "1:0", "0:0").random(),
                outcomeText = WinType.Overtime,
            )
        }
}

/**
 * The rowing entry reuses the football list, so its events carry fakeSportFootball as their sport.
 */
val fakeSportWithEvents = listOf(
    SportWithEvents(fakeSportFootball, fakeFootballEvents),
    SportWithEvents(fakeSportTennis, fakeTennisEvents),
    SportWithEvents(fakeSportRowing, fakeFootballEvents),
)

val fakeFavortiesSportWithEvents = run {
    // toMutableList copies the list, so the in-place shuffle below leaves fakeTennisEvents in its
    // original order.
    fakeTennisEvents.toMutableList().apply {
        // After shuffling, take(2) picks two events from different positions in the list at
        // random.
        Collections.shuffle(this)
    }.take(2).let { events ->
        listOf(
            SportWithEvents(fakeSportTennis, events)
        )
    }
}

/**
 * distinct removes repeated contests by equality. The tennis side has at most three, since its
 * events share three contest objects. The football side has at most three, one contest per event.
 */
val fakeFavoriteContests = run {
    listOf(
        SportWithContests(
            fakeSportTennis,
            fakeTennisEvents.map { it.contest }.distinct()
        ),
        SportWithContests(
            fakeSportFootball,
            fakeFootballEvents.map { it.contest }.distinct()
        ),
    )
}
