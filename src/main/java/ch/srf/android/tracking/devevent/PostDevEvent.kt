/*
 * Passes a dev event to the injected repository after logging it, and logs failures instead of
 * throwing them.
 */
package ch.srf.android.tracking.devevent

import javax.inject.Inject
import timber.log.Timber

/**
 * Send current dev event to tracking service
 */
internal class PostDevEvent @Inject constructor(
    private val devEventRepository: DevEventRepository
) {
    operator fun invoke(devEvent: DevEvent) {
        Timber.i("Analytics: Send DevEvent:\ndevEvent: $devEvent")
        // Catching Throwable means no repository failure ever reaches the caller.
        try {
            devEventRepository.logEvent(devEvent = devEvent)
        } catch (t: Throwable) {
            Timber.w("Analytics: Can't send event at the moment: ${t.message}")
        }
    }
}
