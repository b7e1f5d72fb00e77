/*
 * States of the favorites suggestion: hidden, or visible with a last-suggestion flag.
 */
package ch.srf.sport.result.favorite.suggestion

sealed class FavoritesSuggestion {
    data object Hidden : FavoritesSuggestion()
    data class Visible(
        val isLastSuggestion: Boolean,
    ) : FavoritesSuggestion()
}
