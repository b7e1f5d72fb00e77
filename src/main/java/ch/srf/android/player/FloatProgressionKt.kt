/*
 * Builds a FloatProgression over a closed Float range. A negative step throws here, and a zero
 * step throws in FloatProgression.
 */
package ch.srf.android.player

infix fun ClosedFloatingPointRange<Float>.step(step: Float): FloatProgression {
    if (step < 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    return FloatProgression.fromClosedRange(start, endInclusive, if (step > 0) step else -step)
}
