package ch.srf.sport.more

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.ChangeEnvironment
import ch.srf.sport.config.RemoteConfigClient
import ch.srf.sport.config.SportFirebaseConfigManager
import ch.srf.sport.di.GetAutoReloadTimeoutModule
import ch.srf.sport.legacy.LegacyPreferencesRepository
import ch.srf.sport.preferences.SportUserPreferencesRepository
import ch.srf.sport.preferences.di.PreferencesModule
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 20: the developer settings switch the environment only to another one than the current, and
 * turn the mock data on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperSettingsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val reporter = object : ExceptionReporter {
        override fun record(e: Throwable) = Unit
    }
    private val switchedTo = mutableListOf<CommonPreferences.SrfEnvironment>()

    private fun model(): MoreViewModel {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build(),
            )
        }
        val config = RemoteConfigClient(SportFirebaseConfigManager(reporter), CommonPreferences.SrfEnvironment.PROD)
        val common = PreferencesModule.provideCommonPreferencesRepository(context)
        // An install whose old push settings were migrated already.
        val legacy = LegacyPreferencesRepository(context)
        legacy.store.edit().putBoolean("pushMigrated", true).commit()
        val sport = SportUserPreferencesRepository(
            PreferencesModule.provideSportUserPreferencesRepository(context),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            legacy,
        )
        return MoreViewModel(
            ChangeEnvironment { switchedTo += it },
            common,
            sport,
            MoreEntries(config),
            GetAutoReloadTimeoutModule().provideGetAutoReloadTimeout(config, common),
        )
    }

    private fun MoreViewModel.settled(done: (MoreUiState) -> Boolean): MoreUiState {
        repeat(200) {
            // The switch's flag is Compose snapshot state; the running app's recomposer applies
            // such changes, here it is done by hand.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            uiState.value.let { if (done(it)) return it }
            Thread.sleep(50)
        }
        return uiState.value
    }

    @Test
    fun switchesToAnotherEnvironmentAndTurnsMockDataOn() {
        val model = model()
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.collect {} }
        val current = model.settled { it.srfEnv != null }.srfEnv!!

        // Choosing the environment in use starts nothing.
        model.onEnvironmentChange(current)
        assertEquals(emptyList<CommonPreferences.SrfEnvironment>(), switchedTo)
        assertFalse(model.settled { true }.isChangingEnv)

        val other = listOf(CommonPreferences.SrfEnvironment.PROD, CommonPreferences.SrfEnvironment.INT).first { it != current }
        model.onEnvironmentChange(other)
        assertEquals(listOf(other), switchedTo)
        assertTrue(model.settled { it.isChangingEnv }.isChangingEnv)

        model.onMockDataChange(true)
        assertTrue(model.settled { it.mockData }.mockData)
        screen.cancel()
    }
}
