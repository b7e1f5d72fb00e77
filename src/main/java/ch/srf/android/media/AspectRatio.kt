/*
 * Lists supported width-to-height ratios as integer pairs, each with a precomputed float, and maps
 * any float to the nearest entry.
 */
package ch.srf.android.media

import kotlin.math.absoluteValue

enum class AspectRatio(
    val numerator: Int,
    val denominator: Int,
) {
    R_1_1(1, 1),
    R_4_5(4, 5),
    R_4_3(4, 3),
    R_5_4(5, 4),
    R_9_16(9, 16),
    R_16_9(16, 9),
    ;

    val value: Float = numerator.toFloat() / denominator

    companion object {
        /**
         * Picks the entry with the smallest absolute difference, e.g. 1.3 gives R_5_4 (1.25, off
         * by 0.05).
         */
        fun findByValue(value: Float): AspectRatio = entries.minBy { (value - it.value).absoluteValue }
    }
}
