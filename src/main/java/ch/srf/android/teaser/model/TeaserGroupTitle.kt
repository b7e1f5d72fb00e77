/*
 * Wraps a group title string in its own type so other strings can't be passed in its place.
 */
package ch.srf.android.teaser.model

@JvmInline
value class TeaserGroupTitle(val value: String)
