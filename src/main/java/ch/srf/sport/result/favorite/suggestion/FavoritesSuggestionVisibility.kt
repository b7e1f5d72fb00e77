package ch.srf.sport.result.favorite.suggestion

// Shown while there are no favorites and fewer than three dismissals, either never dismissed yet
// or after at least eight results visits since the last dismissal
fun isFavoritesSuggestionVisible(favorites: List<String>, numberOfDismissals: Int, visitsSinceLastDismissal: Int): Boolean {
    // With no favorites and one dismissal, seven visits give false and eight give true. Three
    // dismissals give false whatever the visit count.
    return favorites.isEmpty() && numberOfDismissals < 3 && (numberOfDismissals == 0 || visitsSinceLastDismissal >= 8)
}
