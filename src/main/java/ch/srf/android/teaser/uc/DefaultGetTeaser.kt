/*
 * Fetches one article teaser for an SRF URN and maps it to the app's Teaser model. Any exception
 * from the request, the body parsing or the mapping is recorded through the reporter and becomes a
 * null result, so callers never see a throw.
 */
package ch.srf.android.teaser.uc

import ch.srf.android.network.ExceptionReporter
import ch.srf.android.network.UrnResource
import ch.srf.android.network.parseBody
import ch.srf.android.teaser.aron.api.MobileApi
import ch.srf.android.teaser.aron.model.AronMobileTeaser
import ch.srf.android.teaser.aron.toImageSource
import ch.srf.android.teaser.aron.toTeaser
import ch.srf.android.teaser.image.IlResolver
import ch.srf.android.teaser.image.RokkaResolver
import ch.srf.android.teaser.model.Teaser
import javax.inject.Inject

class DefaultGetTeaser @Inject constructor(
    private val mobileApi: MobileApi,
    private val rokkaResolver: RokkaResolver,
    private val ilResolver: IlResolver,
    private val exceptionReporter: ExceptionReporter,
) : GetArticleTeaser {
    override suspend operator fun invoke(urn: UrnResource.Srf): Teaser.Article? {
        return try {
            val aronTeaser: AronMobileTeaser =
                mobileApi.getAppApiMobileapiArticleteaser(urn.toString()).parseBody()
            // The image callback is handed to the mapping, which decides which images to convert;
            // each one is resolved through toImageSource with both injected resolvers.
            aronTeaser.toTeaser(
                createImageUrl = { aronImage ->
                    aronImage.toImageSource(rokkaResolver, ilResolver)
                }
            )
        } catch (e: Exception) {
            exceptionReporter.record(e)
            null
        }
    }
}
