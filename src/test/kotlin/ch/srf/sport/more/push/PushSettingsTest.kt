package ch.srf.sport.more.push

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.media.StandInProcess
import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.RemoteConfigClient
import ch.srf.sport.config.SportFirebaseConfigManager
import ch.srf.sport.event.infrastructure.ApiClient
import ch.srf.sport.legacy.LegacyPreferencesRepository
import ch.srf.sport.model.SportKey
import ch.srf.sport.more.push.swisstxt.PushApi
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.preferences.di.PreferencesModule
import ch.srf.sport.push.GameUpdateSetting
import ch.srf.sport.result.GetSportNavigation
import ch.srf.sport.sport.api.NavigationApi
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ch.srf.sport.sport.infrastructure.ApiClient as SportApiClient

/**
 * Job 27: the push settings switch sport news and game updates on and list, per sport in the
 * navigation's order, the clubs with at least one selected update, named as the push API names them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushSettingsTest {
    @Before
    fun startServer() = StandInProcess.start()

    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
    }

    private val reporter = object : ExceptionReporter {
        override fun record(e: Throwable) = Unit
    }
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun configClient(): RemoteConfigClient {
        val values = File.createTempFile("remote-config", ".json").apply {
            deleteOnExit()
            writeText("""{"sportApiHost":"${StandInProcess.host}","pushApiHost":"${StandInProcess.host}","swissTxtCdnHost":"cdn.example"}""")
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.path)
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build(),
            )
        }
        return RemoteConfigClient(SportFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD)
    }

    /** An install whose old push settings were migrated already. */
    private fun preferences(): SportUserPreferencesRepository {
        val legacy = LegacyPreferencesRepository(context)
        legacy.store.edit().putBoolean("pushMigrated", true).commit()
        return SportUserPreferencesRepository(
            PreferencesModule.provideSportUserPreferencesRepository(context),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            legacy,
        )
    }

    private fun <T> settle(read: () -> T, done: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read().let { if (done(it)) return it }
            Thread.sleep(50)
        }
        return read()
    }

    @Test
    fun switchesAndClubsWithSelectedGameUpdates() = runBlocking {
        val config = configClient()
        val preferences = preferences()
        preferences.saveGameUpdateSettings(listOf(GameUpdateSetting("goal", "Tore", true)), SportKey("football"), "502")
        preferences.saveGameUpdateSettings(listOf(GameUpdateSetting("goal", "Tore", false)), SportKey("football"), "501")
        val model = PushViewModel(
            config,
            GetPushCompetitors(
                ApiClient("https://${config.pushApiHost}/", OkHttpClient.Builder()).createService(PushApi::class.java),
                reporter,
                config,
            ),
            preferences,
            SyncPushSettingsWithAirship(preferences, reporter),
            GetSportNavigation(
                SportApiClient("https://${config.sportApiHost}/v1/", OkHttpClient.Builder()).createService(NavigationApi::class.java) as NavigationApi,
                reporter,
            ),
        )
        // The lists are kept while the screen collects them.
        val screen = CoroutineScope(Dispatchers.Main).launch {
            launch { model.sportPush.collect {} }
            launch { model.gameUpdatesPush.collect {} }
            launch { model.gameUpdateEntries.collect {} }
        }
        model.setSportPush(true)
        model.setGameUpdatesPush(true)
        settle({ model.sportPush.value to model.gameUpdatesPush.value }) { it.first && it.second }
        val stored = preferences.pushSettings.first()
        assertTrue(stored.sportPushEnabled && stored.gameUpdatesPushEnabled)

        val entries = settle({ model.gameUpdateEntries.value }) { it.isNotEmpty() }
        assertEquals(listOf(SportKey("football")), entries.keys.toList())
        // Club 501 has no selected update and is left out; 502 gets its name from the push API.
        assertEquals(listOf("502" to "FC Beta"), entries.getValue(SportKey("football")).map { it.id to it.name })
        screen.cancel()
    }
}
