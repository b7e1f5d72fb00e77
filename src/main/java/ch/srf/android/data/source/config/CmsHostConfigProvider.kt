/*
 * Exposes the CMS host string as a read-only property for implementers to supply.
 */
package ch.srf.android.data.source.config

interface CmsHostConfigProvider {
    val cmsHost: String
}
