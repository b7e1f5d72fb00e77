/*
 * Wraps four composable bodies as one three-argument function that passes the same captured
 * content to each. invoke casts its arguments once, then classId picks bottomBar for 0,
 * playbackSettingsSheet for 1, topBar for 2, or animatedContent for any other value.
 */
package ch.srf.android.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

// classId selects which captured composable body is run.
internal class PlayerLambda9(
    private val content: Function2<*, *, *>,
    private val classId: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // All three casts run before the branch, so every classId requires an
        // AnimatedVisibilityScope, a Composer and an Int. A mismatched argument throws
        // ClassCastException before any body runs.
        val visibilityScope = scope as AnimatedVisibilityScope
        val currentComposer = composer as Composer
        val changedFlags = changed as Int
        return when (classId) {
            0 -> bottomBar(content, visibilityScope, currentComposer, changedFlags)
            1 -> playbackSettingsSheet(content, visibilityScope, currentComposer, changedFlags)
            2 -> topBar(content, visibilityScope, currentComposer, changedFlags)
            else -> animatedContent(content, visibilityScope, currentComposer, changedFlags)
        }
    }
}
