/*
 * Runs the older SrfSportApplication under Robolectric in the start order a device gives it. First
 * comes a default uncaught-exception handler, then the StandInProcess server, then a live
 * SessionLifecycleService wired in for Firebase Sessions' bind. FirebaseApp follows, and only then
 * the app's own onCreate. The created service is held in the companion object so that a test's
 * @After can destroy it through stopSessions.
 */
package ch.srf.sport

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Process
import ch.srf.android.media.StandInProcess
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The older version's Application as a device starts it: Firebase's init provider runs first, and
 * binding Firebase Sessions' service reaches that service (Robolectric hands a null binder; its
 * client's NPE on a Firebase thread then reaches Crashlytics' handler, which ends the JVM with exit(1)).
 * The integration layer is the test JVM's stand-in server (its host is read when the Application
 * sets the player up). Tests call [stopSessions] in @After.
 */
class OlderHostApplication : SrfSportApplication() {
    override fun onCreate() {
        // Android's runtime has a default handler: without one, Crashlytics' handler ends the JVM on any thread's exception
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.print("Exception in thread \"${t.name}\" "); e.printStackTrace() }
        }
        // Started before super.onCreate, which reads the server's host when it sets the player up.
        StandInProcess.start()
        @Suppress("UNCHECKED_CAST") // internal to Firebase Sessions
        val type = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<out Service>
        // The action is this process's id and the package is this app's, matching the intent the
        // client binds with, so the registration below answers that bind.
        val bind = Intent(this, type).setAction(Process.myPid().toString()).setPackage(packageName) // as its client binds
        sessions = Robolectric.buildService(type, bind).create()
        // Registers the created service's own binder for this intent, so the bind receives it
        // instead of the null binder Robolectric hands by default.
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(this, type), sessions.get().onBind(bind))
        // Done before super.onCreate so the app finds a default FirebaseApp, and skipped when one
        // already exists in this process.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build())
        }
        super.onCreate()
    }

    companion object {
        /**
         * lateinit: calling stopSessions before any onCreate throws
         * UninitializedPropertyAccessException, and each onCreate replaces the previous
         * controller.
         */
        private lateinit var sessions: ServiceController<out Service>

        fun stopSessions() {
            sessions.destroy()
        }
    }
}
