/*
 * Describes whether the player supports fullscreen and, if it does, whether fullscreen is active.
 * None means no support. Dynamic holds the flag in Compose state, so composables that read it
 * recompose when it changes. Its saver stores that single Boolean so
 * rememberDynamicFullscreenState can restore it.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

sealed interface FullscreenState {
    /** No support for the fullscreen feature. */
    data object None : FullscreenState

    class Dynamic internal constructor(
        isActive: Boolean,
    ) : FullscreenState {
        /**
         * Anyone can read this flag, but it is written only through setIsActive.
         */
        var isActive: Boolean by mutableStateOf(isActive)
            private set

        fun setIsActive(active: Boolean) {
            isActive = active
        }

        companion object {
            /**
             * Saves the bare Boolean; restore casts it back and builds a fresh Dynamic.
             */
            internal val saver: Saver<Dynamic, Any> = Saver(
                save = { dynamic -> dynamic.isActive },
                restore = { savedValue ->
                    Dynamic(
                        isActive = savedValue as Boolean,
                    )
                }
            )
        }
    }
}

/**
 * A [FullscreenState.Dynamic] that survives recreation (rotation, process death) through its saver;
 * it starts inactive.
 */
@Composable
fun rememberDynamicFullscreenState(): FullscreenState.Dynamic =
    rememberSaveable(saver = FullscreenState.Dynamic.saver) { FullscreenState.Dynamic(isActive = false) }
