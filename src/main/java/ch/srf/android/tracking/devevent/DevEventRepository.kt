package ch.srf.android.tracking.devevent

/**
 * Implementations may throw; PostDevEvent catches and logs any failure.
 */
interface DevEventRepository {
    /**
     * Send dev event
     */
    fun logEvent(devEvent: DevEvent)
}
