package ch.srf.android.util

import androidx.compose.ui.Modifier

/**
 * Appends [modifier] only when [condition] holds.
 */
fun Modifier.ifThen(condition: Boolean, modifier: Modifier): Modifier =
    if (condition) then(modifier) else this

/**
 * Appends [ifTrueModifier] when [condition] holds, else [ifFalseModifier].
 */
fun Modifier.ifThenElse(condition: Boolean, ifTrueModifier: Modifier, ifFalseModifier: Modifier): Modifier =
    then(if (condition) ifTrueModifier else ifFalseModifier)
