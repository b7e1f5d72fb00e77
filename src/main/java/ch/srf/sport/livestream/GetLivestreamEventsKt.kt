/*
 * Converts an API event into a Livestream teaser, shifting its offset start and end times into
 * local date-times in the device's default zone. It also parses the image URL and the play URN.
 */
@file:JvmName("GetLivestreamEventsKt")

package ch.srf.sport.livestream

import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResource
import ch.srf.sport.event.model.EventEvent
import ch.srf.sport.model.EventTitle
import ch.srf.sport.model.SportKey
import ch.srf.sport.model.Teaser
import java.net.URI
import java.net.URL
import java.time.LocalDateTime
import java.time.ZoneId

@Suppress("CyclomaticComplexMethod")
fun EventEvent.toLiveEvent(sportKey: SportKey): Teaser.Livestream {
    // A null eventItemId throws here, and non-numeric text throws NumberFormatException, although
    // GetLivestreamEvents filters out both beforehand.
    val eventId = eventItemId?.toInt() ?: throw IllegalArgumentException("Event ID is missing")
    val title = title ?: throw IllegalStateException("Event title is missing")
    val length = EventTitle(title)
    // Missing dates fall back to MIN and MAX, so an event without a start sorts before every dated
    // event.
    val startTime = startDate?.atZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime() ?: LocalDateTime.MIN
    val endTime = endDate?.atZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime() ?: LocalDateTime.MAX

    // Only Play URNs are accepted: the cast throws ClassCastException for Srf or SwissTxt
    // resources, while a null urn yields a null playUrn.
    val urnResource = urn?.let { URI(it).toUrnResource<UrnResource.Play>() }
    return Teaser.Livestream(
        eventId = eventId,
        sportKey = sportKey,
        title = length,
        startTime = startTime,
        endTime = endTime,
        teaserImage = imageUrl?.let { URL(it) },
        playUrn = urnResource
    )
}
