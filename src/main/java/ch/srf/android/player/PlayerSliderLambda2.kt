/*
 * Routes one two-argument composable call to one of three bodies by classId: playerSliderLambda2a
 * for 0, playerSliderLambda2b for 1 and noInternetBannerLambda for anything else. All three get
 * the same stored Long, Modifier and two Int values plus the caller's Composer and Int, so only
 * the chosen body differs between variants.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ch.srf.android.ui.nointernet.noInternetBannerLambda
import kotlin.jvm.functions.Function2

class PlayerSliderLambda2(
    private val value: Long,
    private val modifier: Modifier,
    private val first: Int,
    private val second: Int,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (classId) {
            0 ->
                playerSliderLambda2a(
                    value,
                    modifier,
                    first,
                    second,
                    p1 as Composer,
                    p2 as Int,
                )

            1 ->
                playerSliderLambda2b(
                    value,
                    modifier,
                    first,
                    second,
                    p1 as Composer,
                    p2 as Int,
                )

            else ->
                noInternetBannerLambda(
                    value,
                    modifier,
                    first,
                    second,
                    p1 as Composer,
                    p2 as Int,
                )
        }
}
