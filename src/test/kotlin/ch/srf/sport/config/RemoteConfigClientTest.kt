/*
 * Reads remote-config values from a JSON file through SportFirebaseConfigManager and checks how
 * RemoteConfigClient picks a key for each environment. A client reads the key with its
 * environment's suffix, such as _int or _dev, and falls back to the plain key when that one is
 * absent. The tracking host ignores the chosen environment. The file path is passed through the
 * values-file system property, which is set before the manager is built and cleared after the
 * test.
 */
package ch.srf.sport.config

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.UrnResource
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlin.time.Duration.Companion.minutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigClientTest {
    /**
     * Collects anything the manager reports. The test expects it to stay empty after construction.
     */
    private val reported = mutableListOf<Throwable>()

    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
    }

    @Test
    fun eachEnvironmentReadsItsOwnKeyAndFallsBackToThePlainOne() {
        // PROD values sit under plain keys, and INT and DEV values under keys ending in _int and
        // _dev. Some keys deliberately have no suffixed twin so that the fallback is exercised.
        val values = File.createTempFile("remote-config", ".json").apply {
            deleteOnExit()
            writeText(
                """{"sportApiHost":"sport.example","sportApiHost_int":"int.sport.example",
                   "eventApiHost":"event.example","cmsHost_dev":"dev.cms.example",
                   "udpHost":"udp.example","udpHost_dev":"dev.udp.example","autoReloadTimeout":7,
                   "homeScreenPages":"[{\"title\":\"Home\",\"urn\":\"urn:srf:landingpage:sport\"}]"}"""
            )
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.path)
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Firebase refuses a second initialisation of its default app, so this only runs when none
        // exists yet.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build(),
            )
        }
        val manager = SportFirebaseConfigManager(object : ExceptionReporter {
            override fun record(e: Throwable) {
                reported += e
            }
        })
        // Building the manager over this file reports no exception.
        assertEquals(emptyList<Throwable>(), reported)

        val prod = RemoteConfigClient(manager, SrfEnvironment.PROD)
        val int = RemoteConfigClient(manager, SrfEnvironment.INT)
        val dev = RemoteConfigClient(manager, SrfEnvironment.DEV)

        assertEquals("sport.example", prod.sportApiHost)
        assertEquals("int.sport.example", int.sportApiHost)
        // No INT value: the plain key is read.
        assertEquals("event.example", int.eventApiHost)
        // cmsHost_dev exists, so the DEV client gets that value rather than a plain one.
        assertEquals("dev.cms.example", dev.cmsHost)
        // The tracking host follows the build type, not the chosen environment.
        assertEquals("udp.example", dev.udpHost)
        // autoReloadTimeout is stored as the number 7 and read back as 7 minutes.
        assertEquals(7.minutes, prod.autoReloadTimeout)
        // homeScreenPages is a JSON array held as a string inside the JSON. It parses into one
        // page whose URN is an Srf resource.
        assertEquals(listOf("Home"), prod.homeScreenPages.map { it.title })
        assertTrue(prod.homeScreenPages.single().urn is UrnResource.Srf)
    }
}
