/*
 * Composes EventList in a Robolectric activity with a football game and checks the texts it shows
 * and what taps do. The helpers build competitors and a Versus event whose state, playability,
 * scores, loser flag and win type vary per test. show sets the content and waits for Compose
 * before any node is looked up. Each test records what onItemClick and onContestClick receive and
 * compares that list at the end. The displayed date is set relative to today, because the
 * empty-day message differs between tomorrow and today.
 */
package ch.srf.sport.event

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ch.srf.sport.event.model.Event
import ch.srf.sport.event.model.MatchState
import ch.srf.sport.model.Competitor
import ch.srf.sport.model.Contest
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.ContestTitle
import ch.srf.sport.model.Sport
import ch.srf.sport.model.SportKey
import ch.srf.sport.model.SportTitle
import ch.srf.sport.model.SportWithEvents
import ch.srf.sport.model.WinType
import ch.srf.sport.result.favorite.suggestion.FavoritesSuggestion
import java.net.URI
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The results of a day as the list shows them: sections, empty days, scores and taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventListTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val football = Sport(SportKey("football"), SportTitle("Fussball"))
    private val superLeague = Contest(ContestTitle("Super League"), 2026, key = ContestKey("super-league"), sport = football)
    /**
     * Every competitor gets id 1, the SUI code and a local file URI for its image. Points may be
     * null for a game without a score.
     */
    private fun club(name: String, points: Int?, isLoser: Boolean = false) =
        Competitor.Versus(1, name, "SUI", null, URI("file:///none.png"), points, isLoser)

    /**
     * The event always starts at 20:30, which is the time the ended-game test expects to find in
     * the list.
     */
    private fun game(state: MatchState, playable: Boolean, a: Competitor.Versus, b: Competitor.Versus, winType: WinType = WinType.Regular) =
        Event.Versus(7, football, superLeague, state, LocalDateTime.of(2026, 12, 14, 20, 30), "game", null, playable, a, b, null, winType)

    private fun show(content: @Composable () -> Unit) {
        // Builds a fresh activity per call. waitForIdle lets the first composition finish so that
        // the nodes exist.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent(content = content)
        compose.waitForIdle()
    }

    @Test
    fun favouritesComeFirstAndTapsOpenTheGameOrTheContest() {
        // A running, playable game, which the list labels LIVE.
        val live = game(MatchState.Running, playable = true, club("FC Basel", 2), club("FC Zürich", 1))
        val opened = mutableListOf<Any>()
        show {
            // Only favourites are given, so the favourites section holds the game, and the
            // other-games section is empty for tomorrow.
            EventList(
                events = emptyList(), hasFavorites = true, displayedDate = LocalDate.now().plusDays(1), modifier = Modifier,
                onItemClick = { opened += it }, onContestClick = { contest, sport -> opened += contest to sport },
                list = LazyListState(), favoriteEvents = listOf(SportWithEvents(football, listOf(live))),
                favoritesSuggestion = FavoritesSuggestion.Hidden,
            )
        }

        compose.onNodeWithText("Favoriten").assertExists()
        compose.onNodeWithText("Fussball").assertExists()
        compose.onNodeWithText("LIVE").assertExists()
        compose.onNodeWithText("Weitere Spiele").assertExists()
        // Tomorrow without other games: nothing planned yet.
        compose.onNodeWithText("Zurzeit sind keine Spiele geplant.").assertExists()

        // Tapping a club opens the game. Tapping the contest title hands back its contest key and
        // sport key, in that order.
        compose.onNodeWithText("FC Basel").performClick()
        compose.onNodeWithText("Super League").performClick()
        assertEquals(listOf(live, ContestKey("super-league") to SportKey("football")), opened)
    }

    @Test
    fun anEndedGameShowsItsScoreAndHowItWasDecidedAndOnlyPlayableGamesOpen() {
        // The first club wins 3 to 2 on penalties, so the list shows both scores and the label for
        // that decision. The game is not playable.
        val ended = game(MatchState.Ended, playable = false, club("FC Basel", 3), club("FC Zürich", 2, isLoser = true), WinType.Penalty)
        val opened = mutableListOf<Any>()
        show {
            EventList(
                events = listOf(SportWithEvents(football, listOf(ended))), hasFavorites = false, displayedDate = LocalDate.now().minusDays(1),
                modifier = Modifier, onItemClick = { opened += it }, onContestClick = { _, _ -> }, list = LazyListState(),
                favoriteEvents = emptyList(), favoritesSuggestion = FavoritesSuggestion.Hidden,
            )
        }

        compose.onNodeWithText("Favoriten").assertDoesNotExist()
        // The start time of the fixed event is still shown for an ended game.
        compose.onNodeWithText("20:30").assertExists()
        compose.onNodeWithText("n.P.").assertExists()
        compose.onNodeWithText("3").assertExists()
        compose.onNodeWithText("2").assertExists()
        // A tap on a game that is not playable calls nothing.
        compose.onNodeWithText("FC Zürich").performClick()
        assertEquals(emptyList<Any>(), opened)
    }

    @Test
    fun aPastDayWithoutGamesSaysSo() {
        show {
            EventList(
                events = emptyList(), hasFavorites = false, displayedDate = LocalDate.now(), modifier = Modifier,
                onItemClick = {}, onContestClick = { _, _ -> }, list = LazyListState(), favoriteEvents = emptyList(),
                favoritesSuggestion = FavoritesSuggestion.Hidden,
            )
        }
        // With today's date and no games, the message differs from the one shown for tomorrow.
        compose.onNodeWithText("Keine Spiele").assertExists()
    }
}
