/*
 * Wraps an event title string in a value class, distinct from the other event string types.
 */
package ch.srf.sport.model

@JvmInline
value class EventTitle(
    val value: String
)
