/*
 * Base for image resolvers: subclasses map a size and id to a URI, and getTeaserImageSource
 * collects one URI for each size.
 */
package ch.srf.android.teaser.image

import ch.srf.android.teaser.model.TeaserImageSource
import java.net.URI

abstract class Resolver() {

    abstract fun getAbsoluteUrl(imageSize: ImageSize, id: String): URI

    /**
     * The arguments are positional, so the square, small and large order must match
     * TeaserImageSource's constructor.
     */
    fun getTeaserImageSource(id: String): TeaserImageSource = TeaserImageSource(
        getAbsoluteUrl(ImageSize.Square, id),
        getAbsoluteUrl(ImageSize.Small, id),
        getAbsoluteUrl(ImageSize.Large, id)
    )
}
