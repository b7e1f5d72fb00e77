/*
 * Contract for content identifiers, whose description text serves as the Native page view's
 * content id.
 */
package ch.srf.android.tracking.pageview

interface ContentId {
    val description: String
}
