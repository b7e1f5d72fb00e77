/*
 * Wraps two composable bodies as one three-argument function. invoke casts its untyped arguments
 * and calls playerBox when classId is 0 and playerVisibility for any other value, passing the
 * captured state to both.
 */
package ch.srf.android.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

// classId selects which captured composable body is run.
internal class PlayerLambda6(
    private val state: PillarboxPlayerState,
    private val classId: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * A scope of the wrong type for the chosen branch throws ClassCastException; changed must be a
     * boxed Int.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> playerBox(state, scope as BoxScope, composer as Composer, changed as Int)
        else -> playerVisibility(state, scope as AnimatedVisibilityScope, composer as Composer, changed as Int)
    }
}
