package ch.srf.sport.team

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import ch.srf.android.media.StandInProcess
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * Jobs 9, 10 and 11 from the start: with the favourite views on (the config's feature toggle), the
 * home tab's club row opens the club page of FC Alpha (501), whose data come from the stand-in
 * server (server-data/sport: club, games of the last and next days, Super League table, schedule,
 * scorers). The club news come from Algolia's fixed hosts (README): not here; the page opens without.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class ClubPageFromStartTest {
    @get:Rule
    val app = StartedApp()

    /** What the app's ExceptionReporter reports (it logs each exception through Timber). */
    private val reported = mutableListOf<Throwable>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (t != null) synchronized(reported) { reported += t }
        }
    }

    @Before
    fun plant() = Timber.plant(tree)

    /** Also gives later tests of the JVM the server's Remote Config values without the favourite views. */
    @After
    fun uproot() {
        Timber.uproot(tree)
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, StandInProcess.remoteConfig.toString())
    }

    /** Firestore's refusals of the like documents by [useCase]: the collection's name is hidden in the code (README). */
    private fun refusedBy(useCase: String) = synchronized(reported) {
        reported.count { e -> "Invalid collection reference" in e.message.orEmpty() && e.stackTrace.any { useCase in it.className } }
    }

    @Test
    fun job9_theClubPageShowsTheClubsGamesAndTableAndItsLikeButtonReportsTheRefusal() {
        val activity = openClubPage()
        // Today's game (1001, live) under "Heute", yesterday's finished one under "Letztes Spiel".
        shows(activity, "FC Alpha", "Heute", "FC Beta", "1:0", "Letztes Spiel", "FC Gamma", "2:1")
        // The table, compact: the club and its neighbours (ranks 1 to 3), then the links onwards.
        shows(activity, "Tabelle", "FC Delta", "Rang 1", "28 zu 12", "Rang 3", "Spielplan", "Torschützen")
        assertFalse("Rang 4" in seen(activity))

        // Likes: all that can run. The like count is asked as the page is made; Firestore refuses
        // the empty collection name, which is reported, and the count shows 0. A tap on the like
        // button reports the refusal of the toggle, and the count stays.
        until(activity) { refusedBy("GetLikeCountForCompetitor") == 1 }
        assertEquals("0", likeCountBeside(activity))
        assertEquals(0, refusedBy("ToggleLikeForCompetitor"))
        click(likeButton(activity))
        until(activity) { refusedBy("ToggleLikeForCompetitor") == 1 }
        assertEquals(ToggleableState.Off, likeButton(activity).config[SemanticsProperties.ToggleableState])
        assertEquals("0", likeCountBeside(activity))

        // The table opens to the whole league.
        click(described(activity, "Tabelle ausklappen"))
        shows(activity, "Rang 4", "Tabelle einklappen")
    }

    @Test
    fun job10_theGameScheduleListsTheClubsSuperLeagueGames() {
        val activity = openClubPage()
        tap(activity, "Spielplan")
        until(activity) { "Tabelle" !in seen(activity) }
        // sport/phases/sl-2026/eventItems.json: the contest's games; 1006 (FC Gamma – FC Delta) is not the club's.
        shows(activity, "Saison 2026", "FC Gamma", "2:1", "FC Beta", "1:0", "FC Delta", "-:-")
        assertEquals(3, seen(activity).count { it == "Qualifikation – Super League" })
    }

    @Test
    fun job11_theScorerRankingListsTheSuperLeaguesScorersWithTheirClubs() {
        val activity = openClubPage()
        tap(activity, "Torschützen")
        // sport/rankings/7002.json, the contest's "Scorer" ranking.
        shows(activity, "Super League – Torschützen", "Rang 1", "Marco Torjäger", "11 Tore", "FC Alpha", "Rang 2", "Luca Flügel", "FC Gamma")
    }

    /** Starts the app with the favourite views on and taps the first club of the home tab's club row. */
    private fun openClubPage(): Activity {
        val server = StandInProcess.remoteConfig
        val file = server.resolveSibling("remote-config-favorite-views.json")
        Files.writeString(file, Files.readString(server).trimEnd().removeSuffix("}") + ",\"favoriteViewsActive\": \"true\"}")
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, file.toString())
        val activity = app.launch().get()
        // The row's clubs are logos: the leftmost clickable beside the row's "Clubs" icon.
        until(activity) { firstClub(activity) != null }
        click(firstClub(activity)!!)
        shows(activity, "Tabelle")
        return activity
    }

    private fun firstClub(activity: Activity): SemanticsNode? {
        val row = all(root(activity)).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Clubs") == true }
            ?.boundsInWindow ?: return null
        return all(root(activity))
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.center.y in row.top..row.bottom }
            .filter { it.boundsInWindow.right <= row.left }
            .minByOrNull { it.boundsInWindow.left }
    }

    /** The club page's like toggle (its icon is described as "Favorit"). */
    private fun likeButton(activity: Activity): SemanticsNode =
        all(root(activity)).first { n ->
            n.config.getOrNull(SemanticsProperties.ToggleableState) != null &&
                all(n).any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Favorit") == true }
        }

    /** The text right after the like toggle: the like count. */
    private fun likeCountBeside(activity: Activity): String? {
        val button = likeButton(activity)
        val siblings = button.parent!!.children
        return siblings[siblings.indexOfFirst { it.id == button.id } + 1].config.getOrNull(SemanticsProperties.Text)?.joinToString()
    }

    /** Texts and content descriptions on screen. */
    private fun seen(activity: Activity): List<String> = all(root(activity)).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun shows(activity: Activity, vararg texts: String) = until(activity) { seen(activity).containsAll(texts.toList()) }

    /** Runs the main looper (and its clock) and lays the screen out, as a frame would, until [condition] holds, for at most 15 s. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun until(activity: Activity, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue(seen(activity).toString(), System.currentTimeMillis() < end)
            StandInProcess.idle()
            composeRoot(activity.window.decorView)!!.measureAndLayoutForTest()
            Thread.sleep(20)
        }
    }

    /** The clickable node described as [description]. */
    private fun described(activity: Activity, description: String): SemanticsNode =
        all(root(activity)).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    /** Clicks the nearest clickable node around the text [label]. */
    private fun tap(activity: Activity, label: String) {
        var node = all(root(activity)).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        click(node!!)
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun root(activity: Activity) = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
}
