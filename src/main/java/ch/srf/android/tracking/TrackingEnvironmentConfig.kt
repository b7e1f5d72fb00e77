package ch.srf.android.tracking

import kotlinx.coroutines.flow.SharedFlow

/**
 * It Provides configuration for tracking
 */
interface TrackingEnvironmentConfig {
    /**
     * Each flow may emit null when no value is set.
     */
    val mappHost: SharedFlow<String?>
    val mappEnvId: SharedFlow<String?>

    /**
     * Provide the override value for udp
     * It can be an ip-address or udp environment
     */
    val udpHost: SharedFlow<String?>
}
