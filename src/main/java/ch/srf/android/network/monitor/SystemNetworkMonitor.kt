/*
 * Shares one callback registration among all collectors of `isOnline`. The shared value is seeded
 * with a synchronous check, so it holds a real state before the first callback arrives.
 */
package ch.srf.android.network.monitor

import android.net.ConnectivityManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class SystemNetworkMonitor @Inject constructor(
    connectivityManager: ConnectivityManager,
    scope: CoroutineScope,
) : NetworkMonitor {
    override val isOnline = onlineEvents(connectivityManager)
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(StateFlowTimeoutMilliSec),
            initialValue = isCurrentlyConnected(connectivityManager)
        )

    companion object {
        private const val StateFlowTimeoutMilliSec = 2000L
    }
}
