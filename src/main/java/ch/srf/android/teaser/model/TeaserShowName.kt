/*
 * Wraps a show name string in a dedicated inline value type.
 */
package ch.srf.android.teaser.model

@JvmInline
value class TeaserShowName(val value: String)
