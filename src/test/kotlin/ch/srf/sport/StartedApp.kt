/*
 * JUnit rule that sets up and tears down each test's app start. before points Remote Config at
 * StandInProcess's values and sets the consent services file. launch hands off to ShowApp.launch
 * and remembers each controller, and configWith swaps in a copy of the values with extra members.
 * after destroys what was launched and bound and restores the values file. The launched list and
 * ProvidersBeforeOnCreate.services are the shared state it cleans.
 */
package ch.srf.sport

import android.app.Activity
import ch.srf.android.media.StandInProcess
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.nio.file.Files
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * The start in a test: `@get:Rule val app = StartedApp()` in a Robolectric test with
 * `@Config(shadows = [ProvidersBeforeOnCreate::class])`; [launch] starts MainActivity under
 * HiltSportApplication as [ShowApp] does, against the test JVM's shared stand-in server, as often as
 * the JVM's tests want. After each test the Activities and the services that the app bound are
 * destroyed: Media3 keeps media sessions by id for the whole JVM, so a session left behind refuses the
 * next one ("Session ID must be unique").
 */
class StartedApp : ExternalResource() {
    /**
     * Every controller that launch returned, in order; after ends those not destroyed yet.
     */
    private val launched = mutableListOf<ActivityController<out Activity>>()

    override fun before() {
        StandInProcess.start()
        // Reset here as well as in after, so a file left by an earlier test does not carry over.
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, StandInProcess.remoteConfig.toString())
        ShowApp.offerConsentServices()
    }

    /** MainActivity as the launcher starts it (with [link], as a VIEW of it), settled for [millis] ms. */
    fun launch(link: String? = null, millis: Long = 2000): ActivityController<out Activity> =
        ShowApp.launch(link, millis).also { launched += it }

    /** The started app's singleton component, as HiltSportApplication made it. */
    val component
        get() = (RuntimeEnvironment.getApplication() as HiltSportApplication).generatedComponent()
            as `DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl`

    /**
     * Points the app at a copy of the server's Remote Config values with [entries] added (JSON
     * members, `"key": "value"`; values of JSON type are JSON strings), for this test: [after]
     * points it back at the server's.
     */
    fun configWith(vararg entries: String) {
        val server = StandInProcess.remoteConfig
        // A new temporary file beside the server's values on every call, so two calls in one test
        // do not overwrite each other.
        val file = Files.createTempFile(server.parent, "remote-config-", ".json")
        // Each entry gets a leading comma before the closing brace, so entries "x": "1" and "y":
        // "2" turn {...} into {...,"x": "1","y": "2"}.
        Files.writeString(file, Files.readString(server).trimEnd().removeSuffix("}") + entries.joinToString("") { ",$it" } + "}")
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, file.toString())
    }

    override fun after() {
        // Only controllers whose Activity is not destroyed yet, since a test may have ended one
        // itself; the rest go through pause, stop and destroy in lifecycle order.
        launched.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        // Destroying the bound services releases the media sessions they hold, so the next test
        // can create its own session with the same id.
        ProvidersBeforeOnCreate.services.values.forEach { it.destroy() }
        ProvidersBeforeOnCreate.services.clear()
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, StandInProcess.remoteConfig.toString())
    }
}
