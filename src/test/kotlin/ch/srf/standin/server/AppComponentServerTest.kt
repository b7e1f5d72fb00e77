package ch.srf.standin.server

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Process
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.media.StandInProcess
import ch.srf.sport.`DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCImpl`
import ch.srf.sport.`DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
import ch.srf.sport.`DaggerHiltSportApplication_HiltComponents_SingletonC$Builder`
import ch.srf.sport.`DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl`
import ch.srf.sport.livestream.LivestreamsUiState
import ch.srf.sport.livestream.LivestreamsViewModel
import ch.srf.sport.model.SportKey
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/**
 * The stand-in server through the app as it is joined: the Remote Config values that the start
 * gets (server-data/remote-config.json) point the config's hosts at the server, and the app's Hilt
 * component builds the API clients and the livestreams tab's view model from them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppComponentServerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var sessions: ServiceController<out Service>

    @Before
    fun startServer() {
        StandInProcess.start()
        // As a device does: binding Firebase Sessions' service reaches that service (Robolectric hands a
        // null binder, its client throws on a Firebase thread and Crashlytics' handler ends the JVM).
        @Suppress("UNCHECKED_CAST") // internal to Firebase Sessions
        val type = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<out Service>
        val bind = Intent(app, type).setAction(Process.myPid().toString()).setPackage(app.packageName)
        sessions = Robolectric.buildService(type, bind).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, type), sessions.get().onBind(bind))
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
        sessions.destroy()
    }

    @Test
    fun theLivestreamsTabShowsTheEventsOfTheServerThroughTheConfiguredHosts() {
        val values = File.createTempFile("remote-config", ".json").apply {
            deleteOnExit()
            writeText(Files.readString(Path.of("server-data/remote-config.json")).replace("{{host}}", StandInProcess.host))
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.path)
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build())
        }
        val singleton = `DaggerHiltSportApplication_HiltComponents_SingletonC$Builder`(0)
            .applicationContextModule(ApplicationContextModule(app)).build() as `DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl`
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val activityComponent = `DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCImpl`(
            singleton, `DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(singleton),
        )
        val factory = HiltViewModelFactory(activityComponent.viewModelKeys, activity.defaultViewModelProviderFactory, activityComponent.viewModelComponentBuilder)
        val viewModel = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)[LivestreamsViewModel::class.java]

        StandInProcess.waitUntil { viewModel.uiState.value !is LivestreamsUiState.Loading }
        val events = (viewModel.uiState.value as LivestreamsUiState.Result).livestreamEvents
        // Tomorrow's game of event/SRF/byDate/today.json (today's may have ended), with its sport from the sport API.
        val tomorrow = events.single { it.eventId == 1002 }
        assertEquals(SportKey("hockey"), tomorrow.sportKey)
        assertEquals("urn:srf:video:live-1002", tomorrow.playUrn.toString())
    }
}
