/*
 * Keeps the five arguments of a composable call so they can be replayed: invoking it with a
 * Composer and an int hands them all, unchanged, to one of two functions.
 */
package ch.srf.android.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import ch.srf.android.audioplayer.compose.LiveLabelKt

// Shared recompose callback; classId picks which composable is restarted.
class `PlayerSettingsButtonKt$$ExternalSyntheticLambda1` private constructor(
    val classId: Int,
    val function: () -> Unit,
    val modifier: Modifier,
    val active: Boolean,
    val changed: Int,
    val defaults: Int,
) : (Any?, Any?) -> Any? {

    /**
     * This parameter order sets classId to 0, so invoke goes to the PlayerSettingsButtonKt target.
     */
    constructor(
        function: () -> Unit,
        modifier: Modifier,
        active: Boolean,
        changed: Int,
        defaults: Int,
    ) : this(0, function, modifier, active, changed, defaults)

    /**
     * Same parameter types in another order; this order sets classId to 1, so invoke goes to the
     * LiveLabelKt target.
     */
    constructor(
        active: Boolean,
        modifier: Modifier,
        function: () -> Unit,
        changed: Int,
        defaults: Int,
    ) : this(1, function, modifier, active, changed, defaults)

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        // The casts throw unless the first argument is a Composer and the second an Int.
        val intValue = o1 as Int
        return when (classId) {
            0 -> PlayerSettingsButtonKt.`$r8$lambda$_pcpsYbIwwYxJ7PTYDoWbTd2p7I`(function, modifier, active, changed, defaults, composer, intValue)
            else -> LiveLabelKt.`$r8$lambda$6rkb7AumPpAMOKkLlQoV879GLCI`(function, modifier, active, changed, defaults, composer, intValue)
        }
    }
}
