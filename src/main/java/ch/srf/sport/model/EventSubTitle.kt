/*
 * Wraps an event subtitle string as its own type, separate from the title and remark types.
 */
package ch.srf.sport.model

@JvmInline
value class EventSubTitle(
    val value: String
)
