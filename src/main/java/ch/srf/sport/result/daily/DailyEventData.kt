package ch.srf.sport.result.daily

/**
 * Named arguments avoid mixing up events and favoriteEvents, because the public constructor takes
 * favorites first.
 */
data class DailyEventData private constructor(val events: List<Event>, val favoriteEvents: ArrayList<@JvmSuppressWildcards Event>) {
    // Public argument order differs from the property order used by equals/hashCode/toString
    constructor(favoriteEvents: ArrayList<@JvmSuppressWildcards Event>, events: List<Event>) : this(events, favoriteEvents)
}
