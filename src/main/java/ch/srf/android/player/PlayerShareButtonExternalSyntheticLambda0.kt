/*
 * Stores a modifier, a click callback and two int flags, and when invoked with a Composer and an
 * int passes them on to one of nine functions. Values 0 to 7 each map to a fixed target, and every
 * other value, negatives included, falls through to the PushNotActiveBannerKt target. The
 * secondary constructor only reorders its parameters, so both constructors build the same object.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import ch.srf.android.audioplayer.compose.maxiplayer.motionlayout.MinimizeKt
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.ControlsKt
import ch.srf.android.audioplayer.compose.miniplayer.CloseKt
import ch.srf.android.push.ui.PushNotActiveBannerKt

// Shared recompose callback; classId picks which composable is restarted.
class `PlayerShareButtonKt$$ExternalSyntheticLambda0`(
    val modifier: Modifier,
    val function: () -> Unit,
    val changed: Int,
    val defaults: Int,
    val classId: Int,
) : (Any?, Any?) -> Any? {

    constructor(
        function: () -> Unit,
        modifier: Modifier,
        changed: Int,
        defaults: Int,
        classId: Int,
    ) : this(modifier, function, changed, defaults, classId)

    override fun invoke(o: Any?, o1: Any?): Any? {
        // The casts throw unless the first argument is a Composer and the second an Int.
        val composer = o as Composer
        val intValue = o1 as Int
        return when (classId) {
            // Every branch passes the same six values in the same order, so any added target must
            // accept modifier, function, changed, defaults, composer and the int, in that order.
            0 -> PlayerShareButtonKt.`$r8$lambda$WSLfcqOAbzZq11usQhByE26h2co`(modifier, function, changed, defaults, composer, intValue)
            1 -> MinimizeKt.`$r8$lambda$mIz2uJRn3L_ltsDvv0_uKq7wpbg`(modifier, function, changed, defaults, composer, intValue)
            2 -> ControlsKt.`$r8$lambda$JgkNDLuWx_ZgajxtdkXTfM8xq3A`(modifier, function, changed, defaults, composer, intValue)
            3 -> ControlsKt.`$r8$lambda$EXQHG0hLEbtmue2QN_AGYPR_Q2Q`(modifier, function, changed, defaults, composer, intValue)
            4 -> ControlsKt.`$r8$lambda$Ny7J77Tv8qTzJ4_m2XaVhigFICo`(modifier, function, changed, defaults, composer, intValue)
            5 -> ControlsKt.`$r8$lambda$OccSORJM01_AC_iDVwB40_FeEuI`(modifier, function, changed, defaults, composer, intValue)
            6 -> CloseKt.`$r8$lambda$RV1Ax_hf0QrWegp87F_gPVgzz0A`(modifier, function, changed, defaults, composer, intValue)
            7 -> PlayerPictureInPictureButtonKt.`$r8$lambda$UgV3FdivYjWrWwQrb_kpZvpsvcU`(modifier, function, changed, defaults, composer, intValue)
            else -> PushNotActiveBannerKt.`$r8$lambda$e3f48vstOM7nmKJW6EyO7AEBlFk`(modifier, function, changed, defaults, composer, intValue)
        }
    }
}
