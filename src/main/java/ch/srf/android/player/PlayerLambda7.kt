/*
 * Wraps two composable bodies as one three-argument function, with captured holding whatever the
 * chosen body needs. The primary constructor is private, so classId is only ever set by the two
 * public constructors. Because of this, captured is always a URL when classId is 0 and a State
 * when it is 1, which keeps the casts in invoke consistent.
 */
package ch.srf.android.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.titleContent
import java.net.URL

// classId selects which captured composable body is run.
internal class PlayerLambda7 private constructor(
    private val classId: Int,
    private val captured: Any?,
    private val offsetY: Float,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Sets classId 1 and stores the State in captured, so invoke routes to titleContent.
     */
    constructor(offsetY: Float, state: State<*>) : this(1, state, offsetY)

    /**
     * Sets classId 0 and stores the URL in captured, so invoke routes to playerUrlAnimation.
     */
    constructor(imageRequest: URL, offsetY: Float) : this(0, imageRequest, offsetY)

    /**
     * In the titleContent branch the first argument is cast to Dp, not to a scope type; both
     * branches also receive offsetY.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (classId) {
        0 -> playerUrlAnimation(
            captured as URL,
            offsetY,
            scope as AnimatedVisibilityScope,
            composer as Composer,
            changed as Int,
        )
        else -> titleContent(offsetY, captured as State<*>, scope as Dp, composer as Composer, changed as Int)
    }
}
