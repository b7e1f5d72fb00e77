/*
 * Wraps an event remark string as its own type, kept apart from titles and subtitles.
 */
package ch.srf.sport.model

@JvmInline
value class EventRemark(
    val value: String
)
