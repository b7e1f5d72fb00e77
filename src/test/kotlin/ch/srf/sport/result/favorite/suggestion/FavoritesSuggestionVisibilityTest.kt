/*
 * Checks isFavoritesSuggestionVisible, given the favourites, the number of dismissals and the
 * visits since the last dismissal, at its limits: 7 and 8 visits after one dismissal, and 100
 * visits after three.
 */
package ch.srf.sport.result.favorite.suggestion

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The favourites suggestion shows while nothing is a favourite, at once before the first
 * dismissal, then again only after eight visits of the results, and never after the third dismissal.
 */
class FavoritesSuggestionVisibilityTest {
    @Test
    fun suggestionFollowsFavoritesDismissalsAndVisits() {
        assertTrue(isFavoritesSuggestionVisible(emptyList(), 0, 0))
        // Any favourite hides the suggestion, even when it was never dismissed.
        assertFalse(isFavoritesSuggestionVisible(listOf("football:super-league"), 0, 0))
        assertFalse(isFavoritesSuggestionVisible(emptyList(), 1, 7))
        assertTrue(isFavoritesSuggestionVisible(emptyList(), 1, 8))
        assertFalse(isFavoritesSuggestionVisible(emptyList(), 3, 100))
    }
}
