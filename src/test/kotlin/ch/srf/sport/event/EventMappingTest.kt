/*
 * Tests the mapping from feed items to Event types, and the GetEvents use case that groups events
 * by sport. The item and competitor builders give a finished football match between teams 1 and 2,
 * so each test overrides only the fields it checks. The mapping tests call tryVersusEvent,
 * tryTennisEvent and toGenericEvent directly with the CDN host. The use-case tests build GetEvents
 * and GetEvent over proxies from fake, which answer by method name, and collect reported
 * exceptions in reported.
 */
package ch.srf.sport.event

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.UrnResource
import ch.srf.sport.config.ConfigClient
import ch.srf.sport.event.api.EventApi
import ch.srf.sport.event.model.Event
import ch.srf.sport.event.model.EventEvent
import ch.srf.sport.event.model.MatchState
import ch.srf.sport.event.swisstxt.Competitor
import ch.srf.sport.event.swisstxt.ContestInfo
import ch.srf.sport.event.swisstxt.ContestSeason
import ch.srf.sport.event.swisstxt.DateTimeInfo
import ch.srf.sport.event.swisstxt.EventItem
import ch.srf.sport.event.swisstxt.EventItemApi
import ch.srf.sport.event.swisstxt.Phase
import ch.srf.sport.event.swisstxt.Results
import ch.srf.sport.event.swisstxt.Scores
import ch.srf.sport.event.swisstxt.Set
import ch.srf.sport.event.swisstxt.Sport
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.Role
import ch.srf.sport.model.SportKey
import ch.srf.sport.model.WinType
import ch.srf.sport.preferences.UserPreferencesRepository
import ch.srf.sport.result.GetSportNavigation
import ch.srf.sport.result.favorite.FavoriteContest
import ch.srf.sport.sport.api.NavigationApi
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class EventMappingTest {
    private val cdn = "cdn.example"
    private val at = LocalDateTime.of(2026, 12, 13, 20, 15)

    /**
     * The id also names the competitor: id 7 gives the name "Team 7" and the short name "T7". The
     * main score, penalty score and sets go into its Results.
     */
    private fun competitor(id: Int, main: Int? = null, penalty: Int? = null, sets: List<Set>? = null, role: String? = null, national: Boolean = false) =
        Competitor("SUI", null, null, id, null, "Team $id", Results(sets, main, penalty), role, "T$id", national)

    /**
     * By default this is a finished football match in the superleague contest at [at], with one
     * round phase and no video URN.
     */
    private fun item(
        id: Int,
        sport: String = "football",
        c1: Competitor? = competitor(1),
        c2: Competitor? = competitor(2),
        state: String = "Finished",
        stateDetail: String? = null,
        scores: Scores? = null,
        contest: String = "superleague",
        time: LocalDateTime = at,
        videoUrn: String? = null,
        phases: List<Phase> = listOf(Phase(null, null, null, "Runde 1", "round")),
    ) = EventItem(
        c1, c2, ContestInfo(ContestSeason("s", contest, "Super League", "2026"), phases, 2026),
        DateTimeInfo("", time, ""), "Event $id", null, null, id, false, scores, Sport("1", sport, sport),
        state, stateDetail, "match", null, null, videoUrn, null,
    )

    @Test
    fun matchStateAndWinTypeFollowTheStateDetailFirst() {
        // Casting to Event.Versus makes the test fail if a football item maps to any other type.
        fun versus(state: String, detail: String?) = tryVersusEvent(item(1, state = state, stateDetail = detail), null, cdn, false) as Event.Versus
        assertEquals(MatchState.Running, versus("Live", null).state)
        // A detail that names a state wins over the state; one that does not falls back to it.
        assertEquals(MatchState.Interrupted, versus("Live", "Interrupted").state)
        assertEquals(MatchState.Ended, versus("Finished", "AfterPenalty").state)
        // A state the mapping does not know gives Unknown rather than an error.
        assertEquals(MatchState.Unknown, versus("Postponed?", null).state)

        assertEquals(WinType.Penalty, versus("Finished", "AfterPenalty").winType)
        assertEquals(WinType.Overtime, versus("Finished", "AfterOvertime").winType)
        assertEquals(WinType.WalkOver, versus("Finished", "Forfait").winType)
        // With no state detail, the win is regular.
        assertEquals(WinType.Regular, versus("Finished", null).winType)

        // 00:07 is the feed's mark for "no start time yet".
        assertNull(tryVersusEvent(item(1, time = at.withHour(0).withMinute(7)), null, cdn, false).dateTime)
    }

    @Test
    fun versusEventsMarkTheLoserAndWhoIsOut() {
        fun loser(c1: Competitor, c2: Competitor, winner: String? = null) =
            (tryVersusEvent(item(1, c1 = c1, c2 = c2, scores = Scores(null, winner)), null, cdn, false) as Event.Versus)
                .let { it.competitorA!!.isLoser to it.competitorB!!.isLoser }

        // Main scores of 3 to 1 mark the second competitor as the loser.
        assertEquals(false to true, loser(competitor(1, main = 3), competitor(2, main = 1)))
        // The main scores tie at 1, so the penalty score decides: competitor 2 has 4 and
        // competitor 1 none, so competitor 1 lost.
        assertEquals(true to false, loser(competitor(1, main = 1), competitor(2, main = 1, penalty = 4)))
        // A tie in the main score with no penalties marks neither competitor as the loser.
        assertEquals(false to false, loser(competitor(1, main = 2), competitor(2, main = 2)))
        // An explicit winner counts more than the score.
        assertEquals(true to false, loser(competitor(1, main = 3), competitor(2, main = 1), winner = "competitor2"))

        // Competitor 2 holds the SeriesWinner role, which puts competitor 1 out of the tournament.
        // It is also a national team, which switches its picture from a club logo to a country
        // flag.
        val event = tryVersusEvent(item(1, c1 = competitor(1, main = 2), c2 = competitor(2, role = "SeriesWinner", national = true)), null, cdn, false) as Event.Versus
        assertEquals(2, event.competitorA!!.points)
        assertTrue(event.competitorA!!.outOfTournament)
        assertFalse(event.competitorB!!.outOfTournament)
        // The club logo is looked up by competitor id and the flag by the country code "SUI", both
        // on the CDN host.
        assertEquals("https://cdn.example/images/sport/club/logo/medium/1.png", event.competitorA!!.visualUrl.toString())
        assertEquals("https://cdn.example/images/geo/country/flag/medium/SUI.png", event.competitorB!!.visualUrl.toString())
        assertEquals(listOf("Runde 1"), event.contest.phaseTitles)
        // The contest title joins the phase title and the season's name with an en dash.
        assertEquals("Runde 1 – Super League", event.contest.title.value)

        // Without competitors there is nothing to oppose: a generic event.
        assertTrue(tryVersusEvent(item(2, c1 = null, c2 = null), null, cdn, false) is Event.Generic)
    }

    @Test
    fun tennisSetsRolesAndTheCurrentSet() {
        // Competitor 1 wins the first set 6–4 and loses the second 3–5. Its role "12" is read as a
        // world rank.
        val p1 = competitor(1, sets = listOf(Set(6, null), Set(3, null)), role = "12")
        val p2 = competitor(2, sets = listOf(Set(4, null), Set(5, null)), role = "Wildcard")
        val running = tryTennisEvent(item(1, sport = "tennis", c1 = p1, c2 = p2, state = "Live"), null, cdn, false) as Event.Tennis
        val a = running.competitorA!!
        assertEquals(Role.WorldRank(12), a.role)
        assertEquals(Role.NonRank.WILDCARD, running.competitorB!!.role)
        assertEquals(listOf(true, false), a.setPoints.map { it.wonSet })
        // Until the scores name a winner, the last set is still being played.
        assertEquals(listOf(false, true), a.setPoints.map { it.inProgress })

        // The state falls back to Finished, and the scores name competitor1 as the winner.
        val ended = tryTennisEvent(item(1, sport = "tennis", c1 = p1, c2 = p2, scores = Scores(null, "competitor1")), null, cdn, false) as Event.Tennis
        assertEquals(listOf(false, false), ended.competitorA!!.setPoints.map { it.inProgress })
        // The loser follows the named winner, even though each player won one set.
        assertTrue(ended.competitorB!!.isLoser)
    }

    @Test
    fun genericEventsTakeTheWinnerAndTheStream() {
        val play = UrnResource.Play(ch.srf.android.network.PlayNss.PlayVideoNss(ch.srf.android.network.NID.SRF, null, "9"))
        // copy adds a winner to an item that has no opponents.
        val withWinner = item(1, sport = "ski", c1 = null, c2 = null).copy(winner = competitor(7))
        // With a stream and true passed in, the test expects a livestream that offers the event
        // player.
        val event = toGenericEvent(withWinner, play, cdn, true)
        assertEquals("Team 7", event.winner!!.name)
        assertEquals(play, event.stream!!.urn)
        assertTrue(event.stream!!.isLivestream)
        assertTrue(event.hasEventPlayerCapability)
        // Without a stream only the sports with a live player offer it.
        assertFalse(toGenericEvent(item(2, sport = "curling"), null, cdn, false).hasEventPlayerCapability)
    }

    /**
     * Builds a JDK dynamic proxy for the interface and answers each call by its method name and
     * arguments, passing an empty array when there are none. For a suspend method, a value
     * returned here directly is taken as its result without suspending.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) } as T

    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private val reported = mutableListOf<Throwable>()

    /**
     * getLiveEvents answers with live, and every other item API call answers with the planned
     * list. The event API answers with events and the navigation API with an empty list.
     */
    private fun getEvents(live: Response<List<EventItem>>, planned: List<EventItem>, favourites: List<FavoriteContest>, events: List<EventEvent> = emptyList()): GetEvents {
        val itemApi = fake(EventItemApi::class.java) { name, _ -> if (name == "getLiveEvents") live else Response.success(planned) }
        val eventApi = fake(EventApi::class.java) { _, _ -> Response.success(events) }
        val navigationApi = fake(NavigationApi::class.java) { _, _ -> Response.success(emptyList<Any>()) }
        // Only the mock-data switch (off) and the favourite contests are answered. Any other call
        // throws with the method's name, so the test fails if GetEvents reads more.
        val prefs = fake(UserPreferencesRepository::class.java) { name, _ ->
            when (name) {
                "getMockData" -> flowOf(false)
                "getFavoriteContests" -> flowOf(favourites)
                else -> error(name)
            }
        }
        val reporter = object : ExceptionReporter {
            override fun record(e: Throwable) {
                reported += e
            }
        }
        // Likewise, the config client answers only the CDN host.
        val config = fake(ConfigClient::class.java) { name, _ -> if (name == "getSwissTxtCdnHost") cdn else error(name) }
        return GetEvents(OkHttpClient.Builder(), GetSportNavigation(navigationApi, reporter), itemApi, eventApi, prefs, reporter, config)
    }

    @Test
    fun plannedEventsCountOnlyForFavouriteContests() = runBlocking {
        val live = listOf(item(1), item(2, sport = "tennis", contest = "atp"))
        val planned = listOf(item(1), item(3, contest = "challenge"), item(4, sport = "ski", contest = "worldcup", c1 = null, c2 = null))
        val favourites = listOf(FavoriteContest(SportKey("ski"), ContestKey("worldcup")))
        // Links a stream URN to the event with id 1.
        val eventEvents = listOf(EventEvent(eventItemId = "1", urn = "urn:srf:video:clip:goal"))

        // The use case is invoked with the day to load.
        val sports = getEvents(Response.success(live), planned, favourites, eventEvents)(LocalDate.of(2026, 12, 13))

        // Event 4 is planned in a favourite contest; event 3 is not, and event 1 is there once.
        assertEquals(listOf("ski", "football", "tennis"), sports.map { it.sport.key.value })
        // Only event 4, the planned one in a favourite contest, is in the ski group. Event 3 in
        // the challenge contest is dropped.
        assertEquals(listOf(4), sports[0].events.map { it.id })
        assertTrue(sports[1].events.single() is Event.Versus)
        assertTrue(sports[2].events.single() is Event.Tennis)
        // Event 1 gets its stream from the EventEvent, because its item has no video URN.
        assertEquals("urn:srf:video:clip:goal", sports[1].events.single().stream!!.urn.toString())

        // Without favourites only the live events are shown.
        assertEquals(listOf(1, 2), getEvents(Response.success(live), planned, emptyList())(LocalDate.now()).flatMap { s -> s.events.map { it.id } })
        // With no live events and no favourites, there are no sport groups at all.
        assertEquals(emptyList<Any>(), getEvents(Response.success(emptyList()), planned, emptyList())(LocalDate.now()))
    }

    @Test
    fun aMalformedUrnLeavesOnlyItsEventWithoutAStream() = runBlocking {
        // Event 2 carries its own video URN; event 1 has only the malformed one from the event
        // API.
        val live = listOf(item(1), item(2, videoUrn = "urn:srf:video:clip:goal"))
        val malformed = listOf(EventEvent(eventItemId = "1", urn = "urn:srf video"))
        val sports = getEvents(Response.success(live), emptyList(), emptyList(), malformed)(LocalDate.now())
        // Only event 1 loses its stream, so one malformed URN does not fail the whole list.
        assertEquals(listOf(null, "urn:srf:video:clip:goal"), sports.single().events.map { it.stream?.urn?.toString() })

        // The single event of the event player is built without a stream as well.
        val one = GetEvent(fake(EventItemApi::class.java) { _, _ -> Response.success(item(1)) }, fake(EventApi::class.java) { _, _ -> Response.success(malformed) },
            { reported += it }, fake(ConfigClient::class.java) { _, _ -> cdn })
        assertNull(one(1)!!.stream)
        // A malformed URN is dropped without being reported, in both use cases.
        assertTrue(reported.isEmpty())
    }

    @Test
    fun aFailedResponseIsReportedAndRethrown() {
        // An HTTP 500 answer to the live events call.
        val failed = Response.error<List<EventItem>>(500, "{}".toResponseBody())
        assertThrows(HttpException::class.java) {
            runBlocking { getEvents(failed, emptyList(), emptyList())(LocalDate.now()) }
        }
        // Exactly one exception is reported, of the same type that is rethrown.
        assertTrue(reported.single() is HttpException)
    }
}
