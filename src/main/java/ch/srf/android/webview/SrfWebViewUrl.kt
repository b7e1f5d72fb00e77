/*
 * Builds the https web view address for a CMS resource from its host, an optional content-type
 * segment, the URN id, the variant and the non-null query entries.
 */
package ch.srf.android.webview

import android.net.Uri
import ch.srf.android.network.CmsContentType
import ch.srf.android.network.cmsContentType

fun WebViewResource.Cms.getWebViewUrl(): Uri {
    return Uri.Builder()
        .scheme("https")
        .authority(host.value)
        .apply {
            // Content types other than articles and landing pages get no type segment, so the id
            // follows the host directly.
            when (urn.cmsContentType) {
                CmsContentType.ARTICLE -> appendPath("article")
                CmsContentType.LANDINGPAGE -> appendPath("landingpage")
                else -> {}
            }
            appendPath(urn.nss.id)
            appendPath(variant.value)
            query.filterValues { it != null }.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
        }
        .build()
}
