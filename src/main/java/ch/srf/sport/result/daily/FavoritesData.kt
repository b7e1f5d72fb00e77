package ch.srf.sport.result.daily

/**
 * The public constructor takes favoriteEvents first, but destructuring follows the private order:
 * contests list, all sports, then events.
 */
data class FavoritesData private constructor(val favoriteSportWithContestsList: List<SportWithContests>, val allFavoriteSports: List<Sport>, val favoriteEvents: ArrayList<@JvmSuppressWildcards Event>) {
    // Public argument order differs from the property order used by equals/hashCode/toString
    constructor(favoriteEvents: ArrayList<@JvmSuppressWildcards Event>, favoriteSportWithContestsList: List<SportWithContests>, allFavoriteSports: List<Sport>) : this(favoriteSportWithContestsList, allFavoriteSports, favoriteEvents)
}
