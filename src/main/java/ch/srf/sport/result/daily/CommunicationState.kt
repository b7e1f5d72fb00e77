package ch.srf.sport.result.daily

/**
 * Callers pass error first; the private primary constructor fixes the property order, so
 * component1 is isRefreshing.
 */
data class CommunicationState private constructor(val isRefreshing: Boolean, val error: String?) {
    // Public argument order differs from the property order used by equals/hashCode/toString
    constructor(error: String?, isRefreshing: Boolean) : this(isRefreshing, error)
}
