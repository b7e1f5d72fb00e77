/*
 * Launches the full app with a config toggle, taps through to the club page and checks its content
 * in the Compose semantics tree of the activity's own window, using the OnScreen helpers all,
 * click and until. A Timber tree is planted before each test and uprooted after it. It collects
 * every logged throwable, which is how the app's reported errors become visible here. refusedBy
 * counts those errors by message and by a class name in their stack. seen gathers all texts and
 * content descriptions, and shows waits until every listed text is among them.
 */
package ch.srf.sport.team

import android.app.Activity
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.toSize
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.StartedApp
import ch.srf.sport.player.OnScreen
import ch.srf.sport.player.OnScreen.all
import ch.srf.sport.player.OnScreen.click
import ch.srf.sport.player.OnScreen.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * The club page, its schedule and scorers from the start: with the favourite views on (the config's feature toggle), the
 * home tab's club row opens the club page of FC Alpha (501), whose data come from the stand-in
 * server (server-data/sport: club, games of the last and next days, Super League table, schedule,
 * scorers); the club news from Algolia's search, which reaches the server through its relay (server-data/algolia).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class ClubPageFromStartTest {
    @get:Rule
    val app = StartedApp()

    /** What the app's ExceptionReporter reports (it logs each exception through Timber). */
    private val reported = mutableListOf<Throwable>()
    /**
     * Logging may come from background threads, so the list is guarded by its own monitor, here
     * and in refusedBy.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (t != null) synchronized(reported) { reported += t }
        }
    }

    @Before
    fun plant() = Timber.plant(tree)

    /**
     * Uprooting after each test keeps trees from piling up across the tests that run in one
     * process.
     */
    @After
    fun uproot() = Timber.uproot(tree)

    /** Firestore's refusals of the like documents by [useCase]: the collection's name is hidden in the code (README). */
    private fun refusedBy(useCase: String) = synchronized(reported) {
        // Counts a throwable only if its message names an invalid collection reference and one of
        // its stack frames belongs to a class whose name contains useCase, so refusals by other
        // use cases are left out.
        reported.count { e -> "Invalid collection reference" in e.message.orEmpty() && e.stackTrace.any { useCase in it.className } }
    }

    @Test
    fun job9_theClubPageShowsTheClubsGamesAndTableAndItsLikeButtonReportsTheRefusal() {
        val activity = openClubPage()
        // Today's game (1001, live) under "Heute", yesterday's finished one under "Letztes Spiel".
        shows(activity, "FC Alpha", "Heute", "FC Beta", "1:0", "Letztes Spiel", "FC Gamma", "2:1")
        // The table, compact: the club and its neighbours (ranks 1 to 3), then the links onwards.
        shows(activity, "Tabelle", "FC Delta", "Rang 1", "28 zu 12", "Rang 3", "Spielplan", "Torschützen")
        // The compact table stops at rank 3.
        assertFalse("Rang 4" in seen(activity))

        // Likes: all that can run. The like count is asked as the page is made; Firestore refuses
        // the empty collection name, which is reported, and the count shows 0. A tap on the like
        // button reports the refusal of the toggle, and the count stays.
        until(activity) { refusedBy("GetLikeCountForCompetitor") == 1 }
        assertEquals("0", likeCountBeside(activity))
        // No toggle has been attempted yet.
        assertEquals(0, refusedBy("ToggleLikeForCompetitor"))
        click(likeButton(activity))
        until(activity) { refusedBy("ToggleLikeForCompetitor") == 1 }
        // The write was refused, so the toggle stays Off.
        assertEquals(ToggleableState.Off, likeButton(activity).config[SemanticsProperties.ToggleableState])
        assertEquals("0", likeCountBeside(activity))

        // The table opens to the whole league. The ranking's dividers (sport/rankings/7001.json:
        // "Europacup" before rank 2, "Barrage" before rank 4) stand as lines before those rows.
        click(described(activity, "Tabelle ausklappen"))
        shows(activity, "Rang 4", "Tabelle einklappen")
        // The gap between one row's bottom and the next row's top. For example, spaceAfter(1) is
        // row 2's top minus row 1's bottom.
        val spaceAfter = { rank: Int -> row(activity, rank + 1).top - row(activity, rank).bottom }
        // Rows 1 and 3 are followed by a divider, so their gaps must exceed the plain gap after
        // row 2.
        until(activity) { spaceAfter(1) > spaceAfter(2) && spaceAfter(3) > spaceAfter(2) }
    }

    @Test
    fun job9_theClubsNewsAreTheArticlesThatTheSearchFindsForTheClub() {
        val activity = openClubPage()
        // server-data/algolia/sport_news.json: the club's Super League articles; not its cup article (another rubric), not FC Beta's.
        shows(activity, "FC Alpha gewinnt gegen FC Gamma", "FC Alpha verlängert mit Marco Torjäger")
        assertFalse(seen(activity).any { it == "FC Alpha im Cup-Achtelfinal" || it == "FC Beta trennt sich vom Trainer" })
    }

    @Test
    fun job10_theGameScheduleListsTheClubsSuperLeagueGames() {
        val activity = openClubPage()
        click(activity, OnScreen.text("Spielplan"))
        // The table heading disappearing shows that the schedule has replaced the club page.
        until(activity) { "Tabelle" !in seen(activity) }
        // sport/phases/sl-2026/eventItems.json: the contest's games; 1006 (FC Gamma – FC Delta) is not the club's.
        shows(activity, "Saison 2026", "FC Gamma", "2:1", "FC Beta", "1:0", "FC Delta", "-:-")
        // The phase label appears once on each of the club's three games.
        assertEquals(3, seen(activity).count { it == "Qualifikation – Super League" })
    }

    @Test
    fun job11_theScorerRankingListsTheSuperLeaguesScorersWithTheirClubs() {
        val activity = openClubPage()
        click(activity, OnScreen.text("Torschützen"))
        // sport/rankings/7002.json, the contest's "Scorer" ranking.
        shows(activity, "Super League – Torschützen", "Rang 1", "Marco Torjäger", "11 Tore", "FC Alpha", "Rang 2", "Luca Flügel", "FC Gamma")
    }

    /** Starts the app with the favourite views on and taps the first club of the home tab's club row. */
    private fun openClubPage(): Activity {
        // The toggle is set before launch so that the started app reads it.
        app.configWith("\"favoriteViewsActive\": \"true\"")
        val activity = app.launch().get()
        // The row's clubs are logos: the leftmost clickable beside the row's "Clubs" icon.
        until(activity) { firstClub(activity) != null }
        click(firstClub(activity)!!)
        shows(activity, "Tabelle")
        return activity
    }

    private fun firstClub(activity: Activity): SemanticsNode? {
        // The row is located by the node whose description contains "Clubs". The result stays null
        // until that node is composed, which the wait in openClubPage relies on.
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
        // The count is the sibling right after the button under the same parent, with its Text
        // entries joined, or null if it has no text. If the button is the last sibling, this
        // throws.
        return siblings[siblings.indexOfFirst { it.id == button.id } + 1].config.getOrNull(SemanticsProperties.Text)?.joinToString()
    }

    /** Where the table's row of [rank] stands (the row around the rank's text), unclipped: the page may scroll it partly out of view. */
    private fun row(activity: Activity, rank: Int) = all(root(activity)).first(OnScreen.description("Rang $rank")).parent!!.let { Rect(it.positionInRoot, it.size.toSize()) }

    /** Texts and content descriptions on screen. */
    private fun seen(activity: Activity): List<String> = all(root(activity)).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /**
     * Waits until all the given texts are present at the same time, in any order.
     */
    private fun shows(activity: Activity, vararg texts: String) = until(activity) { seen(activity).containsAll(texts.toList()) }

    /** The clickable node described as [description]. */
    private fun described(activity: Activity, description: String): SemanticsNode =
        all(root(activity)).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    /**
     * Only the activity's decor view is searched, so these helpers do not see content in dialogs.
     */
    private fun root(activity: Activity) = OnScreen.composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
}
