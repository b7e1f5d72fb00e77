/*
 * Immutable result of an SEO lookup: resolved URN, optional title and anchor.
 */
package ch.srf.android.webview.seo

import ch.srf.android.network.UrnResource

data class AppLinkData (
  val urn: UrnResource.Srf,
  val title: String?,
  val anchor: String?
)
