/*
 * Checks, end to end, the order in which feature toggle values are resolved: a local value kept in
 * a Preferences DataStore file, then the Firebase Remote Config value, then the toggle's default.
 * The test points Remote Config at a JSON values file through a system property and lets the app's
 * config manager load it. It builds the store, repository and manager on one IO scope. It then
 * reads values, writes and removes local overrides, checks the A/B tracking label, and delivers
 * remote updates straight to the registered update listeners. The system property is cleared after
 * each test.
 */
package ch.srf.android.featureflags

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.SrfCommonPreferencesRepository
import ch.srf.android.featureflags.FeatureToggleValue.FeatureToggleBooleanValue
import ch.srf.android.featureflags.FeatureToggleValue.FeatureToggleStringValue
import ch.srf.sport.config.SportFirebaseConfigManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureToggleOverrideTest {
    /**
     * There are three toggles: a boolean and a selection toggle that the remote file sets, and a
     * boolean the file leaves out, whose value therefore has to come from its default.
     */
    private val toggles = object : FeatureTogglesListConfig {
        override val featureToggles = mapOf(
            "favoriteViewsActive" to FeatureToggleItem.BinaryToggle(jiraTicket = JiraTicket("SRFSPORT-1"), abTrackingLabel = "fav", defaultValue = false),
            "teaserStyle" to FeatureToggleItem.SelectionToggle(
                jiraTicket = JiraTicket("SRFSPORT-2"),
                options = listOf(FeatureToggleItem.SelectionToggle.SelectionOption("a", 0)),
                defaultValue = "a",
            ),
            "unset" to FeatureToggleItem.BinaryToggle(jiraTicket = JiraTicket("SRFAPP-3"), defaultValue = true),
        )
    }

    @Test
    fun localOverridesRemoteWhichOverridesTheDefault(): Unit = runBlocking {
        // A new temporary directory per run keeps both the remote JSON and the DataStore file from
        // carrying values over from an earlier run.
        val dir = createTempDirectory("toggles").toFile()
        val remoteValues = File(dir, "remote.json").apply {
            writeText("""{"favoriteViewsActive": true, "teaserStyle": "plain", "teaserStyle_prod": "b"}""")
        }
        // The property is set before the config manager is created, because that is where the
        // values are fetched and activated.
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, remoteValues.path)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // initializeApp is skipped when an app already exists, because Firebase rejects a second
        // default app in the same process.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build())
        // the app's config manager fetches and activates the values, and listens for updates
        val reported = mutableListOf<Throwable>()
        // The lambda collects every error the manager reports, and the last assertion requires
        // that list to stay empty.
        SportFirebaseConfigManager { reported += it }

        // SupervisorJob keeps one failing child from cancelling the DataStore and the other
        // collectors that share this scope. The scope is cancelled at the end of the test.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // The preferences file lives in the fresh directory, so local overrides start empty.
        val store = FeatureToggleDataStore(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "toggles.preferences_pb") })
        val repo = FeatureTogglesRepo(scope, SrfCommonPreferencesRepository(context, false, 30.minutes), store)
        // The manager resolves each key of the toggles config through the repository.
        val manager = FeatureToggleManagerImpl(scope, toggles, repo)

        // remote value (the environment key wins over the plain key), then the default
        assertEquals(true, manager.getFeatureToggleValueBoolean("favoriteViewsActive").first())
        // The selection toggle takes "b" although its options list only "a", so a remote value is
        // not limited to the declared options.
        assertEquals("b", manager.getFeatureToggleValueString("teaserStyle").first())
        // "unset" is missing from the remote file, so its default, true, comes through with the
        // DEFAULT source.
        assertEquals(true, manager.getFeatureToggleValueBoolean("unset").first())
        assertEquals(
            mapOf(
                "favoriteViewsActive" to FeatureToggleBooleanValue("favoriteViewsActive", FeatureToggleSource.REMOTE, true),
                "teaserStyle" to FeatureToggleStringValue("teaserStyle", FeatureToggleSource.REMOTE, "b"),
                "unset" to FeatureToggleBooleanValue("unset", FeatureToggleSource.DEFAULT, true),
            ),
            manager.featureToggleValues.first(),
        )

        // a local value overrides the remote one until it is removed again
        manager.updateFeatureToggle(FeatureToggleBooleanValue("favoriteViewsActive", FeatureToggleSource.LOCAL, false))
        // The next assertion reads this string override back tagged with the LOCAL source.
        manager.updateFeatureToggle(FeatureToggleStringValue("teaserStyle", FeatureToggleSource.LOCAL, "a"))
        assertEquals(false, manager.getFeatureToggleValueBoolean("favoriteViewsActive").first())
        assertEquals(FeatureToggleStringValue("teaserStyle", FeatureToggleSource.LOCAL, "a"), manager.featureToggleValues.first()["teaserStyle"])
        // A LOCAL value of null removes the override, so the remote true is read again.
        manager.updateFeatureToggle(FeatureToggleBooleanValue("favoriteViewsActive", FeatureToggleSource.LOCAL, null))
        assertEquals(true, manager.getFeatureToggleValueBoolean("favoriteViewsActive").first())
        // the A/B tracking label follows the toggle's latest value
        repeat(100) { if (manager.abTestTracking != "fav(true)") Thread.sleep(20) }
        // The label updates asynchronously, which is why the line above polls up to 100 times at
        // 20 ms, about two seconds. The expected form is the tracking label followed by the
        // current value in parentheses.
        assertEquals("fav(true)", manager.abTestTracking)

        // each remote update naming a toggle re-reads it, also a second one naming the same key, and a
        // toggle collected after updates naming other keys still gets its value
        val config = FirebaseRemoteConfig.getInstance()
        // The listeners are read from a private field by reflection, so the test can deliver
        // updates to them directly.
        @Suppress("UNCHECKED_CAST")
        val listeners = FirebaseRemoteConfig::class.java.getDeclaredField("updateListeners").apply { isAccessible = true }.get(config) as List<ConfigUpdateListener>
        // stateIn keeps one collector running on the scope, so favorite.value holds the latest
        // emission while the updates below arrive.
        val favorite = repo.getFeatureToggleValueBoolean("favoriteViewsActive", null).stateIn(scope)
        // Writes a new values file, fetches and activates it, then re-sends an update naming the
        // key every 50 ms until the collected value matches. It fails after 5 seconds.
        suspend fun publish(value: Boolean) {
            // a file of its own, which the stand-in's watcher of the first file leaves alone; the update is told here
            System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, File(dir, "remote-$value.json").apply { writeText("""{"favoriteViewsActive": $value}""") }.path)
            config.fetchAndActivate()
            withTimeout(5.seconds) { while (favorite.value.value != value) { listeners.forEach { it.onUpdate(ConfigUpdate(setOf("favoriteViewsActive"))) }; delay(50) } }
        }
        // Two updates in a row on the same key, ending back at true.
        publish(false)
        publish(true)
        // This read finishes within 5 seconds with "a".
        assertEquals("a", withTimeout(5.seconds) { repo.getFeatureToggleValueString("teaserStyle", "a").first() }.value)

        // No error may have reached the config manager's reporter during the fetches or the
        // updates.
        assertEquals(emptyList<Throwable>(), reported)

        // Cancelling the scope stops the DataStore and the stateIn collector. The @After hook then
        // clears the values file property.
        scope.cancel()
    }

    @After
    fun forgetValuesFile() {
        // The property is process-wide, so leaving it set would point later tests' Remote Config
        // at this test's files.
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
    }
}
