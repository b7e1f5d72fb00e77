/*
 * Checks that the user preferences repository takes over the push settings of the legacy shared
 * preferences on its first creation, and never again. A real data store backed by a temporary file
 * holds the new preferences. legacyPush writes legacy settings in their stored JSON form, and
 * repository() builds the repository and waits until the work its construction launched has
 * finished. The push settings are then read from the repository's flow.
 */
package ch.srf.sport.preferences

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import ch.srf.sport.legacy.LegacyPreferencesRepository
import ch.srf.sport.legacy.model.PersistentSettingsStore
import ch.srf.sport.model.SportKey
import ch.srf.sport.push.GameUpdate
import ch.srf.sport.push.GameUpdateSetting
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushSettingsMigrationTest {
    private val context = ApplicationProvider.getApplicationContext<Application>().also {
        // The migration logs what it takes over to Crashlytics.
        if (FirebaseApp.getApps(it).isEmpty()) {
            // Only when no app exists yet, since initializing the default Firebase app a second
            // time throws.
            FirebaseApp.initializeApp(it, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build())
        }
    }
    private val job = Job()
    /**
     * The data store's scope, apart from the migration's, so waiting for the migration does not
     * wait for the data store's own coroutines.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * One data store for the whole test instance, so a second repository reads what the first one
     * migrated.
     */
    private val dataStore = DataStoreFactory.create(
        serializer = SportUserPreferencesSerializer,
        scope = scope,
        produceFile = { File.createTempFile("user_preferences", ".pb", context.cacheDir).apply { delete() } },
    )

    private fun legacyPush(vararg settings: Pair<String, String>) = LegacyPreferencesRepository(context).apply {
        // Stores the settings under the legacy key of the push group, as the JSON of a one-element
        // list of PersistentSettingsStore that holds all the pairs.
        store.edit().putString(
            "settingsStore_ch.srf.sport.settings.PUSH_boolean",
            Gson().toJson(listOf(PersistentSettingsStore("ch.srf.sport.settings.PUSH", "boolean", settings.toList()))),
        ).apply()
    }

    // The migration runs in the application scope it is given; the test waits for it there (the
    // data store's own coroutines live on in the other scope).
    private fun repository(legacy: LegacyPreferencesRepository) = runBlocking {
        // A fresh parent job per call, so its children are only the work this repository's
        // construction launches.
        val migration = Job()
        // toList takes a snapshot of the children now; joinAll waits for them, so the migration is
        // done when the repository is returned.
        SportUserPreferencesRepository(dataStore, CoroutineScope(Dispatchers.IO + migration), legacy)
            .also { migration.children.toList().joinAll() }
    }

    @Test
    fun theOlderAppsPushSettingsAreTakenOverOnce() = runBlocking {
        // sport and results set the two switches; football_123_goal and football_123_end become
        // one game update for football club 123 with its two types.
        val legacy = legacyPush(
            "sport" to "true", "results" to "false",
            "football_123_goal" to "true", "football_123_end" to "false",
            // A key without sport, club and update type cannot be migrated.
            "broken" to "true",
        )
        // first() gives the data store's current value, which already holds the migrated settings.
        val migrated = repository(legacy).pushSettings.first()

        assertTrue(migrated.sportPushEnabled)
        assertFalse(migrated.gameUpdatesPushEnabled)
        // The two types keep their order and selection, with null as the second argument of each.
        assertEquals(
            listOf(GameUpdate(SportKey("football"), "123", arrayListOf(GameUpdateSetting("goal", null, true), GameUpdateSetting("end", null, false)))),
            migrated.gameUpdates,
        )
        // The migration leaves pushMigrated set to true in the legacy store.
        assertTrue(legacy.store.getBoolean("pushMigrated", false))

        // Later changes of the older settings are not read again.
        legacyPush("sport" to "false")
        // A second repository on the same data store still reads sport push as on, from the first
        // migration.
        assertTrue(repository(legacy).pushSettings.first().sportPushEnabled)
    }

    @Test
    fun withoutOlderSettingsEverythingIsOff() = runBlocking {
        // An empty legacy store gives all switches off and no game updates.
        val settings = repository(LegacyPreferencesRepository(context)).pushSettings.first()
        assertFalse(settings.sportPushEnabled)
        assertFalse(settings.gameUpdatesPushEnabled)
        assertEquals(emptyList<GameUpdate>(), settings.gameUpdates)
    }
}
