/*
 * Produces random article, video and audio teasers from one shared Faker. Each call gives new
 * titles, leads, kickers, images and publication dates.
 */
package ch.srf.android.teaser.model

import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResource
import java.net.URI
import java.time.OffsetDateTime
import net.datafaker.Faker

/**
 * Made-up teasers for the previews.
 */
object FakeTeaserData {
    private val faker = Faker()

    /**
     * A new eight-sentence paragraph on every read.
     */
    val longText: String
        get() = faker.lorem().paragraph(8)

    /**
     * One random id serves all three sizes, so square (400×400), small (320×180) and large
     * (960×540) show the same picture.
     */
    private fun imageSource() = faker.number().numberBetween(1, 1000).let { id ->
        TeaserImageSource(
            square = URI("https://picsum.photos/id/$id/400/400"),
            small = URI("https://picsum.photos/id/$id/320/180"),
            large = URI("https://picsum.photos/id/$id/960/540"),
        )
    }

    /**
     * Article URNs carry eight random digits and are typed as UrnResource.Srf. Articles are never
     * breaking, have no media icon and were published between 1 and 600 minutes ago.
     */
    fun genArticleTeaser() = Teaser.Article(
        urn = URI("urn:srf:article:${faker.number().digits(8)}").toUrnResource<UrnResource.Srf>(),
        title = TeaserTitle(faker.lorem().sentence(6)),
        lead = TeaserLead(faker.lorem().sentence(20)),
        kicker = TeaserKicker(faker.lorem().sentence(2)),
        imageSource = imageSource(),
        publicationDate = TeaserPublicationDate(OffsetDateTime.now().minusMinutes(faker.number().numberBetween(1L, 600L))),
        mediaIcon = MediaIcon.None,
        isBreaking = false,
    )

    /**
     * Video URNs use a random UUID and are typed as UrnResource.Play. Publication is 1 to 48 hours
     * back, and the duration runs from 30 seconds to an hour, in milliseconds.
     */
    fun genVideoTeaser() = Teaser.Video(
        urn = URI("urn:srf:video:${faker.internet().uuid()}").toUrnResource<UrnResource.Play>(),
        title = TeaserTitle(faker.lorem().sentence(6)),
        lead = TeaserLead(faker.lorem().sentence(20)),
        kicker = TeaserKicker(faker.lorem().sentence(2)),
        imageSource = imageSource(),
        publicationDate = TeaserPublicationDate(OffsetDateTime.now().minusHours(faker.number().numberBetween(1L, 48L))),
        showName = TeaserShowName(faker.lorem().sentence(2)),
        duration = faker.number().numberBetween(30_000L, 3_600_000L),
    )

    /**
     * Built the same way as the video teaser, with an audio URN.
     */
    fun genAudioTeaser() = Teaser.Audio(
        urn = URI("urn:srf:audio:${faker.internet().uuid()}").toUrnResource<UrnResource.Play>(),
        title = TeaserTitle(faker.lorem().sentence(6)),
        lead = TeaserLead(faker.lorem().sentence(20)),
        kicker = TeaserKicker(faker.lorem().sentence(2)),
        imageSource = imageSource(),
        publicationDate = TeaserPublicationDate(OffsetDateTime.now().minusHours(faker.number().numberBetween(1L, 48L))),
        showName = TeaserShowName(faker.lorem().sentence(2)),
        duration = faker.number().numberBetween(30_000L, 3_600_000L),
    )
}
