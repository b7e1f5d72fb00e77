/*
 * Wraps the publication date as an OffsetDateTime, which keeps its offset from UTC.
 */
package ch.srf.android.teaser.model

import java.time.OffsetDateTime

@JvmInline
value class TeaserPublicationDate(val value: OffsetDateTime)
