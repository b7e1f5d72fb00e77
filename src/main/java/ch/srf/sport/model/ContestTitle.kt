/*
 * Wraps a contest title string so it cannot be swapped with other string-backed values.
 */
package ch.srf.sport.model

@JvmInline
value class ContestTitle(
    val value: String
)
