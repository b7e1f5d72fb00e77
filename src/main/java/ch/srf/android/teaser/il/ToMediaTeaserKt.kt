/*
 * Maps an IlMediaTeaser into a Teaser.Video, parsing its date and URLs eagerly, so malformed input
 * throws during mapping rather than later.
 */
@file:JvmName("ToMediaTeaserKt")

package ch.srf.android.teaser.il

import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResource
import ch.srf.android.teaser.model.IlMediaTeaser
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserImageSource
import ch.srf.android.teaser.model.TeaserKicker
import ch.srf.android.teaser.model.TeaserPublicationDate
import ch.srf.android.teaser.model.TeaserShowName
import ch.srf.android.teaser.model.TeaserTitle
import java.net.URI
import java.time.OffsetDateTime

fun IlMediaTeaser.toMediaTeaser(): Teaser.Video {
    val title = TeaserTitle(title)
    // A missing label becomes an empty kicker instead of null.
    val kicker = TeaserKicker(label ?: "")
    // OffsetDateTime.parse needs an ISO string with an offset and throws DateTimeParseException
    // otherwise.
    val publicationDate = TeaserPublicationDate(OffsetDateTime.parse(date))
    val urn = URI(urn)
    val urnResource = urn.toUrnResource<UrnResource.Play>()
    // The single imageUrl fills all three sizes; an invalid URL throws URISyntaxException.
    val imageSource = TeaserImageSource(
        square = URI(imageUrl),
        small = URI(imageUrl),
        large = URI(imageUrl)
    )

    // lead is always null; showName is null when show or its title is null.
    return Teaser.Video(
        urn = urnResource,
        title = title,
        lead = null,
        kicker = kicker,
        imageSource = imageSource,
        publicationDate = publicationDate,
        showName = show?.title?.let(::TeaserShowName),
        duration = duration,
    )
}
