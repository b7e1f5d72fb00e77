/*
 * Starts the older version's screens under Robolectric with OlderHostApplication and checks them
 * together with some of the views and fragments they use. The main test reads the declared
 * activities from the package manager and builds an intent for each through the app's own command
 * classes. It loads the Remote Config configuration first, then takes every activity through setup
 * and checks that it resumed or finished. For player screens it also checks that the letterbox
 * loads the intent's clip. The other tests reuse the media player screen or the popup screen to
 * check the player facade, the cast controller fragment, FragmentDelegate, custom fonts and the
 * picture viewer's tap toggle.
 */
package ch.srf.sport.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.R
import ch.srf.android.Srf
import ch.srf.android.component.activity.PopupActivity
import ch.srf.android.component.activity.command.OpenPictureDetails
import ch.srf.android.component.asset.CustomFont
import ch.srf.android.component.entity.Gallery
import ch.srf.android.component.fragment.PictureDetailsPagerFragment
import ch.srf.android.component.view.TextView
import ch.srf.android.core.activity.FragmentDelegate
import ch.srf.android.core.util.Environment
import ch.srf.android.deeplink.activity.RouterActivity
import ch.srf.android.media.StandInProcess
import ch.srf.android.media.activity.MediaPlayerActivity
import ch.srf.android.media.activity.command.OpenMediaPlayer
import ch.srf.android.media.controller.RemoteController
import ch.srf.android.media.facade.MediaPlayerFacadeFragment
import ch.srf.android.media.facade.MediaPlayerFacadeListenerAdapter
import ch.srf.android.media.fragment.CastControllerFragment
import ch.srf.android.media.fragment.MediaPlayerFragment
import ch.srf.android.media.util.Urn
import ch.srf.sport.OlderHostApplication
import ch.srf.sport.SrfSportApplication
import ch.srf.sport.activities.command.OpenLiveCenter
import ch.srf.sport.activities.command.OpenMultiAngle
import ch.srg.srgmediaplayer.fragment.SRGLetterbox
import com.google.gson.Gson
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The older version's Activities, as the manifest declares them, start under their own
 * Application from the intent that the app's commands build for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlderHostApplication::class)
class OlderActivitiesStartTest {

    /**
     * The configured OlderHostApplication has to be a SrfSportApplication, or this assignment
     * fails at runtime.
     */
    private val app: SrfSportApplication = ApplicationProvider.getApplicationContext()

    @After
    fun stopSessions() {
        // Runs after every test, so sessions started by one test's screens do not carry into the
        // next.
        OlderHostApplication.stopSessions()
    }

    /**
     * Activities come from the merged manifest, and only the two package prefixes count, so
     * activities declared by other libraries are not started.
     */
    private fun declared(): List<String> =
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
            .map { it.name }
            .filter { it.startsWith("ch.srf.sport.activities.") || it.startsWith("ch.srf.android.") }

    /**
     * Screens that need extras get them from the same command objects the app uses, and any other
     * declared activity gets a bare explicit intent.
     */
    private fun intentFor(name: String): Intent = when (name) {
        // Gson parses the gallery JSON into a Gallery with one entry at index 0, which is also the
        // current index.
        PopupActivity::class.java.name -> OpenPictureDetails()
            .withGallery(Gson().fromJson("""{"galleryId":"g","currentIndex":0,"entries":[{"url":"https://${StandInProcess.host}/media/image.png","index":0,"title":"Bild"}]}""", Gallery::class.java))
            .toIntent(app)
        // The deep link uses the second scheme of the configured pair with host home. The
        // component is set, so the intent goes straight to RouterActivity.
        RouterActivity::class.java.name -> Intent(Intent.ACTION_VIEW, Uri.parse(Srf.Configuration.getDeepLinkSchema().second + "://home"))
            .setComponent(ComponentName(app, name))
        // All three player screens get the same CLIP urn, which the main test then expects each
        // letterbox to load.
        MediaPlayerActivity::class.java.name -> OpenMediaPlayer(Urn.parse(CLIP), false).toIntent(app)
        LiveCenterActivity::class.java.name -> OpenLiveCenter("e1", "c1", "live", "football").withUrn(CLIP).toIntent(app)
        MultiAngleActivity::class.java.name -> OpenMultiAngle("e1", "c1", "live", "football").withUrn(CLIP).toIntent(app)
        else -> Intent().setComponent(ComponentName(app, name))
    }

