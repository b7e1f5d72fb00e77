package ch.srf.sport.result

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.srf.android.media.StandInProcess
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.R
import ch.srf.sport.ShowApp
import ch.srf.sport.StartedApp
import ch.srf.sport.player.OnScreen.all
import ch.srf.sport.player.OnScreen.until
import ch.srf.sport.player.OnScreen.webPageUrls
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The home pager (its club row opens the club page in ClubPageFromStartTest) and the results
 * tab from the start, on the stand-in server's data: server-data/sport/live_events/
 * {day}.json (yesterday FC Alpha – FC Gamma; today FC Alpha – FC Beta, HC Ost – HC West, a tennis
 * match; tomorrow FC Delta – FC Alpha), planned_events/today.json (FC Gamma – FC Delta, listed for
 * favourite contests only), navigation.json (the sports and their contests).
 */
@RunWith(RobolectricTestRunner::class)
// A phone of today's size: the results list shows its first games under the suggestion.
@Config(shadows = [ProvidersBeforeOnCreate::class], qualifiers = "w360dp-h780dp")
class HomeAndResultsFromStartTest {
    @get:Rule
    val app = StartedApp()

    @Test
    fun eachDayShowsThatDaysGames() {
        val activity = app.launch().get()
        tap(activity, "Resultate")
        until(activity) { onScreen(activity, "FC Beta") }
        assertFalse(onScreen(activity, "FC Gamma"))

        tap(activity, activity.getString(R.string.yesterday))
        until(activity) { onScreen(activity, "FC Gamma") }
        assertFalse(onScreen(activity, "FC Beta"))

        tap(activity, activity.getString(R.string.tomorrow))
        until(activity) { onScreen(activity, "FC Delta") }
        assertFalse(onScreen(activity, "FC Gamma"))
    }

    @Test
    fun aContestPickedFromAllSportsOpensItsResults() {
        val activity = app.launch().get()
        tap(activity, "Resultate")
        tap(activity, activity.getString(R.string.all_sports))
        until(activity) { onScreen(activity, "Eishockey") }
        tap(activity, "Eishockey")
        until(activity) { onScreen(activity, "National League") }
        tap(activity, "National League")

        // The contest's SwissTxt results page (the colon of the stand-in's host:port is encoded).
        until(activity) { webPageUrls(activity).isNotEmpty() }
        assertEquals(listOf("https://${StandInProcess.host}/srf/webview.html#/results/hockey/national-league"), webPageUrls(activity))
    }

    @Test
    fun theSuggestionLeadsToTheFavouritesWhoseGamesThenComeFirst() {
        val activity = app.launch().get()
        tap(activity, "Resultate")
        // Nothing is a favourite and the suggestion was never closed: it shows.
        until(activity) { onScreen(activity, activity.getString(R.string.favorites_onboarding_title)) }
        assertFalse(onScreen(activity, activity.getString(R.string.title_favorites)))

        // Its call to action opens the favourites sheet; "edit" lists the sports' contests to star.
        tap(activity, activity.getString(R.string.favorites_onboarding_cta_label))
        until(activity) { onScreen(activity, activity.getString(R.string.sort_favorite_sports_no_favorites)) }
        tap(activity, activity.getString(R.string.edit_favorite_sports))
        until(activity) { onScreen(activity, "Super League") }
        tap(activity, "Super League")
        val starred = activity.getString(R.string.favorited, "Super League")
        val star = { node(activity) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(starred) == true } }
        until(activity) { star() != null }
        // Back leads to the sheet's first page (the favourite sports to sort), then closes the sheet.
        val sheet = ShadowDialog.getShownDialogs().filterIsInstance<ComponentDialog>().single()
        sheet.onBackPressedDispatcher.onBackPressed()
        until(activity) { star() == null && onScreen(activity, "Fussball") }
        sheet.onBackPressedDispatcher.onBackPressed()

        // Today's Super League games stand under the favourites, the planned one too (it shows for
        // favourite contests only), before the other games; the suggestion is gone.
        until(activity) { !sheet.isShowing && onScreen(activity, "FC Gamma") }
        assertTrue(above(activity, activity.getString(R.string.title_favorites), "FC Gamma"))
        assertTrue(above(activity, "FC Beta", activity.getString(R.string.more_events)))
        assertFalse(onScreen(activity, activity.getString(R.string.favorites_onboarding_title)))

