/*
 * Loads a page view for an SRF URN and turns it into the app's list of teaser groups, resolving
 * images with the same two resolvers as the single article lookup. Failures anywhere in fetching,
 * parsing or mapping are reported and give null.
 */
package ch.srf.android.teaser.uc

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.UrnResource
import ch.srf.android.network.parseBody
import ch.srf.android.teaser.aron.api.MobileApi
import ch.srf.android.teaser.aron.model.AronMobilePageViewV2
import ch.srf.android.teaser.aron.toImageSource
import ch.srf.android.teaser.image.IlResolver
import ch.srf.android.teaser.image.RokkaResolver
import ch.srf.android.teaser.model.TeaserGroup
import javax.inject.Inject

class DefaultGetTeaserGroups @Inject constructor(
    private val mobileApi: MobileApi,
    private val rokkaResolver: RokkaResolver,
    private val ilResolver: IlResolver,
    private val exceptionReporter: ExceptionReporter,
) : GetTeaserGroups {
    override suspend operator fun invoke(urn: UrnResource.Srf): List<TeaserGroup>? {
        return try {
            val aronPageViewV2: AronMobilePageViewV2 =
                mobileApi.getAppApiMobileapiPageviewv2(urn.toString()).parseBody()
            // One group per collection, in page order; a page with no collections yields an empty
            // list, which callers can tell apart from the null failure result.
            aronPageViewV2.collections.map { aronCollectionV2 ->
                aronCollectionV2.toTeaserGroup { aronImage ->
                    aronImage.toImageSource(rokkaResolver, ilResolver)
                }
            }
        } catch (e: Exception) {
            exceptionReporter.record(e)
            null
        }
    }
}
