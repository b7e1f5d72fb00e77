/*
 * Walks a progression from first by repeatedly adding step, and stops after yielding a value equal
 * to last, e.g. 0f, 0.25f, …, 1f.
 */
package ch.srf.android.player

import java.util.NoSuchElementException

class FloatProgressionIterator(first: Float, last: Float, val step: Float) :
    FloatIterator() {

    private val finalElement: Float = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * When the progression is empty, next is set to the final element, so a call to nextFloat
     * throws instead of yielding a value.
     */
    private var next: Float = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextFloat(): Float {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
