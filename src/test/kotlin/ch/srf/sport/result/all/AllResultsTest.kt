package ch.srf.sport.result.all

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.media.StandInProcess
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.sport.GetSportsWithContests
import ch.srf.sport.config.RemoteConfigClient
import ch.srf.sport.config.SportFirebaseConfigManager
import ch.srf.sport.legacy.LegacyPreferencesRepository
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.preferences.di.PreferencesModule
import ch.srf.sport.result.GetSportNavigation
import ch.srf.sport.result.favorite.AddContestToFavorites
import ch.srf.sport.result.favorite.GetFavoriteSportsWithContests
import ch.srf.sport.result.favorite.suggestion.DisableFavoritesSuggestion
import ch.srf.sport.result.getContests
import ch.srf.sport.sport.api.NavigationApi
import ch.srf.sport.sport.infrastructure.ApiClient
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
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

/**
 * Job 16: all results list the sports with their contests from the results navigation, the
 * favourite contests first; offline the list gives way to the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllResultsTest {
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
    private val online = MutableStateFlow(false)

    private fun <T> settle(read: () -> T, done: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read().let { if (done(it)) return it }
            Thread.sleep(50)
        }
        return read()
    }

    @Test
    fun sportsWithTheirContestsAndTheFavouritesFirst() = runBlocking {
        val values = File.createTempFile("remote-config", ".json").apply {
            deleteOnExit()
            writeText("""{"sportApiHost":"${StandInProcess.host}"}""")
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.path)
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build(),
            )
        }
        val config = RemoteConfigClient(SportFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD)
        val navigation = GetSportNavigation(
            ApiClient("https://${config.sportApiHost}/v1/", OkHttpClient.Builder()).createService(NavigationApi::class.java) as NavigationApi,
            reporter,
        )
        // An install whose old push settings were migrated already.
        val legacy = LegacyPreferencesRepository(context)
        legacy.store.edit().putBoolean("pushMigrated", true).commit()
        val preferences = SportUserPreferencesRepository(
            PreferencesModule.provideSportUserPreferencesRepository(context),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            legacy,
        )
        val model = ResultsAllViewModel(
            navigation,
            GetFavoriteSportsWithContests(GetSportsWithContests(navigation, reporter), preferences),
            object : NetworkMonitor {
                override val isOnline = online
            },
        )
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiStateAll.collect {} }

        assertTrue(settle({ model.uiStateAll.value }) { it !is ResultsAllUiState.Loading } is ResultsAllUiState.Error)

        val superLeague = navigation().first().items.getContests().first()
        AddContestToFavorites(preferences, DisableFavoritesSuggestion(preferences))(listOf(superLeague))
        online.value = true
        val content = settle({ model.uiStateAll.value }) {
            it is ResultsAllUiState.Content && it.favoriteContests.isNotEmpty()
        } as ResultsAllUiState.Content
        assertEquals(listOf("football", "hockey"), content.sportNavigation.map { it.sport.key.value }.take(2))
        assertEquals(listOf(superLeague.key), content.favoriteContests.map { it.key })
        assertEquals(emptyList<Throwable>(), reported)
        screen.cancel()
    }
}
