/*
 * Converts Aron teaser models into the app's Teaser types, turning each URN string into a typed
 * UrnResource and wrapping text fields in their value types. Every branch parses the URN the same
 * way: java.net.URI, a scheme check, buildSrgNss on the scheme-specific part, then a cast to the
 * resource kind that the Teaser needs. Image conversion is passed in as a function, so callers
 * choose the resolvers, for example through toImageSource. A private helper maps the media icons.
 */
package ch.srf.android.teaser.aron

import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.buildSrgNss
import ch.srf.android.teaser.aron.model.AronMediaIcon
import ch.srf.android.teaser.aron.model.AronMobileImage
import ch.srf.android.teaser.aron.model.AronMobileTeaser
import ch.srf.android.teaser.aron.model.AronMobileTeaserContainer
import ch.srf.android.teaser.aron.model.AronMobileTeaserImage
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserImageSource
import ch.srf.android.teaser.model.TeaserKicker
import ch.srf.android.teaser.model.TeaserLead
import ch.srf.android.teaser.model.TeaserPublicationDate
import ch.srf.android.teaser.model.TeaserShowName
import ch.srf.android.teaser.model.TeaserTitle
import java.net.URI

/**
 * Makes an article Teaser from this teaser; the URN must resolve to an SRF resource.
 */
fun AronMobileTeaser.toTeaser(createImageUrl: (AronMobileTeaserImage) -> TeaserImageSource?): Teaser.Article {
    // The URI constructor throws URISyntaxException on malformed input, before the scheme check
    // runs.
    val urn = URI(this.urn)
    // require throws IllegalArgumentException for any other scheme, such as a plain https link.
    require(urn.scheme == "urn") { "Scheme must be 'urn': $urn" }
    
    // For urn:a:b the scheme is urn, and the scheme-specific part a:b is what buildSrgNss parses.
    val parsedUrn = urn.schemeSpecificPart.buildSrgNss()
    // SRF and Meteo namespaces become Srf resources, SwissTxt ones become SwissTxt, and every Play
    // kind becomes Play. The trailing cast then throws ClassCastException unless the result is
    // Srf, which Teaser.Article takes.
    val urnResource = when (parsedUrn) {
        is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(parsedUrn)
        is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(parsedUrn)
        is PlayNss.PlayLivestreamNss, is PlayNss.PlayVideoNss, is PlayNss.PlayAudioNss,
        is PlayNss.SwissTxtPlayVideoNss, is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(parsedUrn)
    } as UrnResource.Srf
    
    // The image is optional here: without one, imageSource stays null and createImageUrl is not
    // called.
    return Teaser.Article(
        urn = urnResource,
        title = TeaserTitle(title),
        lead = TeaserLead(shortLead),
        kicker = TeaserKicker(kicker),
        imageSource = image?.let { createImageUrl(it) },
        publicationDate = TeaserPublicationDate(publishedAt),
        mediaIcon = mediaIcon.toMediaIcon(),
        isBreaking = isBreaking
    )
}

/**
 * Builds the Teaser for the first non-null of article, video and audio, checked in that order, and
 * returns null when all three are null. Unlike the article path, the video and audio paths always
 * pass their image to createImageUrl.
 */
fun AronMobileTeaserContainer.toTeaser(createImageUrl: (AronMobileImage) -> TeaserImageSource?): Teaser? {
    return when {
        // Repeats the article conversion of AronMobileTeaser.toTeaser inline, with the same Srf
        // cast.
        article != null -> {
            val urn = URI(article.urn)
            require(urn.scheme == "urn") { "Scheme must be 'urn': $urn" }
            
            val parsedUrn = urn.schemeSpecificPart.buildSrgNss()
            val urnResource = when (parsedUrn) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(parsedUrn)
                is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(parsedUrn)
                is PlayNss.PlayLivestreamNss, is PlayNss.PlayVideoNss, is PlayNss.PlayAudioNss,
                is PlayNss.SwissTxtPlayVideoNss, is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(parsedUrn)
            } as UrnResource.Srf
            
            Teaser.Article(
                urn = urnResource,
                title = TeaserTitle(article.title),
                lead = TeaserLead(article.shortLead),
                kicker = TeaserKicker(article.kicker),
                imageSource = article.image?.let { createImageUrl(it) },
                publicationDate = TeaserPublicationDate(article.publishedAt),
                mediaIcon = article.mediaIcon.toMediaIcon(),
                isBreaking = article.isBreaking
            )
        }
        // Video and audio teasers cast to Play, so a URN that resolves to Srf or SwissTxt throws
        // ClassCastException here.
        video != null -> {
            val urn = URI(video.urn)
            require(urn.scheme == "urn") { "Scheme must be 'urn': $urn" }
            
            val parsedUrn = urn.schemeSpecificPart.buildSrgNss()
            val urnResource = when (parsedUrn) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(parsedUrn)
                is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(parsedUrn)
                is PlayNss.PlayLivestreamNss, is PlayNss.PlayVideoNss, is PlayNss.PlayAudioNss,
                is PlayNss.SwissTxtPlayVideoNss, is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(parsedUrn)
            } as UrnResource.Play
            
            // createImageUrl may still return null, which gives a video teaser without an image.
            Teaser.Video(
                urn = urnResource,
                title = TeaserTitle(video.title),
                lead = TeaserLead(video.shortLead),
                kicker = TeaserKicker(video.kicker),
                imageSource = createImageUrl(video.image),
                publicationDate = TeaserPublicationDate(video.publishedAt),
                showName = TeaserShowName(video.showTitle),
                duration = video.duration.toLong()
            )
        }
        // Reached only when both article and video are null.
        audio != null -> {
            val urn = URI(audio.urn)
            require(urn.scheme == "urn") { "Scheme must be 'urn': $urn" }
            
            val parsedUrn = urn.schemeSpecificPart.buildSrgNss()
            val urnResource = when (parsedUrn) {
                is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(parsedUrn)
                is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(parsedUrn)
                is PlayNss.PlayLivestreamNss, is PlayNss.PlayVideoNss, is PlayNss.PlayAudioNss,
                is PlayNss.SwissTxtPlayVideoNss, is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(parsedUrn)
            } as UrnResource.Play
            
            Teaser.Audio(
                urn = urnResource,
                title = TeaserTitle(audio.title),
                lead = TeaserLead(audio.shortLead),
                kicker = TeaserKicker(audio.kicker),
                imageSource = createImageUrl(audio.image),
                publicationDate = TeaserPublicationDate(audio.publishedAt),
                showName = TeaserShowName(audio.showTitle),
                duration = audio.duration.toLong()
            )
        }
        else -> null
    }
}

/**
 * A missing icon and EMPTY both map to None. IMAGE is shown as a gallery icon.
 */
private fun AronMediaIcon?.toMediaIcon(): MediaIcon {
    return when (this) {
        null -> MediaIcon.None
        AronMediaIcon.VIDEO -> MediaIcon.Video
        AronMediaIcon.AUDIO -> MediaIcon.Audio
        AronMediaIcon.IMAGE -> MediaIcon.Gallery
        AronMediaIcon.EMPTY -> MediaIcon.None
    }
}
