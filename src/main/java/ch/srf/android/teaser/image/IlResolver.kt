/*
 * Resolver for ids that are already absolute URLs: every size yields URI(id).
 */
package ch.srf.android.teaser.image

import java.net.URI
import javax.inject.Inject

class IlResolver @Inject constructor() : Resolver() {

    override fun getAbsoluteUrl(imageSize: ImageSize, id: String): URI = URI(id)
}
