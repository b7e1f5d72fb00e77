/*
 * Checks that the favourite-views feature toggle starts off from its default and turns on once a
 * local value is stored. A FeatureFlagsViewModel is built over a real FeatureToggleManagerImpl on
 * an IO scope, and its repository keeps local values in a preferences DataStore file in a
 * temporary directory. Toggle values arrive asynchronously, so settle polls them and drains the
 * main looper until a condition holds. configClient first writes a remote-config values file and
 * initialises Firebase. tearDown cancels the scope and clears that file's system property.
 */
package ch.srf.sport.columnpager

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.featureflags.FeatureToggleDataStore
import ch.srf.android.featureflags.FeatureToggleManagerImpl
import ch.srf.android.featureflags.FeatureToggleSource
import ch.srf.android.featureflags.FeatureTogglesRepo
import ch.srf.android.featureflags.FeatureToggleValue.FeatureToggleBooleanValue
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.media.StandInProcess
import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.config.RemoteConfigClient
import ch.srf.sport.config.SportFirebaseConfigManager
import ch.srf.sport.more.featureflags.FeatureFlagsViewModel
import ch.srf.sport.more.featureflags.SportFeatureTogglesListConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The developer's feature flags switch the app's "favourite views" on (with them on, the
 * home pager's club row opens the club pages: ClubPageFromStartTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeClubRowTest {
    /**
     * Starts the local server process. configClient writes this server's host into the remote
     * config as sportApiHost.
     */
    @Before
    fun startServer() = StandInProcess.start()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * SupervisorJob keeps one failing child from cancelling the DataStore and toggle work that
     * share this scope. tearDown cancels all of it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A fresh directory per test instance. It holds both the remote-config file and the toggle
     * DataStore file.
     */
    private val dir = createTempDirectory("home").toFile()
    private val reported = mutableListOf<Throwable>()
    private val reporter = object : ExceptionReporter {
        override fun record(e: Throwable) {
            reported += e
        }
    }

    @After
    fun tearDown() {
        scope.cancel()
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
    }

    private fun configClient(): RemoteConfigClient {
        // The values file points sportApiHost at the local server's host. Its path is handed over
        // through the system property that tearDown clears again.
        val values = File(dir, "remote-config.json").apply {
            writeText("""{"sportApiHost":"${StandInProcess.host}","swissTxtCdnHost":"cdn.example"}""")
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.path)
        // Firebase keeps its default app for the whole process and refuses a second
        // initialisation, so this only runs when no app exists yet.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build(),
            )
        }
        return RemoteConfigClient(SportFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD)
    }

    /**
     * Toggle values come from the toggle list config, the common preferences and the DataStore
     * file. Each call creates a new DataStore over the same file, so the test calls this only
     * once.
     */
    private fun toggles() = FeatureToggleManagerImpl(
        scope,
        SportFeatureTogglesListConfig(),
        FeatureTogglesRepo(
            scope,
            SrfCommonPreferencesRepository(context, false, 30.minutes),
            FeatureToggleDataStore(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "toggles.preferences_pb") }),
        ),
    )

    /**
     * Polls up to 200 times, draining the main looper and sleeping 50 ms between reads. That caps
     * the wait at about 10 seconds. After the last round it returns one more read unchecked, and
     * the caller's assertEquals then reports whatever value it got.
     */
    private fun <T> settle(read: () -> T, done: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read().let { if (done(it)) return it }
            Thread.sleep(50)
        }
        return read()
    }

    @Test
    fun featureFlagsSwitchTheFavouriteViewsOn() {
        // Called only for its side effects, the values file and the Firebase app. The client it
        // returns is not used.
        configClient()
        val model = FeatureFlagsViewModel(toggles())
        // A collector on the main dispatcher, cancelled at the end, keeps the values flow observed
        // the way a screen would while the test reads its current value.
        val screen = CoroutineScope(Dispatchers.Main).launch { model.featureToggleValues.collect {} }
        assertEquals(listOf("favoriteViewsActive"), model.featureToggles.keys.toList())
        // Waits until the toggle has any value at all. Before the first emission the map has no
        // entry for it.
        val off = settle({ model.featureToggleValues.value["favoriteViewsActive"] }) { it != null }
        assertEquals(FeatureToggleBooleanValue("favoriteViewsActive", FeatureToggleSource.DEFAULT, false), off)

        model.updateFeatureToggle(FeatureToggleBooleanValue("favoriteViewsActive", FeatureToggleSource.LOCAL, true))
        // Waiting only for a non-null value would return the old DEFAULT entry at once, so the
        // wait is for the LOCAL source instead.
        val on = settle({ model.featureToggleValues.value["favoriteViewsActive"] }) { it?.source == FeatureToggleSource.LOCAL }
        assertEquals(FeatureToggleBooleanValue("favoriteViewsActive", FeatureToggleSource.LOCAL, true), on)
        screen.cancel()
    }
}
