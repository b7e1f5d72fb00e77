/*
 * Exposes whether touch exploration is on as a Compose value, bridging an AccessibilityManager
 * listener into remembered state so the caller recomposes whenever the system setting changes.
 */
package ch.srf.android.util

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext

object AccessibilityState {
    @Composable
    fun rememberAccessibilityEnabled(): Boolean {
        val context = LocalContext.current
        val state = remember { mutableStateOf(false) }
        DisposableEffect(Unit) {
            val manager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
                state.value = enabled
            }
            // The first composition returns false, and this read then sets the real value and
            // triggers a recomposition.
            state.value = manager.isTouchExplorationEnabled
            manager.addTouchExplorationStateChangeListener(listener)
            // Unregistering when the composable leaves keeps the manager from holding the listener
            // and the state it captures.
            onDispose {
                manager.removeTouchExplorationStateChangeListener(listener)
            }
        }
        return state.value
    }
}
