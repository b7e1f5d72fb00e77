/*
 * Exposes a mutable shared flow of Unit ticks that holders can both emit and collect.
 */
package ch.srf.sport.config

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Bound through dependency injection; emits once each time new remote values were activated.
 */
interface FirebaseConfigManager {
    val configUpdates: MutableSharedFlow<Unit>
}
