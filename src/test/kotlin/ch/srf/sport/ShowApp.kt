/*
 * Hosts the app under Robolectric, both for tests and for a standalone run. ShowApp starts the
 * StandInServer once and launches the manifest's launcher Activity. It then advances the main
 * looper together with the wall clock while background requests return, and reads back the visible
 * texts and a PNG. ProvidersBeforeOnCreate replaces Robolectric's Instrumentation shadow so that
 * the app's providers, an online network and an exception handler exist before
 * Application.onCreate, and so that only manifest-declared services bind. LaunchApp is the JUnit
 * class that ShowApp.main runs through JUnitCore; it touches the server before launching so the
 * app's clients find its hosts.
 */
package ch.srf.sport

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import ch.srf.standin.server.StandInServer
import com.google.firebase.provider.FirebaseInitProvider
import com.urbanairship.UrbanAirshipProvider
import java.io.File
import java.nio.file.Path
import java.time.Duration
import java.util.concurrent.Executor
import javax.net.ssl.SSLContext
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The Android host's part, under Robolectric: the stand-in server in this JVM (before the app builds
 * its clients), the app's providers before its onCreate ([ProvidersBeforeOnCreate]), then the
 * launcher Activity of the manifest under its application, with an optional link as the Intent's data.
 */
object ShowApp {
    /**
     * Started once per JVM on the port -Dshow.port gives (0, the default, picks a free one); it points
     * the app's hosts (remoteconfig.file) and the trust store at itself.
     */
    val server: StandInServer by lazy {
        // lazy runs this block only on the first access, so every later use, port() included, gets
        // the same running server.
        StandInServer(Path.of("server-data"), Path.of("target/standin"))
            .start(System.getProperty("show.port", "0").toInt())
            .applyToThisJvm()
            .also { offerConsentServices() }
    }

    /** The services that the consent SDK stand-in offers to decide on: those of the data folder. */
    fun offerConsentServices() {
        // Only sets a system property; StartedApp.before calls it for each test, so the path holds
        // even when the server started earlier.
        System.setProperty("usercentrics.settings.file", "server-data/usercentrics-settings.json")
    }

    /** `mvn -q test-compile exec:java [-Dexec.args=<link>]`: runs [LaunchApp] outside surefire. */
    @JvmStatic
    fun main(args: Array<String>) {
        // A value given on the command line is kept; otherwise false is set here, before JUnitCore
        // starts the Robolectric runner.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
        }
        // The first argument becomes show.link, which LaunchApp reads; with no argument the app
        // starts without data.
        args.firstOrNull()?.let { System.setProperty("show.link", it) }
        // The JDK's TLS classes set up before Robolectric puts its security provider first, under which
        // they fail (ECFieldF2m) and the in-process server answers nothing
        SSLContext.getDefault().createSSLEngine()
        // Runs LaunchApp in this JVM so that its RunWith runner applies, and prints each failure's
        // trace to stderr.
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        System.out.flush()
        // Robolectric leaves non-daemon threads behind: exec:java would wait for them forever
        kotlin.system.exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    /** Starts the app as the launcher does (with [link], as a VIEW of it), then lets it settle. */
    fun launch(link: String? = null, millis: Long = System.getProperty("show.wait", "4000").toLong()): ActivityController<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // A VIEW intent aimed at the launcher's own component, so that Activity receives the link
        // as its data instead of a resolver choosing a target.
        val intent = if (link == null) launcher else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component)
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launcher.component!!.className) as Class<out Activity>
        // setup() takes the Activity through create, start, postCreate, resume and visible before
        // settle runs.
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        settle(millis)
        return controller
    }

    /**
     * Runs the main looper, its clock going with the wall clock, while the app's background work
     * (requests to the server) comes back; the resumed Activities get laid out as each frame would.
     */
    fun settle(millis: Long) {
        // Always at least one 50 ms round, even for millis 0, because the loop checks the deadline
        // only after each step.
        val end = System.currentTimeMillis() + millis
        do {
            // The real sleep gives background threads wall time to answer, and idleFor then moves
            // the looper's clock by the same 50 ms and runs whatever came due; 4000 ms gives about
            // 80 rounds.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Only resumed Activities are laid out, once per round, much as each frame would.
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).forEach { layOut(it.window.decorView) }
        } while (System.currentTimeMillis() < end)
    }

    /** Compose measures and places what changed when its view is drawn, which Robolectric's frames never do. */
    private fun layOut(v: View) {
        if (v is ViewRootForTest) v.measureAndLayoutForTest()
        // Recurses through every child, so Compose roots nested anywhere in the tree are reached.
        if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
    }

    /** What a person reads on screen: the Activity's views and Compose texts, then the dialogs over it. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { out ->
        layOut(activity.window.decorView)
        // Walked after the layout above, so Compose texts changed since the last settle are
        // already in the semantics tree.
        walk(activity.window.decorView, out)
        // Dialogs still showing follow the Activity's own texts, in the order they were shown;
        // dismissed ones are filtered out.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { walk(it.window!!.decorView, out) }
    }

    private fun walk(v: View, out: MutableList<String>) {
        // An invisible or gone view hides its whole subtree, so the walk stops there.
        if (v.visibility != View.VISIBLE) return
        // Empty TextViews add nothing, which keeps blank labels out of the list.
        if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
        // A WebView loads nothing under Robolectric: what it was asked to load
        if (v is WebView) out += "[web page ${shadowOf(v).lastLoadedUrl}]"
        // The unmerged tree lists each Text node on its own, in tree order, rather than merged
        // into its parent.
        if (v is ViewRootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), out)
    }

    private fun semantics(n: SemanticsNode, out: MutableList<String>) {
        // A node's Text is a list: every entry is added before any of its children's texts.
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.children.forEach { semantics(it, out) }
    }

    /** Draws the Activity's window into a PNG. */
    fun png(activity: Activity, file: File): File {
        val root = activity.window.decorView
        // Sized to the decor view's current size; a view that was never laid out has width or
        // height 0, which createBitmap rejects.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // The quality value 100 has no effect on PNG, which is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/**
 * Android installs an app's content providers before its Application's onCreate; Robolectric installs
 * none. These are the ones of the manifest that the app needs at start: androidx.startup's (the
 * process lifecycle), Firebase's (the default FirebaseApp) and Airship's (take-off), on a device that is
 * online. Android's runtime also has a default handler for uncaught exceptions: without one,
 * Crashlytics' handler ends the JVM (System.exit(1), no output). And Android binds a declared service of the app, creating it first, and
 * none that the manifest lacks; Robolectric calls back for any, with no service.
 */
