/*
 * Fixed set of CMS content kinds; values compare by identity, with no extra data.
 */
package ch.srf.android.network

enum class CmsContentType {
    ARTICLE, LANDINGPAGE, COLLECTION
}
