/*
 * Wraps a teaser title string; it is a separate type from TeaserGroupTitle even though both hold a
 * String.
 */
package ch.srf.android.teaser.model

@JvmInline
value class TeaserTitle(val value: String)
