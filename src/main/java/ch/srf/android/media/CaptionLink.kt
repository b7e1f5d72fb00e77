/*
 * Models caption text that is either plain or clickable, where a clickable piece also carries a
 * UrnResource.Srf or an Android Uri target.
 */
package ch.srf.android.media

import ch.srf.android.network.UrnResource

sealed interface CaptionLink {
    val text: String
    data class Text(override val text: String) : CaptionLink
    /**
     * Because this is sealed, a when over Clickable is exhaustive with only the Urn and Uri cases.
     */
    sealed interface Clickable : CaptionLink {
        data class Urn(override val text: String, val urn: UrnResource.Srf) : Clickable
        data class Uri(override val text: String, val uri: android.net.Uri) : Clickable
    }
}
