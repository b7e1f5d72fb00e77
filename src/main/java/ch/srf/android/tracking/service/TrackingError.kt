/*
 * Errors reported by tracking; Communication wraps a caught exception.
 */
package ch.srf.android.tracking.service

sealed interface TrackingError {

    data class Communication(val exception: Exception) : TrackingError

}
