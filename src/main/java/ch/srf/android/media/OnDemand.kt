/*
 * Contract for on-demand media: required duration and start offset, with nullable publication date
 * and show title.
 */
package ch.srf.android.media

import java.time.OffsetDateTime
import kotlin.time.Duration

interface OnDemand {
    val duration: Duration

    val publishedDate: OffsetDateTime?

    val showTitle: String?

    val startOffset: Duration
}
