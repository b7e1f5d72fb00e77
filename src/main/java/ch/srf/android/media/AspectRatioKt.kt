/*
 * Converts an AspectRatio to an Android Rational by looking up the entry with the same float value
 * and using its numerator and denominator.
 */
@file:JvmName("AspectRatioKt")

package ch.srf.android.media

import android.util.Rational

fun AspectRatio.toRational(): Rational {
    val aspectRatio = AspectRatio.findByValue(value)
    return Rational(aspectRatio.numerator, aspectRatio.denominator)
}
