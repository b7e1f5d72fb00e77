package ch.srf.sport.more.push

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.media.StandInProcess
import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.AsyncData
import ch.srf.sport.config.RemoteConfigClient
import ch.srf.sport.config.SportFirebaseConfigManager
import ch.srf.sport.event.infrastructure.ApiClient
import ch.srf.sport.legacy.LegacyPreferencesRepository
import ch.srf.sport.model.SportKey
import ch.srf.sport.more.push.swisstxt.PushApi
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.preferences.di.PreferencesModule
import ch.srf.sport.push.GameUpdateSetting
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 28: the push pickers offer the push API's sports, then a sport's contests; job 29: a club's
 * game-update options are the sport's incidents, and a switched option is stored for the club.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushPickersTest {
    @Before
    fun startServer() = StandInProcess.start()

    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val reported = mutableListOf<Throwable>()
    private val reporter = object : ExceptionReporter {
        override fun record(e: Throwable) {
            reported += e
        }
    }

    private fun configClient(): RemoteConfigClient {
        val values = File.createTempFile("remote-config", ".json").apply {
            deleteOnExit()
            writeText("""{"pushApiHost":"${StandInProcess.host}","swissTxtCdnHost":"cdn.example"}""")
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

    private fun pushApi(config: RemoteConfigClient): PushApi =
        ApiClient("https://${config.pushApiHost}/", OkHttpClient.Builder()).createService(PushApi::class.java)

    /** Collects the state as the screen does and waits until it leaves Loading and [done] holds. */
    private fun <T> StateFlow<AsyncData<T>>.settled(done: (T) -> Boolean = { true }): AsyncData<T> {
        val screen = CoroutineScope(Dispatchers.Main).launch { collect {} }
        var state: AsyncData<T> = value
        for (attempt in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = value
            if (state is AsyncData.Error || (state is AsyncData.Ready && done(state.data))) break
            Thread.sleep(50)
        }
        screen.cancel()
        return state
    }

    @Test
    fun sportsThenTheContestsOfASport() {
        val config = configClient()
        val sports = PushSelectSportViewModel(GetPushSports(pushApi(config), reporter)).uiState.settled()
        assertEquals(listOf("football" to "Fussball", "hockey" to "Eishockey"), (sports as AsyncData.Ready).data.map { it.key to it.name })

        val contests = PushSelectContestViewModel(
            GetPushContestsAndCompetitors(pushApi(config), reporter, config),
            SavedStateHandle(mapOf("sportKey" to "football")),
        ).uiState.settled()
        assertEquals(listOf("Super League"), (contests as AsyncData.Ready).data.pushContests.map { it.name })
        assertEquals(emptyList<Throwable>(), reported)
    }

    @Test
    fun aClubsGameUpdateOptionsAreStoredWhenSwitched() = runBlocking {
        val config = configClient()
        // An install whose old push settings were migrated already.
        val legacy = LegacyPreferencesRepository(context)
        legacy.store.edit().putBoolean("pushMigrated", true).commit()
        val preferences = SportUserPreferencesRepository(
            PreferencesModule.provideSportUserPreferencesRepository(context),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            legacy,
        )
        val model = PushGameUpdatesViewModel(
            config,
            GetPushCompetitor(pushApi(config), config, reporter),
            GetIncidents(pushApi(config), reporter),
            preferences,
            SyncPushSettingsWithAirship(preferences, reporter),
            SavedStateHandle(mapOf("sportKey" to "football", "competitorId" to "502")),
        )
        // The incidents come with their own request: the options are complete once they are in.
        val options = (model.uiState.settled { it.settings.isNotEmpty() } as AsyncData.Ready).data
        assertEquals("FC Beta", options.name)
        assertEquals(listOf("start" to false, "goal" to false, "end" to false), options.settings.map { it.key to it.selected })

        model.onGameUpdateSettingChanged(SportKey("football"), "502", GameUpdateSetting("goal", "Tore", true))
        val switched = (model.uiState.settled { it.settings.any { setting -> setting.selected } } as AsyncData.Ready).data
        assertEquals(listOf("start" to false, "goal" to true, "end" to false), switched.settings.map { it.key to it.selected })
        val stored = preferences.pushSettings.first().gameUpdates.single { it.clubId == "502" }
        assertEquals(listOf("goal"), stored.settings.filter { it.selected }.map { it.key })
        assertEquals(emptyList<Throwable>(), reported)
    }
}