@Implements(Instrumentation::class)
class ProvidersBeforeOnCreate : ShadowInstrumentation() {
    @Implementation
    protected fun callApplicationOnCreate(app: Application) {
        // Set only when absent, so a handler that something installed earlier stays in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.print("Exception in thread \"${t.name}\" "); e.printStackTrace() }
        }
        // A device online: Robolectric's default network lacks the validated capability the app's network monitor asks for
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Replaces the capabilities of the active network only; the network object itself remains
        // Robolectric's default.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // Providers are installed before app.onCreate, as Android does, with androidx.startup
        // first; authorities are the package name plus each provider's suffix.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, app.packageName + ".firebaseinitprovider")
        Robolectric.setupContentProvider(UrbanAirshipProvider::class.java)
        // The Application's onCreate runs last, once the handler, the network and the providers
        // are in place.
        app.onCreate()
    }

    /**
     * An intent the manifest lacks returns false, and super is never reached; for a declared
     * service the binder is registered first, so super's callback delivers it.
     */
    override fun bindService(intent: Intent, conn: ServiceConnection, flags: Int) = declared(intent) && super.bindService(intent, conn, flags)

    override fun bindService(intent: Intent, flags: Int, executor: Executor?, conn: ServiceConnection) =
        declared(intent) && super.bindService(intent, flags, executor, conn)

    private fun declared(intent: Intent): Boolean {
        val app = RuntimeEnvironment.getApplication()
        // resolveService finds only services the package manager knows, so an undeclared intent
        // ends here with false.
        val info = app.packageManager.resolveService(intent, 0)?.serviceInfo ?: return false
        val component = ComponentName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        val service = services.getOrPut(component) { Robolectric.buildService(Class.forName(info.name) as Class<out Service>, intent).create() }
        // onBind runs again on every bind, and its binder is registered for this exact intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.get().onBind(intent))
        return true
    }

    companion object {
        /** The services created for a bind (a test destroys them at its end). */
        val services = mutableMapOf<ComponentName, ServiceController<out Service>>()
    }
}

/** The start as a JUnit entry: its name matches no surefire pattern, so only ShowApp.main runs it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class LaunchApp {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Touching the lazy property starts the server before the test creates the
            // Application, whose clients need its hosts.
            ShowApp.server
        }
    }

    @Test
    fun launch() {
        // With no show.link the property is null, and the app starts as it does from the launcher.
        val activity = ShowApp.launch(System.getProperty("show.link")).get()
        println("=== on screen of ${activity.javaClass.name} (server https://localhost:${ShowApp.server.port()}/) ===")
        ShowApp.texts(activity).forEach { println("  $it") }
        // Defaults to target/screenshots/app.png unless show.png names another file.
        val png = ShowApp.png(activity, File(System.getProperty("show.png", "target/screenshots/app.png")))
        println("=== screenshot: ${png.absolutePath}")
    }
}
