/*
 * Wraps a kicker string in its own type, apart from the other teaser text fields.
 */
package ch.srf.android.teaser.model

@JvmInline
value class TeaserKicker(val value: String)
