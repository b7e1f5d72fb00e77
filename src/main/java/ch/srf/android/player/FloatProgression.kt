/*
 * Represents an arithmetic run of Float values toward an inclusive end, iterated by
 * FloatProgressionIterator. The init block rejects a zero step and fixes first and last. Last is
 * found by stepping from start, so iteration ends on a value reached by the same additions. Empty
 * progressions all compare equal.
 */
package ch.srf.android.player

open class FloatProgression(
    start: Float,
    endInclusive: Float,
    val step: Float
) : Iterable<Float> {
    val first: Float
    val last: Float

    override fun iterator(): FloatIterator {
        return FloatProgressionIterator(first, last, step)
    }

    /**
     * Example: start 1f, end 0f and step 0.5f give last 0.5f, and first 1f > 0.5f, so the
     * progression is empty.
     */
    open fun isEmpty(): Boolean {
        return if (step > 0) first > last else first < last
    }

    override fun equals(other: Any?): Boolean {
        return other is FloatProgression && (isEmpty() && other.isEmpty() || first == other.first && last == other.last && step == other.step)
    }

    override fun hashCode(): Int {
        return 31 * (31 * first.hashCode() + last.hashCode()) + step.hashCode()
    }

    override fun toString(): String {
        return if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"
    }

    /**
     * Adds step until it passes end, then backs off one step: start 0f, end 1f and step 0.25f
     * reach 1.25f and return 1f.
     */
    private fun getProgressionLastElement(start: Float, end: Float, step: Float): Float {
        var res = start
        while (if (step > 0) res <= end else res >= end) res += step
        return res - step
    }

    companion object {
        fun fromClosedRange(
            rangeStart: Float,
            rangeEnd: Float,
            step: Float
        ) = FloatProgression(rangeStart, rangeEnd, step)
    }

    init {
        if (step == 0f) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Float.MIN_VALUE) throw IllegalArgumentException(
            "Step must be greater than Float.MIN_VALUE to avoid overflow on negation."
        )
        first = start
        last = getProgressionLastElement(start, endInclusive, step)
    }
}
