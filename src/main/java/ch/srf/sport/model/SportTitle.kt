/*
 * Wraps a sport title string so it is not confused with the sport key.
 */
package ch.srf.sport.model

@JvmInline
value class SportTitle(
    val value: String
)