    /** Loads the older app configuration from Remote Config, as the splash screen does before any screen. */
    private fun loadConfiguration() {
        // loaded stays null until the callback runs, so the wait below can tell "not yet" apart
        // from a failed load, which is false.
        var loaded: Boolean? = null
        // Remote Config is pointed at its values file before loading, because the configuration is
        // read from it.
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, StandInProcess.remoteConfig.toString())
        SrfSportApplication.getSportApi().configManager.loadConfiguration(Environment.get()).then { loaded = it }
        // Blocks until the callback has set loaded, and the assertion then requires a successful
        // load.
        StandInProcess.waitUntil { loaded != null }
        assertEquals(true, loaded)
    }

    @Test
    fun eachOlderActivityStartsFromItsIntent() {
        // The configuration is loaded once, before the loop, so every screen below starts with it
        // in place.
        loadConfiguration()
        val names = declared()
        // At least eight activities have to be found, so a filter that matched nothing fails here.
        // The message lists the names that were found.
        assertTrue(names.toString(), names.size >= 8)
        // PopupActivity is left to its own test below, which also checks its pager.
        for (name in names - PopupActivity::class.java.name) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<out Activity>
            // Robolectric's setup() runs create, start, postCreate, resume and visible, so the
            // check below sees the state after a full start.
            val controller = Robolectric.buildActivity(type, intentFor(name)).setup()
            val activity = controller.get()
            // started: resumed, or done at once by design (the routers hand on and finish)
            assertTrue(name, activity.isFinishing ||
                (activity as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            // the media player screens get their player, and it loads the clip of the intent
            if (name in PLAYER_SCREENS) {
                // single() requires exactly one MediaPlayerFragment and fails on none or several.
                val fragment = (activity as FragmentActivity).supportFragmentManager.fragments
                    .filterIsInstance<MediaPlayerFragment>().single()
                val letterbox = fragment.mediaPlayerFacade.component as SRGLetterbox
                // The player controller appears only after the fragment starts, so the test waits
                // for it before reading the urn.
                StandInProcess.waitUntil { letterbox.letterboxController?.mediaPlayerController != null }
                assertEquals(name, CLIP, letterbox.letterboxController.urn)
            }
            // Each activity is taken down before the next one starts, so one screen's player does
            // not outlive its step.
            controller.pause().stop().destroy()
        }
    }

    private companion object {
        /**
         * The one urn given to every player screen and expected back from each letterbox.
         */
        const val CLIP = "urn:srf:video:2001"
        val PLAYER_SCREENS = listOf(MediaPlayerActivity::class.java.name, LiveCenterActivity::class.java.name,
            MultiAngleActivity::class.java.name)
    }

    /**
     * Builds and starts the media player screen with the same intent the main test uses.
     */
    private fun playerScreen() = Robolectric.buildActivity(MediaPlayerActivity::class.java, intentFor(MediaPlayerActivity::class.java.name)).setup()

    @Test
    fun playerFacadeTellsItsListenerWhetherTheControlsAreShown() {
        val screen = playerScreen()
        // The facade is cast to MediaPlayerFacadeFragment to reach its listener and its overlay
        // methods.
        val facade = screen.get().supportFragmentManager.fragments.filterIsInstance<MediaPlayerFragment>().single()
            .mediaPlayerFacade as MediaPlayerFacadeFragment
        val seen = mutableListOf<String>()
        facade.listener = object : MediaPlayerFacadeListenerAdapter() {
            override fun onControlsDisplayed() { seen += "displayed" }
            override fun onControlsHidden() { seen += "hidden" }
        }
        // Showing and then hiding the overlay must call the listener once each, in that order.
        facade.setControlsOverlayVisible(true, false)
        facade.setControlsOverlayVisible(false, false)
        assertEquals(listOf("displayed", "hidden"), seen)
        // the letterbox's full-screen button, with no listener set
        facade.listener = null
        facade.onFullScreenClick(facade.component, true)
        screen.pause().stop().destroy()
    }

    @Test
    fun castControllerLeavesThePlayerScreenWhenItIsRecreated() {
        val screen = playerScreen()
        // The dynamic proxy answers every RemoteController method by its return type: boolean
        // gives false, long gives 0, String gives "TV", and all others give null.
        val remote = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteController::class.java)) { _, method, _ ->
            when (method.returnType) { java.lang.Boolean.TYPE -> false; java.lang.Long.TYPE -> 0L; String::class.java -> "TV"; else -> null }
        } as RemoteController
        // commitNow adds the fragment synchronously, so it is in place before the recreate.
        screen.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CastControllerFragment.newInstance(remote)).commitNow()
        screen.recreate() // as after a process restore, without the controller
        // Pending work is run so the recreated screen has settled before the check.
        StandInProcess.idle()
        // After recreation no CastControllerFragment may remain on the screen.
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is CastControllerFragment })
        screen.pause().stop().destroy()
    }

    @Test
    fun fragmentDelegateOfAnActivityShowsItsEntriesAndGoesBack() {
        val screen = playerScreen()
        val (first, second) = Fragment() to Fragment()
        // The delegate places its fragments in the activity's content view.
        val delegate = FragmentDelegate<Fragment>(screen.get(), android.R.id.content, true)
        delegate.registerFragment(FragmentDelegate.SimpleFragmentEntry(1, first, "Eins", 0))
        delegate.registerFragment(FragmentDelegate.SimpleFragmentEntry(2, second, "Zwei", 0))
        // The steps show entry 1, then entry 2, then go back, and onBackPress has to report that
        // it handled the press.
        val steps = listOf({ delegate.setCurrentFragment(1) }, { delegate.setCurrentFragment(2) }, { assertTrue(delegate.onBackPress()) })
        // Pending transactions run after each step, so every step sees the fragments as the
        // previous one left them.
        steps.forEach { it(); screen.get().supportFragmentManager.executePendingTransactions() }
        // After going back the first fragment is shown again and the second is hidden.
        assertEquals(listOf(false, true), listOf(first, second).map { it.isHidden })
        // Going back also restores the activity title to the first entry's title.
        assertEquals("Eins", screen.get().title)
        screen.pause().stop().destroy()
    }

    @Test
    fun aTextViewGetsTheRegisteredFontThatItsFontFamilyNames() {
        // The font is registered on the shared assets under the name the attribute gives below.
        // getTypeface is overridden, so no font file is loaded.
        Srf.Configuration.getAssets().addCustomFont(object : CustomFont("srf-mono", 0) {
            override fun getTypeface(context: android.content.Context) = Typeface.MONOSPACE
        })
        // The attribute set carries android:fontFamily as a plain string, the value that Assets
        // reads under the android namespace.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.fontFamily, "srf-mono").build()
        // Creating the custom TextView with these attributes is expected to apply the registered
        // typeface.
        assertEquals(Typeface.MONOSPACE, TextView(app, attrs).typeface)
    }

    @Test
    fun popupActivityShowsThePictureViewerOfTheGalleryInItsIntent() {
        val intent = intentFor(PopupActivity::class.java.name)
        // setup() takes the popup to resumed, with the intent carrying the one-entry gallery.
        val popup = Robolectric.buildActivity(PopupActivity::class.java, intent).setup().get()

        // single() requires exactly one picture pager fragment.
        val pager = popup.supportFragmentManager.fragments.filterIsInstance<PictureDetailsPagerFragment>().single()
        assertTrue(pager.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))

        // a tap on the picture hides the pager's overlay and the toolbar, another shows them again
        val picture = popup.requireViewById<View>(R.id.srflib_fragment_picture_details_image)
        // The pager overlay and the toolbar are looked up by id, and requireViewById fails at once
        // if either one is missing.
        val bars = listOf(R.id.srflib_fragment_picture_pager_overlay, R.id.toolbar).map { popup.requireViewById<View>(it) }
        // A tap is a down followed by an up at the same point, both at time 0, sent straight to
        // the picture view.
        val tap = { listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) } }
        tap()
        // After the first tap both views are INVISIBLE, not GONE.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), bars.map { it.visibility })
        tap()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), bars.map { it.visibility })
    }
}
