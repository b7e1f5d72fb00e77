package ch.srf.sport.team.ranking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.android.media.StandInProcess
import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.RemoteConfigClient
import ch.srf.sport.config.SportFirebaseConfigManager
import ch.srf.sport.model.Competitor
import ch.srf.sport.sport.infrastructure.ApiClient
import ch.srf.sport.team.GetNews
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
 * The club page's table when the sport API does not know the contest, and its rows when the club
 * is not in it; the club news' searches, which leave no HTTP threads behind; the table, schedule,
 * scorers and news themselves are checked from the start (ClubPageFromStartTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeamRankingsTest {
    /**
     * Runs before every test, so each test's config can name StandInProcess.host.
     */
    @Before
    fun startServer() = StandInProcess.start()

    /**
     * JUnit builds a new test instance for each test, so this list starts empty in every test.
     */
    private val reported = mutableListOf<Throwable>()
    private val reporter = object : ExceptionReporter {
        override fun record(e: Throwable) {
            reported += e
        }
    }

    private fun configClient(): RemoteConfigClient {
        val values = File.createTempFile("remote-config", ".json").apply {
            deleteOnExit()
            writeText("""{"sportApiHost":"${StandInProcess.host}","swissTxtCdnHost":"cdn.example","algoliaAppID":"standin","algoliaApiKey":"standin","algoliaIndexName":"sport_news"}""")
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.path)
        val context = ApplicationProvider.getApplicationContext<Application>()
        // FirebaseApp.initializeApp throws if the default app already exists, so it only runs when
        // none exists yet.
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
    fun anUnknownContestIsReportedAndGivesNoRanking() = runBlocking {
        val config = configClient()
        // "no-such-league" makes the server answer 404, so the expected result is null.
        assertNull(GetRankingsForContest(teamApi(config), config, reporter)("football", "no-such-league"))
        // The 404 becomes an error that is reported, not thrown.
        assertTrue(reported.isNotEmpty())
    }

    @Test
    fun withoutTheClubInTheTableTheTopRowsShowAndTheRestOpenBelow() {
        // Competitor ids are 1 to 5 and the target id is 0, so no row matches. The first three
        // rows (ranks 1–3) are highlighted, and ranks 4 and 5 fall into lowerRanked.
        val items = (1..5).map { RankingItem(Competitor.Versus(it, "FC $it", "SUI", null, URI("https://cdn.example/$it.png"), null, false), rank = it) }
        val windows = items.getSurroundingItems(targetTeamId = 0)
        assertEquals(items.take(3), windows.highlighted.map { it.item })
        assertEquals(items.drop(3), windows.lowerRanked.map { it.item })
    }

    @Test
    fun eachNewsSearchLetsItsHttpThreadsGo() = runBlocking {
        val getNews = GetNews(configClient(), reporter)
        // Counts the live threads named "OkHttp Dispatcher" that exist at the moment of the call.
        val dispatchers = { Thread.getAllStackTraces().keys.count { it.name == "OkHttp Dispatcher" } }
        val before = dispatchers()
        repeat(3) { assertTrue(getNews("FC Alpha").isNotEmpty()) }
        // Waits up to about 5 s (100 × 50 ms), sleeping only while more dispatcher threads are
        // alive than before the searches.
        repeat(100) { if (dispatchers() > before) Thread.sleep(50) }
        assertTrue(dispatchers() <= before)
    }
}
