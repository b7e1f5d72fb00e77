/*
 * Packs two composable bodies behind one three-argument function object, picking one by the
 * classId fixed at construction. Both paths take the stored Long, cast content to the type their
 * body needs, and forward the caller's arguments as Dp or Modifier, then Composer and Int.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ch.srf.android.util.debounceClickableLambda0
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

class PlayerSliderLambda1(
    private val value: Long,
    private val classId: Int,
    private val content: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? =
        when (classId) {
            // classId 0 needs content to be a Modifier and p1 a Dp; any other value expects a
            // Function0 and a Modifier, and a wrong pairing throws ClassCastException only when
            // invoked.
            0 ->
                playerSliderLambda0(
                    value,
                    content as Modifier,
                    p1 as Dp,
                    p2 as Composer,
                    p3 as Int,
                )

            else ->
                debounceClickableLambda0(
                    value,
                    content as Function0<Unit>,
                    p1 as Modifier,
                    p2 as Composer,
                    p3 as Int,
                )
        }
}
