package ch.srf.sport.team.ranking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.android.media.StandInProcess
import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.RemoteConfigClient
import ch.srf.sport.config.SportFirebaseConfigManager
import ch.srf.sport.sport.infrastructure.ApiClient
import ch.srf.sport.team.ranking.scorer.GetScorersForContest
import ch.srf.sport.team.schedule.GetSuperLeagueEvents
import ch.srf.sport.team.swisstxt.TeamApi
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.net.URI
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 9, 10 and 11: the club page's Super League table, its game schedule and the scorer ranking,
 * read through the sport API client from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeamRankingsTest {
    @Before
    fun startServer() = StandInProcess.start()

    private val reported = mutableListOf<Throwable>()
    private val reporter = object : ExceptionReporter {
        override fun record(e: Throwable) {
            reported += e
        }
    }

    private fun configClient(): RemoteConfigClient {
        val values = File.createTempFile("remote-config", ".json").apply {
            deleteOnExit()
            writeText("""{"sportApiHost":"${StandInProcess.host}","swissTxtCdnHost":"cdn.example"}""")
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.path)
        val context = ApplicationProvider.getApplicationContext<Application>()
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build(),
            )
        }
        return RemoteConfigClient(SportFirebaseConfigManager(reporter), SrfEnvironment.PROD)
    }

    private fun teamApi(config: RemoteConfigClient): TeamApi =
        ApiClient("https://${config.sportApiHost}/v1/", OkHttpClient.Builder()).createService(TeamApi::class.java) as TeamApi

    @Test
    fun theMainRankingOfTheContestGivesTableAndDividers() = runBlocking {
        val config = configClient()
        val ranking = GetRankingsForContest(teamApi(config), config, reporter)("football", "super-league")!!
        assertEquals(emptyList<Throwable>(), reported)
        assertEquals(listOf(501, 503, 504, 502), ranking.items.map { it.competitor.id })
        assertEquals(listOf(1, 2, 3, 4), ranking.items.map { it.rank })
        assertEquals("28:12", ranking.items.first().goalRate)
        // The club logo comes from the CDN host of the config, in the small size.
        assertEquals(URI("https://cdn.example/images/sport/club/logo/small/501.png"), ranking.items.first().competitor.visualUrl)
        assertEquals(listOf(RankingDivider(2, "Europacup"), RankingDivider(4, "Barrage")), ranking.dividers)
    }

    @Test
    fun theScorerRankingNamesPlayersWithTheirClubs() = runBlocking {
        val config = configClient()
        val scorers = GetScorersForContest(teamApi(config), config, reporter)("football", "super-league")!!
        assertEquals("Super League – Torschützen", scorers.title)
        val first = scorers.items.first()
        assertEquals("Marco", first.player.firstName)
        assertEquals(11, first.scorerGoals)
        assertEquals(501, first.team!!.id)
        // A player's picture is his club's small logo; the team keeps the medium one.
        assertEquals(URI("https://cdn.example/images/sport/club/logo/small/501.png"), first.player.visualUrl)
        assertEquals(URI("https://cdn.example/images/sport/club/logo/medium/501.png"), first.team!!.visualUrl)
    }

    @Test
    fun anUnknownContestIsReportedAndGivesNoRanking() = runBlocking {
        val config = configClient()
        assertNull(GetRankingsForContest(teamApi(config), config, reporter)("football", "no-such-league"))
        // The 404 becomes an error that is reported, not thrown.
        assertTrue(reported.isNotEmpty())
    }

    @Test
    fun theScheduleOfAClubHoldsOnlyItsGames() = runBlocking {
        val config = configClient()
        val schedule = GetSuperLeagueEvents(teamApi(config), config, reporter)
        assertEquals(listOf(1004, 1001, 1006, 1005), schedule().map { it.id })
        assertEquals(listOf(1001), schedule(502).map { it.id })
        assertEquals(listOf(1004, 1001, 1005), schedule(501).map { it.id })
        assertEquals(emptyList<Throwable>(), reported)
    }
}
