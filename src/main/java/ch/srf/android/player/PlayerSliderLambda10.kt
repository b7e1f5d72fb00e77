/*
 * Wraps a MutableState in a two-argument function object that runs playerSliderLambda10a for
 * classId 0 and playerSliderLambda10b for every other value, passing on the Composer and Int it
 * receives.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function2

class PlayerSliderLambda10(
    private val state: MutableState<*>,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (classId) {
            0 -> playerSliderLambda10a(state, p1 as Composer, p2 as Int)
            else -> playerSliderLambda10b(state, p1 as Composer, p2 as Int)
        }
}
