/*
 * Suspends while the view model logs out with the given strings.
 */
package ch.srf.sport.player.event

internal suspend fun logoutEffect(
    model: EventViewPagerViewModel,
    items: List<String>
) {
    model.logout(items)
}
