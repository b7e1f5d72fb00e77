/*
 * Defines the contract for exposing, as a state flow, whether the device has internet access.
 */
package ch.srf.android.network.monitor

import kotlinx.coroutines.flow.StateFlow

interface NetworkMonitor {
    val isOnline: StateFlow<Boolean>
}
