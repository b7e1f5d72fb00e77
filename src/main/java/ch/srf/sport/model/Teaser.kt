/*
 * Models teasers as a sealed set of two variants, a live event and a program guide entry, which
 * share a title, a time span and an optional image. Callers can read these shared values through
 * the interface and use an exhaustive when over the variants for the rest.
 */
package ch.srf.sport.model

import ch.srf.android.network.UrnResource
import java.net.URL
import java.time.LocalDateTime
import java.util.UUID

sealed interface Teaser {

    val title: EventTitle
    val startTime: LocalDateTime
    val endTime: LocalDateTime
    /**
     * Null when there is no image; both variants default it to null.
     */
    val teaserImage: URL?

    data class Livestream(
        val eventId: Int,
        val sportKey: SportKey,
        override val title: EventTitle,
        override val startTime: LocalDateTime,
        override val endTime: LocalDateTime,
        override val teaserImage: URL? = null,
        val playUrn: UrnResource.Play?,
    ) : Teaser

    /**
     * Electronic program guide teaser
     */
    data class Epg(
        val channel: Channel,
        override val startTime: LocalDateTime,
        override val endTime: LocalDateTime,
        override val title: EventTitle,
        override val teaserImage: URL? = null,
        val subTitle: EventSubTitle?,
        val assetId: UUID?,
        val vodUrn: UrnResource.Play?,
        val remark: EventRemark?,
    ) : Teaser
}
