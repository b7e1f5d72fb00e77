/*
 * Turns ConnectivityManager's default-network callbacks into a flow of online flags and also
 * offers a one-off check of the current state. Both count a network as online only when the system
 * has validated its internet access. The flow registers its callback when collection starts and
 * unregisters it when the collector is cancelled.
 */
@file:JvmName("NetworkMonitorKt")

package ch.srf.android.network.monitor

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun hasInternet(networkCapabilities: NetworkCapabilities) =
    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

/**
 * Yields false when there is no active network or no capabilities for it, for example when no
 * network is connected at all.
 */
internal fun isCurrentlyConnected(connectivityManager: ConnectivityManager) =
    connectivityManager.activeNetwork?.let {
        connectivityManager.getNetworkCapabilities(it)?.let(::hasInternet)
    } ?: false

internal fun onlineEvents(manager: ConnectivityManager): Flow<Boolean> = callbackFlow {
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // This sends true before validation is known; a following capabilities change can
            // correct it to false.
            trySend(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            trySend(false)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            trySend(false)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // `trySend` does not suspend; if the channel buffer is full, the value is dropped.
            trySend(hasInternet(networkCapabilities))
        }
    }
    manager.registerDefaultNetworkCallback(callback)

    // Keeps the flow open until it is cancelled, then unregisters the callback so the system stops
    // calling it.
    awaitClose { manager.unregisterNetworkCallback(callback) }
}
