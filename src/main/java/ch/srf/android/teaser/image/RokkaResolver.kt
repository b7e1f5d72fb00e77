package ch.srf.android.teaser.image

import ch.srf.android.network.SrfEnvironment
import java.net.URI
import javax.inject.Inject

/**
 * Resolves the absolute URI for a given slug and [ImageSize].
 * Uses rokka to generate a webp image url from a rokka slug.
 */
class RokkaResolver @Inject constructor(
    private val srfEnvironment: SrfEnvironment,
) : Resolver() {

    override fun getAbsoluteUrl(imageSize: ImageSize, id: String): URI =
        when (imageSize) {
            ImageSize.Large -> URI("https://${srfEnvironment.rokkaHost}/static/cms/images/${RokkaStack.Ws960.id}/$id.webp")
            ImageSize.Small -> URI("https://${srfEnvironment.rokkaHost}/static/cms/images/${RokkaStack.Ws320.id}/$id.webp")
            ImageSize.Square -> URI("https://${srfEnvironment.rokkaHost}/static/cms/images/${RokkaStack.SquareMedium.id}/$id.webp")
        }
}
