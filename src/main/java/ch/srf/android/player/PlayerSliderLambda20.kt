/*
 * Dispatches a three-argument composable call by classId to a slider body, the center controls or
 * a second slider body. The single stored value is cast per branch: a PlayerState for 0 and 1, and
 * a MutableInteractionSource otherwise.
 */
package ch.srf.android.player

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

class PlayerSliderLambda20(
    private val classId: Int,
    private val value: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? =
        when (classId) {
            0 ->
                playerSliderLambda20a(
                    value as PlayerState,
                    p1 as SliderState,
                    p2 as Composer,
                    p3 as Int,
                )

            // Only this branch treats p1 as a BoxWithConstraintsScope; the other two expect a
            // SliderState, so the classId must match what the caller passes in.
            1 ->
                centerControlsLambda(
                    value as PlayerState,
                    p1 as BoxWithConstraintsScope,
                    p2 as Composer,
                    p3 as Int,
                )

            else ->
                playerSliderLambda20b(
                    value as MutableInteractionSource,
                    p1 as SliderState,
                    p2 as Composer,
                    p3 as Int,
                )
        }
}
