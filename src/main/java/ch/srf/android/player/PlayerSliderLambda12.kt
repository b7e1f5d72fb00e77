/*
 * Lets one two-argument function object serve either playerSliderLambda12a or titleLambda0, chosen
 * by classId. The stored amount reaches both unchanged, while content is cast per branch, so the
 * caller must pair classId with the matching content type.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.titleLambda0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class PlayerSliderLambda12(
    private val content: Any?,
    private val amount: Float,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (classId) {
            // classId 0 needs content to be a Function3; any other value treats it as a State, and
            // a wrong pairing fails with ClassCastException only when invoked.
            0 ->
                playerSliderLambda12a(
                    content as Function3<*, *, *, *>,
                    amount,
                    p1 as Composer,
                    p2 as Int,
                )

            else ->
                titleLambda0(
                    content as State<*>,
                    amount,
                    p1 as Composer,
                    p2 as Int,
                )
        }
}
