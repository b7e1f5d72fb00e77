/*
 * Pairs a link's display text with its parsed target URI.
 */
package ch.srf.android.data.source.config

import java.net.URI

data class DisplayableUrl(val text: String, val url: URI)
