/*
 * Drives the launched app through the StartedApp rule and reads its Compose semantics tree. tap
 * waits for a text, clicks it and settles. Other helpers find nodes relative to a label, such as
 * the radio before it or the switch in its row; they also scroll lazy lists, drag rows, read the
 * stored common-preferences file and return Airship's channel tags. Each test checks the screen
 * together with the state behind it: DataStore contents, intents recorded by Robolectric, and
 * tags. The settle pauses and until waits are needed because the work runs on coroutines and the
 * main looper.
 */
package ch.srf.sport.more

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.media.StandInProcess
import ch.srf.android.network.SrfEnvironment
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.SportKey
import ch.srf.sport.player.OnScreen
import ch.srf.sport.player.OnScreen.click
import ch.srf.sport.player.OnScreen.until
import ch.srf.sport.push.GameUpdateSetting
import ch.srf.sport.result.favorite.FavoriteContest
import com.jakewharton.processphoenix.PhoenixActivity
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The More tab from the start (MainActivity against the stand-in server): its entries as the config
 * gives them, each opening its page (the feedback form with the tracking and Firebase ids); developer
 * settings (environment switch, auto-reload timeout, mock data from the static hosts); push settings and
 * Airship's tags, a club's row swiped away and restored; picking a club through sport and contest, its
 * game-update options.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class MoreFromStartTest {
    /**
     * Provides the launchable app and its component, through which the tests reach repositories
     * and the environment in use.
     */
    @get:Rule
    val app = StartedApp()

    @Test
    fun moreListsTheConfiguredEntriesAndEachOpensItsPage() {
        // The config value is itself a JSON string holding a list, hence the escaped quotes; it is
        // set before launch so the app starts with it.
        app.configWith(""""bettingGames": "[{\"title\":\"Tippspiel\",\"url\":\"https://tipp.example/spiel\"}]"""")
        val activity = app.launch().get()
        tap(activity, "Mehr")
        // The contest, the config's betting game, the fixed content entries, then settings and about
        val entries = listOf(
            "Wettbewerb", "Tippspiel", "Sendungen", "TV-Programm", "Videos", "Podcasts",
            "Einstellungen", "Mitteilungen", "Datenschutz-Einstellungen",
            "Über die App", "Häufige Fragen", "Feedback", "Impressum", "App-Info",
        )
        // Filtering to the expected texts leaves other texts out of the comparison but still
        // checks their order.
        assertEquals(entries, ShowApp.texts(activity).filter { it in entries })

        // A betting game opens its page in the browser
        tap(activity, "Tippspiel")
        // Robolectric records started activities instead of running them, so the browser intent
        // can be read back.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://tipp.example/spiel", browser.action to browser.dataString)

        // The feedback form: the configured URN's light page, with the app's tracking id and Firebase id
        tap(activity, "Feedback")
        // The page loads asynchronously, so the test waits until a loaded URL carries the Firebase
        // id.
        until(activity) { OnScreen.webPageUrls(activity).any { "firebaseId=" in it } }
        val form = Uri.parse(OnScreen.webPageUrls(activity).single())
        assertEquals("https://${StandInProcess.host}/landingpage/sport-app-feedback/webview-light", form.buildUpon().clearQuery().build().toString())
        // The URL serves as the failure message, so a missing id shows what was actually loaded.
        assertTrue(form.toString(), form.getQueryParameter("trackingId")!!.isNotEmpty())
        assertTrue(form.toString(), form.getQueryParameter("firebaseId")!!.isNotEmpty())
        assertTrue(ShowApp.texts(activity).contains("Feedback"))
    }

    @Test
    fun developerSettingsSwitchTheEnvironmentByRestartingTheAppAndSetTheAutoReloadTimeout() {
        val activity = app.launch().get()
        // This stored favourite lets the test show that an environment switch clears the
        // favourites.
        val preferences = app.component.sportUserPreferencesRepository()
        runBlocking { preferences.addFavoriteContests(listOf(FavoriteContest(SportKey("football"), ContestKey("super-league")))) }
        tap(activity, "Mehr")
        tap(activity, "Entwickler-Optionen")
        // The radio for PROD is the node just before its label, and it starts selected.
        assertEquals(true, radio(activity, "PROD").config.getOrNull(SemanticsProperties.Selected))

        // The environment in use: nothing happens
        click(radio(activity, "PROD"))
        ShowApp.settle(500)
        // No started activity means that picking the current environment does not restart the app.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // Another one is stored, the favourite contests are cleared and the app restarts through
        // Phoenix with its launcher intent in a new task; the choice is locked meanwhile
        click(radio(activity, "INT"))
        // The longer settle gives the store and the restart request time to happen.
        ShowApp.settle(1000)
        val phoenix = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PhoenixActivity::class.java.name, phoenix.component!!.className)
        @Suppress("DEPRECATION")
        val restart = phoenix.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single()
        assertEquals(activity.javaClass.name, restart.component!!.className)
        // Masking keeps only the two checked flags, so any other flags on the intent do not
        // matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        // Read straight from the DataStore file rather than through the app.
        assertEquals(CommonPreferences.SrfEnvironment.INT, commonPreferences().srfEnvironment)
        assertEquals(emptyList<FavoriteContest>(), runBlocking { preferences.favoriteContests.first() })
        assertTrue(radio(activity, "DEV").config.contains(SemanticsProperties.Disabled))

        // The auto-reload timeout (minutes in the field) is stored in seconds; this release build
        // (BuildConfig.INTERNAL false) keeps reading PROD and the config's timeout
        val field = OnScreen.node(activity) { it.config.contains(SemanticsActions.SetText) }!!
        // Invoking the SetText action types 12 into the field without a keyboard.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("12"))
        ShowApp.settle(500)
        // 12 minutes times 60 gives 720 seconds.
        assertEquals(720, commonPreferences().devAutoReloadTimeoutInSec)
        assertEquals(SrfEnvironment.Prod, app.component.srfEnvironment())
    }

    @Test
    fun mockDataFromTheDeveloperSettingsFillTheResultsFromTheStaticHosts() {
        val activity = app.launch().get()
        tap(activity, "Mehr")
        tap(activity, "Entwickler-Optionen")
        // The switch stands after its label
        val label = OnScreen.node(activity, OnScreen.text("Testdaten bei Resultatebereich, Team Page"))!!
        // The switch is the sibling right after the label in the same parent.
        click(label.parent!!.children.let { it[it.indexOfFirst { n -> n.id == label.id } + 1] })
        // The preference is written asynchronously, so the test waits until it reads true.
        until(activity) { runBlocking { app.component.sportUserPreferencesRepository().mockData.first() } }

        // The results come from the fixed static hosts (the stand-in server through its relay), marked as test data
        tap(activity, "Resultate")
        until(activity) { ShowApp.texts(activity).containsAll(listOf("Testdaten", "FC Alpha", "FC Beta")) }
    }

    @Test
    fun pushSettingsSwitchesSetAirshipsTagsAndListTheClubsWithSelectedUpdates() {
        val activity = app.launch().get()
        runBlocking {
            val preferences = app.component.sportUserPreferencesRepository()
            // Club 502 has its goal update on and club 501 has it off, so only 502 should be
            // tagged and listed.
            preferences.saveGameUpdateSettings(listOf(GameUpdateSetting("goal", "Tore", true)), SportKey("football"), "502")
            preferences.saveGameUpdateSettings(listOf(GameUpdateSetting("goal", "Tore", false)), SportKey("football"), "501")
        }
        tap(activity, "Mehr")
        tap(activity, "Mitteilungen")
        tap(activity, "Breaking News")
        // Breaking News alone tags the channel with sport.
        until(activity) { airshipTags() == setOf("sport") }
        assertTrue(UAirship.shared().pushManager.userNotificationsEnabled)
        assertTrue(UAirship.shared().privacyManager.isEnabled(PrivacyManager.FEATURE_PUSH))

        // With live results on, the clubs with a selected update are listed and tagged per update
        tap(activity, "Live-Resultate")
        // The tag joins the club id and the update key, so 502 with goal gives 502_goal.
        until(activity) { airshipTags() == setOf("sport", "502_goal") }
        assertTrue(ShowApp.texts(activity).containsAll(listOf("Ausgewählte Teams", "Team hinzufügen")))
        // The list is lazy, so it is scrolled before the test looks for the club.
        until(activity) { "FC Beta" in scrolledToEnd(activity) }
        // The club is listed under its sport key.
        assertTrue(ShowApp.texts(activity).contains("football"))
        assertFalse(ShowApp.texts(activity).contains("FC Alpha"))

        // A club's row swiped away deletes its updates and their tags; the snackbar's undo restores them
        swipeRight(activity, "FC Beta")
        until(activity) { airshipTags() == setOf("sport") }
        assertTrue(ShowApp.texts(activity).contains("FC Beta entfernt"))
        // The snackbar's undo action.
        tap(activity, "Rückgängig")
        until(activity) { airshipTags() == setOf("sport", "502_goal") }

        // The club's row opens its options, its stored update on
        until(activity) { "FC Beta" in scrolledToEnd(activity) }
        tap(activity, "FC Beta")
        until(activity) { "Schlussresultat" in ShowApp.texts(activity) }
        // The stored goal update shows as on, and the start update as off.
        assertEquals(ToggleableState.On, switchOf(activity, "Tore"))
        assertEquals(ToggleableState.Off, switchOf(activity, "Spielbeginn"))
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        ShowApp.settle(500)

        // Both off: no tags, push is unregistered
        tap(activity, "Live-Resultate")
        tap(activity, "Breaking News")
        // With both switches off, every tag is removed.
        until(activity) { airshipTags().isEmpty() }
        // Push is also turned off for the user and in Airship's privacy manager.
        assertFalse(UAirship.shared().pushManager.userNotificationsEnabled)
        assertFalse(UAirship.shared().privacyManager.isEnabled(PrivacyManager.FEATURE_PUSH))
    }

    @Test
    fun aClubPickedBySportAndContestGetsItsGameUpdatesSavedAndTagged() {
        val activity = app.launch().get()
        tap(activity, "Mehr")
        tap(activity, "Mitteilungen")
        tap(activity, "Live-Resultate")
        tap(activity, "Team hinzufügen")
        // The push API's sports, then the contests of one, then its clubs
        until(activity) { ShowApp.texts(activity).containsAll(listOf("Fussball", "Eishockey")) }
        tap(activity, "Fussball")
        tap(activity, "Super League")
        until(activity) { ShowApp.texts(activity).containsAll(listOf("FC Alpha", "FC Delta")) }
        // tap waits for FC Gamma's text itself, even though the check above looked only for the
        // other two clubs.
        tap(activity, "FC Gamma")

        // The club's options are the sport's incidents, none on; switching one stores the club's
        // options and tags the club's update
        until(activity) { "Schlussresultat" in ShowApp.texts(activity) }
        assertTrue(ShowApp.texts(activity).containsAll(listOf("Push-Mitteilungen", "FC Gamma", "Spielbeginn", "Tore")))
        tap(activity, "Tore")
        // Club 503 with the goal update gives the tag 503_goal.
        until(activity) { airshipTags() == setOf("503_goal") }
        val stored = runBlocking { app.component.sportUserPreferencesRepository().pushSettings.first() }.gameUpdates.single()
        // All of the sport's incidents are stored in their order, with only goal selected.
        assertEquals(listOf("start" to false, "goal" to true, "end" to false), stored.settings.map { it.key to it.selected })
        // The entry keeps the football sport key together with club id 503.
        assertEquals(SportKey("football") to "503", stored.sportKey to stored.clubId)

        // Back in the push settings the club stands under its sport
        repeat(4) {
            (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            // Four backs lead from the options through clubs, contests and sports to the push
            // settings.
            ShowApp.settle(300)
        }
        until(activity) { scrolledToEnd(activity).containsAll(listOf("football", "FC Gamma")) }
    }

    private fun commonPreferences(): CommonPreferences =
        CommonPreferences.parseFrom(File(RuntimeEnvironment.getApplication().filesDir, "datastore/common_preferences").readBytes())

    /** The texts of the screen once its list is scrolled to the end (a lazy list composes only what shows). */
    private fun scrolledToEnd(activity: Activity): List<String> {
        // Scrolls once by 5000 along y. If no node can scroll, the texts are read as they are.
        OnScreen.node(activity) { it.config.contains(SemanticsActions.ScrollBy) }?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f) }
        ShowApp.settle(200)
        return ShowApp.texts(activity)
    }

    /** The state of the switch in the row of the label [text]. */
    private fun switchOf(activity: Activity, text: String): ToggleableState =
        OnScreen.node(activity, OnScreen.text(text))!!.parent!!.children.firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) }

    /** Drags the row of [text] from the left edge across the screen, as a finger does. */
    private fun swipeRight(activity: Activity, text: String) {
        // Events go to the Compose root view, through which touch input reaches the composables.
        val view = OnScreen.composeRoot(activity.window.decorView)!!.view
        // The row's vertical centre in root coordinates; y stays fixed while x moves.
        val y = OnScreen.node(activity, OnScreen.text(text))!!.boundsInRoot.center.y
        // All events share one down time, so they form a single gesture.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) {
            // Each step comes 16 ms later and moves 8% of the view width from x = 10, so step 10
            // ends at 10 plus 80% of the width.
            val event = MotionEvent.obtain(down, down + step * 16L, action, 10f + step * view.width * 0.08f, y, 0)
            // Marked as touchscreen input so it is handled as a finger drag.
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            view.dispatchTouchEvent(event)
            // The event was obtained from a pool and goes back to it after dispatch.
            event.recycle()
            // Running the looper after each event lets the UI handle it before the next one
            // arrives.
            shadowOf(Looper.getMainLooper()).idle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 10)
        // Settles after the gesture so that its effects are in place before the following waits.
        ShowApp.settle(1000)
    }

    /**
     * The tags Airship's channel holds at the moment; the tests compare them as a set.
     */
    private fun airshipTags(): Set<String> = UAirship.shared().channel.tags

    /** The radio button that stands before the label [text]. */
    private fun radio(activity: Activity, text: String): SemanticsNode =
        OnScreen.node(activity, OnScreen.text(text))!!.let { l -> l.parent!!.children.let { it[it.indexOfFirst { n -> n.id == l.id } - 1] } }

    /** Taps the clickable node around the text [text] once it shows, then lets the app settle. */
    private fun tap(activity: Activity, text: String) {
        // Screens load asynchronously, so the test waits until the text shows.
        until(activity) { OnScreen.shows(activity, OnScreen.text(text)) }
        OnScreen.click(activity, OnScreen.text(text))
        // A 1.5 s settle after each tap gives navigation and loading time to run.
        ShowApp.settle(1500)
    }
}
