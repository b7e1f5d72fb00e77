package ch.srf.sport.more

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.R
import ch.srf.sport.config.RemoteConfigClient
import ch.srf.sport.config.SportFirebaseConfigManager
import ch.srf.sport.navigation.Route
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 19: the More tab lists the contest, the configured betting games, then the fixed content
 * entries; settings and about sections follow, and each entry opens its route. (One test: the Remote
 * Config stand-in keeps the values of the first FirebaseApp of the run.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreEntriesTest {
    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
    }

    private fun entries(values: String): MoreEntries {
        val file = File.createTempFile("remote-config", ".json").apply {
            deleteOnExit()
            writeText(values)
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, file.path)
        val context = ApplicationProvider.getApplicationContext<Application>()
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build(),
            )
        }
        val reporter = object : ExceptionReporter {
            override fun record(e: Throwable) = Unit
        }
        return MoreEntries(RemoteConfigClient(SportFirebaseConfigManager(reporter), SrfEnvironment.PROD))
    }

    @Test
    fun bettingGamesStandBetweenTheContestAndTheFixedEntries() {
        val more = entries(
            """{"bettingGames":"[{\"title\":\"Tippspiel\",\"url\":\"https://tipp.example/a\"},{\"title\":\"Quiz\",\"url\":\"https://quiz.example\"}]"}"""
        )
        assertEquals(
            listOf(
                MoreEntry.Static.Contest,
                MoreEntry.Dynamic("Tippspiel", "https://tipp.example/a", R.drawable.ui_icons_betting_game_outline_24),
                MoreEntry.Dynamic("Quiz", "https://quiz.example", R.drawable.ui_icons_betting_game_outline_24),
                MoreEntry.Static.Shows,
                MoreEntry.Static.TvProgram,
                MoreEntry.Static.Videos,
                MoreEntry.Static.Podcasts,
            ),
            more.content,
        )
        assertEquals(listOf(MoreEntry.Static.Push, MoreEntry.Static.Privacy), more.settings.entries)
        assertEquals(listOf(MoreEntry.Static.Faq, MoreEntry.Static.Feedback, MoreEntry.Static.Imprint), more.about.entries)
        // Privacy settings and the app info open a dialog, not a screen.
        assertNull(MoreEntry.Static.Privacy.route)
        assertEquals(Route.EpgScreen, MoreEntry.Static.TvProgram.route)
    }
}
