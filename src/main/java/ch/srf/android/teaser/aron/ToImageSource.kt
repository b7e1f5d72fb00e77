/*
 * Turns both Aron image types into a TeaserImageSource by sending the image id to the resolver
 * chosen by its provider. Both public extensions share one private dispatcher, so a new provider
 * needs a branch only there.
 */
package ch.srf.android.teaser.aron

import ch.srf.android.teaser.aron.model.AronImageProvider
import ch.srf.android.teaser.aron.model.AronMobileImage
import ch.srf.android.teaser.aron.model.AronMobileTeaserImage
import ch.srf.android.teaser.image.IlResolver
import ch.srf.android.teaser.image.RokkaResolver
import ch.srf.android.teaser.model.TeaserImageSource

fun AronMobileImage.toImageSource(rokkaResolver: RokkaResolver, ilResolver: IlResolver): TeaserImageSource? =
    convertToTeaserImageSource(id, provider, rokkaResolver, ilResolver)

fun AronMobileTeaserImage.toImageSource(rokkaResolver: RokkaResolver, ilResolver: IlResolver): TeaserImageSource? =
    convertToTeaserImageSource(id, provider, rokkaResolver, ilResolver)

private fun convertToTeaserImageSource(
    id: String, 
    provider: AronImageProvider, 
    rokkaResolver: RokkaResolver, 
    ilResolver: IlResolver
): TeaserImageSource? =
    when (provider) {
        // Both Rokka variants resolve through the same resolver. Any provider not listed yields
        // null rather than an error.
        AronImageProvider.ROKKA_EAW,
        AronImageProvider.ROKKA -> rokkaResolver.getTeaserImageSource(id)
        AronImageProvider.IL -> ilResolver.getTeaserImageSource(id)
        else -> null
    }