        // All sports list the favourite contests first.
        tap(activity, activity.getString(R.string.all_sports))
        until(activity) { onScreen(activity, "Super League") && onScreen(activity, "Fussball") }
        assertTrue(above(activity, "Super League", "Fussball"))
    }

    @Test
    fun withTheFavouriteViewsOnTheEditListKeepsFootballsSingleContests() {
        app.configWith("\"favoriteViewsActive\": \"true\"")
        val activity = app.launch().get()
        tap(activity, "Resultate")
        tap(activity, activity.getString(R.string.favorites_onboarding_cta_label))
        tap(activity, activity.getString(R.string.edit_favorite_sports))
        // Super League stands on its own beside football's "International" group.
        until(activity) { onScreen(activity, "Champions League") }
        assertTrue(onScreen(activity, "Super League"))
    }

    @Test
    fun aClosedSuggestionComesBackAfterEightVisitsOfTheResults() {
        val activity = app.launch().get()
        tap(activity, "Resultate")
        val title = activity.getString(R.string.favorites_onboarding_title)
        until(activity) { onScreen(activity, title) }
        tap(activity, activity.getString(R.string.favorites_onboarding_close))
        until(activity) { !onScreen(activity, title) }

        // Each move from the results to another tab counts a visit: after seven it stays closed, the eighth brings it back.
        val visits = { runBlocking { app.component.sportUserPreferencesRepository().numberOfResultsVisitsSinceLastDismissal.first() } }
        repeat(8) { visit ->
            tap(activity, "Home")
            until(activity) { visits() == visit + 1 }
            tap(activity, "Resultate")
            ShowApp.settle(300)
            if (visit < 7) assertFalse(onScreen(activity, title))
        }
        until(activity) { onScreen(activity, title) }
    }

    @Test
    fun aTabOfTheHomePagerShowsItsPage() {
        val activity = app.launch().get()
        // The config's home pages (res/xml/default_config.xml): CMS landing pages, "Sport" first.
        val page = { id: String -> "https://${StandInProcess.host}/landingpage/$id/webview" }
        until(activity) { webPageUrls(activity) == listOf(page("sport")) }
        tap(activity, "Eishockey")
        until(activity) { webPageUrls(activity) == listOf(page("sport-eishockey")) }
    }

    /** The compose roots of the shown windows, the topmost (dialogs, popups) first. */
    private fun roots(activity: Activity): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        val windows = views.filterIsInstance<View>().filter { it.isAttachedToWindow && it.windowVisibility == View.VISIBLE }.reversed()
            .ifEmpty { ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } + activity.window.decorView }
        return windows.flatMap { composeRoots(it) }
    }

    private fun composeRoots(v: View): List<ViewRootForTest> =
        if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList()

    /**
     * The first node that passes [test] in the topmost window that has one: on screen, or [anywhere]
     * that it is composed.
     */
    private fun node(activity: Activity, anywhere: Boolean = false, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        roots(activity).firstNotNullOfOrNull { root ->
            val window = root as View
            all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { n ->
                // Bounds in the window are clipped by the node's scrolling or paging parents.
                test(n) && (anywhere || n.boundsInWindow.let { it.width > 0f && it.height > 0f && it.left >= 0f && it.right <= window.width && it.top >= 0f && it.bottom <= window.height })
            }
        }

    private fun text(activity: Activity, text: String, anywhere: Boolean = false) =
        node(activity, anywhere) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /**
     * Whether the text shows in a window (a pager's neighbouring page is composed, but clipped
     * away).
     */
    private fun onScreen(activity: Activity, text: String) = text(activity, text) != null

    /** Whether the text [upper] stands above the text [lower]. */
    private fun above(activity: Activity, upper: String, lower: String) =
        text(activity, upper)!!.boundsInWindow.top < text(activity, lower)!!.boundsInWindow.top

    /** Clicks the nearest clickable node around the text on screen, once it shows (scrolled to if need be). */
    private fun tap(activity: Activity, label: String) {
        until(activity) {
            text(activity, label) != null || text(activity, label, anywhere = true)?.let { hidden ->
                var scrollable = hidden.parent
                while (scrollable != null && scrollable.config.getOrNull(SemanticsActions.ScrollBy) == null) scrollable = scrollable.parent
                scrollable?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, hidden.positionInWindow.y - scrollable.boundsInWindow.center.y)
                false
            } ?: false
        }
        var node = text(activity, label)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
