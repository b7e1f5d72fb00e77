package ch.srf.standin.server

import ch.srf.sport.event.api.HighlightApi
import ch.srf.sport.event.swisstxt.EventItemApi
import ch.srf.sport.more.push.swisstxt.PushApi
import ch.srf.sport.sport.api.NavigationApi
import ch.srf.sport.sport.model.SportSwisstxtSportServiceBackendModelEnumsLanguage
import ch.srf.sport.team.swisstxt.TeamApi
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

/** The app's own API interfaces and clients get the data folder's answers from the stand-in server. */
class StandInServerAppApiTest {
    companion object {
        private lateinit var server: StandInServer
        private lateinit var base: String

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer(Path.of("server-data"), Files.createTempDirectory("standin")).start(0).applyToThisJvm()
            base = "https://localhost:${server.port()}"
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun sportApiV1() = runBlocking {
        val client = ch.srf.sport.sport.infrastructure.ApiClient("$base/v1/", OkHttpClient.Builder())
        val items = client.createService(EventItemApi::class.java) as EventItemApi
        assertEquals(404, items.getEventItemById(9999).code())
        val navigation = (client.createService(NavigationApi::class.java) as NavigationApi)
            .navigationGet(SportSwisstxtSportServiceBackendModelEnumsLanguage.DE, null).body()!!
        assertEquals(listOf("football", "hockey", "tennis"), navigation.map { it.key })
        val team = client.createService(TeamApi::class.java) as TeamApi
        val contest = team.getContestDetails("football", "super-league").body()!!
        val table = team.getRanking(contest.rankings.single { it.type == "Main" }.id.toInt()).body()!!
        assertEquals("FC Alpha", table.rankingItems!!.first().competitor.name)
        assertEquals(4, team.getEventsByPhaseIds(contest.id).body()!!.size)
    }

    @Test
    fun eventApiV2AndPushApi() = runBlocking {
        val events = ch.srf.sport.event.infrastructure.ApiClient("$base/v2/", OkHttpClient.Builder())
        assertEquals(listOf("urn:srf:video:2001", "urn:srf:video:2002"), events.createService(HighlightApi::class.java)
            .highlightsClientsByEventItemIdEidsGet("SRF", "1001", "", "default", "").body()!!.map { it.urn })

        val push = ch.srf.sport.event.infrastructure.ApiClient("$base/", OkHttpClient.Builder()).createService(PushApi::class.java)
        assertEquals(4, push.settings("football", "de").body()!!.contests.single().competitors.size)
        assertEquals(404, push.settings("curling", "de").code())
    }
}
