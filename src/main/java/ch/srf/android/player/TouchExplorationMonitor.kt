/*
 * Exposes touch exploration as a Flow. The system implementation emits the current setting, then
 * each change the accessibility manager reports, until the collector stops.
 */
package ch.srf.android.player

import android.view.accessibility.AccessibilityManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf

/** Whether touch exploration (TalkBack) is on, and each change of it. */
internal interface TouchExplorationMonitor {
    fun isTouchExplorationEnabled(): Flow<Boolean>
}

/** Follows the system's accessibility manager; without one, touch exploration counts as off. */
internal class SystemTouchExplorationMonitor(
    private val accessibilityManager: AccessibilityManager?,
) : TouchExplorationMonitor {
    override fun isTouchExplorationEnabled(): Flow<Boolean> {
        // With no manager the flow emits false once and completes.
        val manager = accessibilityManager ?: return flowOf(false)
        return callbackFlow {
            val listener = AccessibilityManager.TouchExplorationStateChangeListener { trySend(it) }
            // The current value goes out first, so a collector has a value before any change
            // happens.
            trySend(manager.isTouchExplorationEnabled)
            manager.addTouchExplorationStateChangeListener(listener)
            // Keeps the flow open until collection is cancelled, then unregisters the listener.
            awaitClose { manager.removeTouchExplorationStateChangeListener(listener) }
        }
    }
}
