/*
 * Wraps lead text in its own type so it can't be swapped with a title.
 */
package ch.srf.android.teaser.model

@JvmInline
value class TeaserLead(val value: String)
